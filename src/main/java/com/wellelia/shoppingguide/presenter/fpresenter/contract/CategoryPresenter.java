/*
 * Presenter contract for the category page: load data and set the list position.
 */
package com.wellelia.shoppingguide.presenter.fpresenter.contract;

/**
 * 今日分类页
 */
public interface CategoryPresenter {
    void loadData();
    void setListPosition(int position);
}
