/*
 * Goods list presenter contract: prepare the list, load by type, and update the list position.
 */
package com.wellelia.shoppingguide.presenter.fpresenter.contract;

/**
 * 商品列表（九块九、分类/关键词）
 */
public interface GoodsListPresenter {
    void prepareList();
    void loadData(int type);
    void updateListPosition(int position);
}
