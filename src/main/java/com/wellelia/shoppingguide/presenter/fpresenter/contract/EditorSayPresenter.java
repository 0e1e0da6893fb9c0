/*
 * Presenter contract for editor-say: prepares the web view, loads and refreshes the page, and
 * handles key presses.
 */
package com.wellelia.shoppingguide.presenter.fpresenter.contract;

import android.view.KeyEvent;

/**
 * 小编说
 */
public interface EditorSayPresenter {
    void initWebView();
    void loadPage();
    void refresh();
    boolean onKeyDown(int keyCode, KeyEvent event);
}
