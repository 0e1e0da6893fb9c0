/*
 * Sets isPrepared and calls lazyLoad as soon as the base class has built the views, so a page that
 * became visible before its views existed still loads. isDataReady and onDataChanged are left
 * untouched here.
 */
package com.wellelia.shoppingguide.ui.fragment.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * 子页面Fragment基类：视图建好后置 isPrepared 并尝试懒加载，数据就绪由子类置 isDataReady。
 */
public abstract class BaseChildFragment extends BaseFragment {

    /** 子类数据已就绪 */
    protected boolean isDataReady;

    public void onDataChanged() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        isPrepared = true;
        lazyLoad();
        return view;
    }
}
