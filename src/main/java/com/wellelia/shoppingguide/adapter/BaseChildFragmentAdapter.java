/*
 * Feeds a ViewPager with fragments from a list that setPages swaps in, one page per entry, and
 * takes titles from a second list that may be shorter or longer, so any position past the end of
 * the titles gets an empty title.
 */
package com.wellelia.shoppingguide.adapter;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.wellelia.shoppingguide.ui.fragment.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 子页面 ViewPager 适配器：页数取页面集合长度，标题可多于页面
 */
public class BaseChildFragmentAdapter extends FragmentPagerAdapter {

    private Activity activity;
    private List<String> titles = new ArrayList<>();
    private List<? extends BaseFragment> pages = new ArrayList<>();

    public BaseChildFragmentAdapter(FragmentManager fm, Activity activity) {
        super(fm);
        this.activity = activity;
    }

    /**
     * 设置标题与页面并刷新
     */
    public void setPages(List<String> titles, List<? extends BaseFragment> pages) {
        this.titles = titles;
        this.pages = pages;
        // Without this refresh the pager keeps its old page count; FragmentPagerAdapter can still
        // reuse fragments it already created at the same positions.
        notifyDataSetChanged();
    }

    @Override
    public Fragment getItem(int position) {
        return pages.get(position);
    }

    @Override
    public int getCount() {
        return pages.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        if (titles != null && position < titles.size()) {
            return titles.get(position);
        }
        return "";
    }
}
