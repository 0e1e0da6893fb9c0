/*
 * New-arrivals presenter contract: prepares the list, loads data and updates the list position.
 */
package com.wellelia.shoppingguide.presenter.fpresenter.contract;

/**
 * 今日上新
 */
public interface NewsArrivalPresenter {
    void prepareList();
    void loadData();
    void updateListPosition(int position);
}
