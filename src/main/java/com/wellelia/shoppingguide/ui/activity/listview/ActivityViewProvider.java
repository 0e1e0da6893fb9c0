/*
 * Gives list logic one interface to a screen's pieces: the swipe-to-load container, the recycler
 * view and its grid layout manager, the goods and category item decorations, the launch intent,
 * the host activity, and the loading, empty, error and reload views.
 */
package com.wellelia.shoppingguide.ui.activity.listview;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.wellelia.shoppingguide.util.SpaceItemDecoration;

public interface ActivityViewProvider
{
    SwipeToLoadLayout getSwipeLayout();
    RelativeLayout getErrorRelativeLayout();
    TextView getErrorTipText();
    TextView getErrorSubText();
    LinearLayout getEmptyLayout();
    LinearLayout getErrorLinearLayout();
    LinearLayout getLoadingLayout();
    Button getReloadButton();

    Activity getActivity();

    RecyclerView getRecyclerView();

    SpaceItemDecoration getGoodsDecoration();
    SpaceItemDecoration getCategoryDecoration();

    Intent getLaunchIntent();
    GridLayoutManager getLayoutManager();
}
