/*
 * Rush-hour page presenter contract with a single operation, loadData.
 */
package com.wellelia.shoppingguide.presenter.fpresenter.contract;

/**
 * 咚咚抢
 */
public interface RushHourPresenter {
    void loadData();
}
