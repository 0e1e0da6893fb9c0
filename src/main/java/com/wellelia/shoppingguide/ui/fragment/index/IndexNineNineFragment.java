/*
 * Builds the 9.9 channel: a ViewPager of two NineNineListFragment pages driven by a custom tab
 * layout, plus floating-button views exposed through static getters. onCreateView binds the
 * annotated views once the base class returns the view. initView inflates the indicator, reads the
 * tab names from a string array, creates a child fragment for each of the first two names and
 * wires the adapter, pager and tabs together. onVisible and onInvisible log the start and end of
 * tab statistics and toggle the static isTabStatRunning flag, and onVisible also resets
 * NineNineListFragment's static state.
 */
package com.wellelia.shoppingguide.ui.fragment.index;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app419719.R;
import com.wellelia.shoppingguide.adapter.BaseChildFragmentAdapter;
import com.wellelia.shoppingguide.ui.fragment.NineNineListFragment;
import com.wellelia.shoppingguide.ui.fragment.base.BaseChildFragment;
import com.wellelia.shoppingguide.ui.fragment.base.BaseFragment;
import com.wellelia.shoppingguide.ui.widget.tablayout.CustomTabItem;
import com.wellelia.shoppingguide.ui.widget.tablayout.CustomTabLayout;
import com.wellelia.shoppingguide.util.log.AppLogger;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 9.9频道（tab+列表）
 */
public class IndexNineNineFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Set to true in every onVisible, but set to false in onInvisible only while isStatStarted is
     * true; static, so other classes can read it without an instance.
     */
    public static boolean isTabStatRunning = false;

    /**
     * Filled in initView with one item per tab name and then handed to customTabLayout.
     */
    private List<CustomTabItem> tabItems = new ArrayList<>();
    private String[] tabNames;
    private CustomTabLayout customTabLayout;
    /**
     * Pages in pager order: index 0 is built from tabNames[0] and index 1 from tabNames[1].
     */
    private List<BaseChildFragment> childFragments = new ArrayList<>();
    private BaseChildFragmentAdapter pagerAdapter;
    //布局
    @Bind(R.id.viewpager)
    ViewPager viewpager;

    @Bind(R.id.tab)
    FrameLayout tab;
    @Bind(R.id.view_cut_line)
    View viewCutLine;
    @Bind(R.id.linear_tab)
    LinearLayout linearTab;
    //浮动按钮
    private static TextView tvFloatBtnNumCurrent;
    private static TextView tvFloatBtnNumTotal;
    private static LinearLayout linearFloatBtnNum;
    private static LinearLayout linearFloatBtnToTop;
    private static RelativeLayout relativeFloatBtn;

    /**
     * These static getters return the views found by the latest initRootView, or null before the
     * first one or when an id is missing from the layout.
     */
    public static TextView getTvFloatBtnNumCurrent() {
        return tvFloatBtnNumCurrent;
    }

    public static TextView getTvFloatBtnNumTotal() {
        return tvFloatBtnNumTotal;
    }

    public static LinearLayout getLinearFloatBtnToTop() {
        return linearFloatBtnToTop;
    }

    public static LinearLayout getLinearFloatBtnNum() {
        return linearFloatBtnNum;
    }

    public static RelativeLayout getRelativeFloatBtn() {
        return relativeFloatBtn;
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        // isStatStarted is inherited; the end is logged and the flag cleared only when it is true,
        // otherwise isTabStatRunning keeps its value.
        if (isStatStarted) {
            //Tab统计结束
            AppLogger.debug("STAT_LOG_TAG-END->tab_nine");
            isTabStatRunning = false;
        }
    }

    @Override
    protected void lazyLoad() {
    }

    @Override
    protected void initView() {
        tab.addView(LayoutInflater.from(getContext()).inflate(R.layout.layout_indicator_tab_nine, tab, false));
        customTabLayout = (CustomTabLayout) tab.findViewById(R.id.custom_smart_text_tab);
        // The array needs at least two entries, or the next two lines throw
        // ArrayIndexOutOfBoundsException; further names still get tab items in the loop below, but
        // no child fragment.
        tabNames = getResources().getStringArray(R.array.nine_nine_tab_name);
        childFragments.add(NineNineListFragment.newInstance(tabNames[0]));
        childFragments.add(NineNineListFragment.newInstance(tabNames[1]));
        // The child fragment manager ties the pages' lifecycle to this fragment rather than to the
        // activity.
        pagerAdapter = new BaseChildFragmentAdapter(getChildFragmentManager(), activity);
        // A fixed-size list view over tabNames, used both as the page titles and as the source of
        // the tab items.
        List<String> tabNameList = Arrays.asList(tabNames);
        pagerAdapter.setPages(tabNameList, childFragments);
        viewpager.setAdapter(pagerAdapter);
        //设置Tab
        for (String tabName : tabNameList) {
            CustomTabItem tabItem = new CustomTabItem();
            tabItem.setTitle(tabName);
            tabItems.add(tabItem);
        }
        // Runs after setAdapter and after the loop has filled tabItems, so the tab layout receives
        // a pager that already has its adapter and one item per name.
        customTabLayout.setViewPager(viewpager, tabItems);
        //两侧保留的页面数
        viewpager.setOffscreenPageLimit(2);

    }

    @Override
    public void initPresenter() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // ButterKnife.bind needs the inflated view, so it runs after super.onCreateView returns
        // it; unbind in onDestroyView releases the bindings.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void initRootView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with attachToRoot false, so the view is not added to container here.
        rootView = inflater.inflate(R.layout.fragment_index_nine_nine, container, false);
        //浮动按钮
        tvFloatBtnNumCurrent = (TextView) rootView.findViewById(R.id.tv_float_btn_num_current);
        tvFloatBtnNumTotal = (TextView) rootView.findViewById(R.id.tv_float_btn_num_total);
        linearFloatBtnNum = (LinearLayout) rootView.findViewById(R.id.linear_float_btn_num);
        linearFloatBtnToTop = (LinearLayout) rootView.findViewById(R.id.linear_float_btn_to_top);
        relativeFloatBtn = (RelativeLayout) rootView.findViewById(R.id.relative_float_btn);
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        // Set unconditionally here, while onInvisible clears it only when isStatStarted is true.
        isTabStatRunning = true;
        //Tab统计开始
        AppLogger.debug("STAT_LOG_TAG-START->tab_nine");
        //清除静态变量状态
        NineNineListFragment.clearStaticState();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    /**
     * onStart, onResume and onPause only log a tab_nine marker after the base call and change no
     * state.
     */
    @Override
    public void onStart() {
        super.onStart();
        AppLogger.debug("STAT_LOG_TAG-onStart->tab_nine");
    }

    @Override
    public void onResume() {
        super.onResume();
        AppLogger.debug("STAT_LOG_TAG-onResume->tab_nine");
    }

    @Override
    public void onPause() {
        super.onPause();
        AppLogger.debug("STAT_LOG_TAG-onPause->tab_nine");
    }

    @Override
    public void onClick(View v) {

    }
}
