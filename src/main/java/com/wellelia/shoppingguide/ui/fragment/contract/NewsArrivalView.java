/*
 * Gives the new-arrivals presenter the host activity, the recycler with its grid layout manager
 * and swipe layout, the top bar views and divider, and the error layout. resetTopTabs is the only
 * method that asks the view to act rather than return a view.
 */
package com.wellelia.shoppingguide.ui.fragment.contract;

import android.app.Activity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;

/**
 * 今日上新视图
 */
public interface NewsArrivalView {
    Activity getHostActivity();
    RecyclerView getRecyclerNewsArrival();
    SwipeToLoadLayout getSwipeLayout();
    RelativeLayout getTopBar();
    LinearLayout getTopBarLayout();
    TextView getTopTitle();
    TextView getTopSubtitle();
    LinearLayout getTopTabLayout();
    View getTopDivider();
    LinearLayout getErrorLayout();
    void resetTopTabs();
    GridLayoutManager getLayoutManager();
}
