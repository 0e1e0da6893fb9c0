/*
 * Whole-web search presenter contract: loads data and searches a keyword, including a detected
 * one.
 */
package com.wellelia.shoppingguide.presenter.fpresenter.contract;

import com.wellelia.shoppingguide.model.db.Goods_Search_Hot_New;

/**
 * 全网搜索
 */
public interface IAllSearchPresenter {
    void loadData();
    void search(Goods_Search_Hot_New keyword);
    void searchDetectedKeyword(Goods_Search_Hot_New keyword);
}
