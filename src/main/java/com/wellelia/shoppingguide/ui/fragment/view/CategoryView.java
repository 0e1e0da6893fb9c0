/*
 * Gives a category list presenter the host activity, category tag, recycler view with its grid
 * layout manager, swipe layout, and views for the error, loading and empty states plus a reload
 * button. It exposes two error layouts: a relative one with tip and sub texts, and a linear one.
 */
package com.wellelia.shoppingguide.ui.fragment.view;

import android.app.Activity;
import android.support.v7.widget.GridLayoutManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.wellelia.shoppingguide.ui.widget.BetterRecyclerView;

/**
 * 今日分类页视图
 */
public interface CategoryView {
    Activity getHostActivity();
    BetterRecyclerView getRecyclerView();
    String getCategoryTag();
    SwipeToLoadLayout getSwipeLayout();
    GridLayoutManager getLayoutManager();
    RelativeLayout getErrorRelativeLayout();
    LinearLayout getLoadingLayout();
    TextView getErrorTipText();
    TextView getErrorSubText();
    LinearLayout getEmptyLayout();
    LinearLayout getErrorLinearLayout();
    Button getReloadButton();
}
