/*
 * Lists what a nine-nine sublist screen exposes to its presenter: the host activity and category
 * tag, the goods recycler with its grid layout manager, the sort view, the swipe layout, the top
 * bar pieces, and the error and loading layouts with a reload button. onDataChanged is its one
 * callback. A different type with the same simple name lives in the view package and extends
 * CategoryView.
 */
package com.wellelia.shoppingguide.ui.fragment.contract;

import android.app.Activity;
import android.support.v7.widget.GridLayoutManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.wellelia.shoppingguide.ui.widget.BetterRecyclerView;
import com.wellelia.shoppingguide.ui.widget.GoodsListOrderByView;

/**
 * 九块九子列表视图
 */
public interface CategoryListView {
    Activity getHostActivity();
    BetterRecyclerView getRecyclerGoodsList();
    String getCategoryTag();
    GoodsListOrderByView getOrderView();
    SwipeToLoadLayout getSwipeLayout();
    GridLayoutManager getLayoutManager();
    RelativeLayout getTopBar();
    LinearLayout getTopBarLayout();
    TextView getTopTitle();
    TextView getTopSubtitle();
    LinearLayout getTopTabLayout();
    LinearLayout getErrorLayout();
    LinearLayout getLoadingLayout();
    Button getErrorReloadButton();
    void onDataChanged();
}
