/*
 * In-site search presenter contract: loads data, wires up events, searches a keyword and
 * refreshes.
 */
package com.wellelia.shoppingguide.presenter.fpresenter.contract;

import com.wellelia.shoppingguide.model.db.Goods_Search_Hot_New;

/**
 * 站内搜索
 */
public interface IDtkSearchPresenter {
    void loadData();
    void initEvents();
    void search(Goods_Search_Hot_New keyword);
    void refresh();
}
