/*
 * Gives the ddq presenter the host activity and fragment, the inner pager, its tab background, and
 * the loading and error layouts with a reload button.
 */
package com.wellelia.shoppingguide.ui.fragment.view;

import android.app.Activity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import com.wellelia.shoppingguide.ui.fragment.base.BaseFragment;
import com.wellelia.shoppingguide.ui.widget.HackyViewPager;

/**
 * 咚咚抢视图
 */
public interface IndexDdqView {
    Activity getHostActivity();
    HackyViewPager getViewPager();
    BaseFragment getFragment();
    LinearLayout getLoadingLayout();
    LinearLayout getErrorReloadLayout();
    Button getReloadButton();
    RelativeLayout getTabBackground();
}
