/*
 * Gives the today home presenter the fragment and host activity plus the title logo, hot-search
 * text, deploy grid, draggable float view with its ad image, the inner pager with tabs and
 * indicator, and the error layout. It has only getters.
 */
package com.wellelia.shoppingguide.ui.fragment.contract;

import android.app.Activity;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.wellelia.shoppingguide.ui.fragment.base.BaseFragment;
import com.wellelia.shoppingguide.ui.widget.DragFloatView;
import com.wellelia.shoppingguide.ui.widget.HackyViewPager;
import com.wellelia.shoppingguide.ui.widget.tablayout.CustomTabLayout;

/**
 * 今日首页视图
 */
public interface IndexTodayView {
    BaseFragment getFragment();
    LinearLayout getTitleLogoLayout();
    ImageView getTitleLogoView();
    Activity getHostActivity();
    TextView getHotSearchDescView();
    GridView getDeployGridView();
    DragFloatView getDragFloatView();
    HackyViewPager getViewPager();
    View getCutLineIndicator();
    CustomTabLayout getTabLayout();
    LinearLayout getErrorReloadLayout();
    ImageView getFloatAdImage();
}
