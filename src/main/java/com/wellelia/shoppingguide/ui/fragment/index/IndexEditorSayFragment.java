/*
 * Shows the editor's page in an AdvancedWebView inside a SwipeToLoadLayout, with the page logic in
 * an EditorSayPresenter that reaches back through the IndexEditorSayView getters. initRootView
 * inflates the layout and finds the web view, initPresenter creates the presenter, and initView
 * sets the title, registers this fragment for refreshes and asks the presenter to set up the web
 * view and load the page. Visibility changes pause and resume the web view, pulls to refresh go to
 * presenter.refresh, and key events reach the presenter through the static shouldInterceptKey.
 */
package com.wellelia.shoppingguide.ui.fragment.index;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app419719.R;
import com.wellelia.shoppingguide.presenter.fpresenter.contract.EditorSayPresenter;
import com.wellelia.shoppingguide.presenter.fpresenter.EditorSayPresenterImpl;
import com.wellelia.shoppingguide.ui.fragment.view.IndexEditorSayView;
import com.wellelia.shoppingguide.ui.fragment.base.BaseFragment;

import im.delight.android.webview.AdvancedWebView;

public class IndexEditorSayFragment extends BaseFragment implements View.OnClickListener, OnRefreshListener, IndexEditorSayView {
    /**
     * Static so the static shouldInterceptKey can reach it. It is null before initPresenter has
     * run and after onDestroyView.
     */
    private static EditorSayPresenter presenter;
    //布局
    static AdvancedWebView webView;
    @Bind(R.id.progress_webview_editor_say)
    ProgressBar progressBarWeb;
    @Bind(R.id.index_editor_tv_title)
    TextView tvWebTitle;
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeToLoadLayout;
    //网络中断、代理服务器错误
    @Bind(R.id.image_error_reminder)
    ImageView imageErrorReminder;
    @Bind(R.id.tv_error_reminder)
    TextView tvErrorReminder;
    @Bind(R.id.btn_error_reload)
    Button btnErrorReload;
    @Bind(R.id.linear_error_reload)
    LinearLayout linearErrorReload;

    /**
     * keyString travels only in the argument Bundle under "tag", so it is restored when the system
     * recreates the fragment from its arguments.
     */
    public static IndexEditorSayFragment newInstance(String keyString) {
        Bundle bundle = new Bundle();
        bundle.putString("tag", keyString);
        IndexEditorSayFragment editorSayFragment = new IndexEditorSayFragment();
        editorSayFragment.setArguments(bundle);
        return editorSayFragment;
    }

    /**
     * 按键事件交给presenter处理
     */
    public static boolean shouldInterceptKey(int keyCode, KeyEvent event) {
        // Only valid between initPresenter and onDestroyView: outside that, presenter is null.
        return presenter.onKeyDown(keyCode, event);
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        // The check covers calls before initRootView has assigned webView or after onDestroyView.
        if (webView != null)
            webView.onPause();
    }

    @Override
    protected void lazyLoad() {
        // When initRootView makes this call, isPrepared is already true, so the condition is false
        // there; the body is empty either way.
        if (isVisibleToUser && !isPrepared) {

        }
    }

    @Override
    protected void initView() {
        tvWebTitle.setText("小编说");
        // Registering this fragment sends each pull-to-refresh to onRefresh and from there to
        // presenter.refresh.
        mSwipeToLoadLayout.setOnRefreshListener(this);
        // The presenter reaches the web view through getWebView, so initRootView must have
        // assigned webView before these two calls.
        presenter.initWebView();
        presenter.loadPage();
    }

    @Override
    public void initPresenter() {
        // Replaces the static presenter, so when two instances are alive the static
        // shouldInterceptKey serves the one created last.
        presenter = new EditorSayPresenterImpl(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected void initRootView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_index_editor_say, container, false);
        //实例化WebView
        webView = (AdvancedWebView) rootView.findViewById(R.id.swipe_target);
        // isPrepared is set before the lazyLoad call so that call already sees the view as ready.
        isPrepared = true;
        lazyLoad();
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        // The same guard as in onInvisible, for visibility changes while the root view does not exist.
        if (webView != null) {
            webView.onResume();
        }
    }

    @Override
    public Activity getHostActivity() {
        return activity;
    }

    @Override
    public SwipeToLoadLayout getSwipeToLoadLayout() {
        return mSwipeToLoadLayout;
    }

    @Override
    public AdvancedWebView getWebView() {
        return webView;
    }

    @Override
    public ProgressBar getProgressBar() {
        return progressBarWeb;
    }

    @Override
    public void onRefresh() {
        presenter.refresh();
    }

    @Override
    public LinearLayout getErrorReloadLayout() {
        return linearErrorReload;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbind clears the @Bind fields; the static webView is destroyed and, with the presenter,
        // cleared here. Both are set again when the view is created.
        ButterKnife.unbind(this);
        webView.destroy();
        webView = null;
        presenter = null;
    }

    @Override
    public Button getReloadButton() {
        return btnErrorReload;
    }

    @Override
    public void onClick(View v) {
        // No case matches any id, so every click falls to default and does nothing.
        switch (v.getId()) {
            default:
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }
}
