/*
 * Personal-center presenter contract: loads data, opens pages by code, clears the cache, shares
 * the app and checks for updates.
 */
package com.wellelia.shoppingguide.presenter.fpresenter.contract;

/**
 * 个人中心
 */
public interface IndexPersonalPresenter {
    void loadData();
    void toPage(int code);
    void toTradePage(int code);
    void clearCache();
    void shareApp();
    void checkUpdate();
}
