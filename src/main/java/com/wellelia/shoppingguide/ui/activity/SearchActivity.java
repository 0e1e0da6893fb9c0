/*
 * Sets up the search screen as two pages in a pager with a matching custom tab strip. Page titles
 * come from string resources and feed both the adapter and the tab items. Titles, pages and tabs
 * therefore line up by index: 0 is the DtkSearchFragment page and 1 is the AllSearchFragment page.
 */
package com.wellelia.shoppingguide.ui.activity;

import android.os.Bundle;
import android.view.View;

import com.dataoke.shoppingguide.app419719.R;
import com.wellelia.shoppingguide.adapter.BaseChildFragmentAdapter;
import com.wellelia.shoppingguide.ui.activity.base.BaseActivity;
import com.wellelia.shoppingguide.ui.fragment.base.BaseFragment;
import com.wellelia.shoppingguide.ui.fragment.search.AllSearchFragment;
import com.wellelia.shoppingguide.ui.fragment.search.DtkSearchFragment;
import com.wellelia.shoppingguide.ui.widget.HackyViewPager;
import com.wellelia.shoppingguide.ui.widget.tablayout.CustomTabItem;
import com.wellelia.shoppingguide.ui.widget.tablayout.CustomTabLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 搜索：站内搜索、全网搜索两页
 */
public class SearchActivity extends BaseActivity {

    private HackyViewPager viewPager;
    private CustomTabLayout tabLayout;

    @Override
    protected void initBeforeLayout() {
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_search;
    }

    @Override
    public void initViews() {
        viewPager = (HackyViewPager) findViewById(R.id.viewpager_search);
        tabLayout = (CustomTabLayout) findViewById(R.id.tab_search);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // A fixed-size list in which index i names pages.get(i).
        List<String> titles = Arrays.asList(getString(R.string.search_tab_dtk), getString(R.string.search_tab_all));
        List<BaseFragment> pages = new ArrayList<>();
        pages.add(DtkSearchFragment.newInstance("search_dtk"));
        pages.add(AllSearchFragment.newInstance("search_all"));
        BaseChildFragmentAdapter adapter = new BaseChildFragmentAdapter(getSupportFragmentManager(), this);
        adapter.setPages(titles, pages);
        viewPager.setAdapter(adapter);
        List<CustomTabItem> tabItems = new ArrayList<>();
        // One tab item is built per title, so the tab count equals the page count. A new page also
        // needs a title here.
        for (String title : titles) {
            CustomTabItem tabItem = new CustomTabItem();
            tabItem.setTitle(title);
            tabItems.add(tabItem);
        }
        // Runs after setAdapter, so the tabs are bound to a pager that already has its pages.
        tabLayout.setViewPager(viewPager, tabItems);
    }

    @Override
    protected void afterViews() {
    }

    /**
     * No click listener is registered in this activity, so this does nothing.
     */
    @Override
    public void onClick(View v) {
    }
}
