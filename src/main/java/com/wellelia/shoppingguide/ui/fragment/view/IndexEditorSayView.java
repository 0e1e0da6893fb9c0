/*
 * Gives the editor-say presenter the host activity, a swipe layout around an AdvancedWebView, a
 * progress bar, and an error layout with its reload button.
 */
package com.wellelia.shoppingguide.ui.fragment.view;

import android.app.Activity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import im.delight.android.webview.AdvancedWebView;

/**
 * 小编说视图
 */
public interface IndexEditorSayView {
    Activity getHostActivity();
    SwipeToLoadLayout getSwipeToLoadLayout();
    AdvancedWebView getWebView();
    ProgressBar getProgressBar();
    LinearLayout getErrorReloadLayout();
    Button getReloadButton();
}
