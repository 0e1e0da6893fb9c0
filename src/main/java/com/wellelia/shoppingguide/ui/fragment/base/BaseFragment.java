/*
 * Runs every fragment's view setup in a fixed order and turns visibility hints into onVisible and
 * onInvisible calls, with onVisible always triggering lazyLoad. One static activity field is
 * shared by all fragments. onAttach sets it, and onResume resets it to the resuming fragment's
 * host.
 */
package com.wellelia.shoppingguide.ui.fragment.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

/**
 * Fragment基类：固定 inflate -> bind -> presenter -> views 的顺序，并把 setUserVisibleHint 转成
 * onVisible/onInvisible，供懒加载和统计使用。
 */
public abstract class BaseFragment extends Fragment {

    /** 宿主Activity，静态：部分子类在静态方法中使用 */
    protected static Activity activity;
    /** initRootView 中赋值的根视图 */
    protected View rootView;
    /** 对用户可见 */
    protected boolean isVisibleToUser;
    /** 视图已准备好 */
    protected boolean isPrepared;
    /** 已开始一次统计页面 */
    protected boolean isStatStarted;

    /**
     * Must assign rootView, because onCreateView binds and returns that field right after this
     * call.
     */
    protected abstract void initRootView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    protected abstract void initView();

    public void initPresenter() {
    }

    protected void lazyLoad() {
    }

    /**
     * isStatStarted is only ever set to true here and is never cleared in this class.
     */
    protected void onVisible() {
        isStatStarted = true;
        lazyLoad();
    }

    protected void onInvisible() {
    }

    protected void onFragmentPause() {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast requires an Activity context. Any other Context throws ClassCastException.
        activity = (Activity) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        initRootView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, rootView);
        initPresenter();
        initView();
        return rootView;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.isVisibleToUser = isVisibleToUser;
        if (isVisibleToUser) {
            onVisible();
        } else {
            onInvisible();
        }
    }

    /** 回到此页面时宿主可能已被其他页面的 onAttach 换掉，重新指向自己的宿主 */
    @Override
    public void onResume() {
        super.onResume();
        activity = getActivity();
    }

    @Override
    public void onPause() {
        super.onPause();
        // onFragmentPause fires only for the page the user was looking at.
        if (isVisibleToUser) {
            onFragmentPause();
        }
    }
}
