/*
 * Shows a web page in the editor-say tab. The page address is read from the server config and
 * loaded in a WebView, whose clients drive the progress bar, the pull-to-refresh spinner and an
 * error layout with a reload button. initWebView installs the clients and the reload listener.
 * loadPage fetches the address, and refresh either repeats that fetch or reloads the current page.
 * showContent and showError switch between the swipe layout and the error layout.
 */
package com.wellelia.shoppingguide.presenter.fpresenter;

import android.graphics.Bitmap;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.wellelia.shoppingguide.data.api.ApiClient;
import com.wellelia.shoppingguide.presenter.fpresenter.contract.EditorSayPresenter;
import com.wellelia.shoppingguide.ui.fragment.view.IndexEditorSayView;

/**
 * 小编说：WebView 加载 config 中的 editorSayUrl，进度条、下拉刷新、出错重新加载、返回键回退网页历史。
 */
public class EditorSayPresenterImpl implements EditorSayPresenter {

    private final IndexEditorSayView view;

    public EditorSayPresenterImpl(IndexEditorSayView view) {
        this.view = view;
    }

    @Override
    public void initWebView() {
        WebView webView = view.getWebView();
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView v, String url, Bitmap favicon) {
                super.onPageStarted(v, url, favicon);
                // Both this callback and onProgressChanged show the bar; onPageFinished and
                // progress 100 hide it.
                view.getProgressBar().setVisibility(View.VISIBLE);
            }

            @Override
            public void onPageFinished(WebView v, String url) {
                super.onPageFinished(v, url);
                // Stops the pull-to-refresh spinner once the page is done.
                view.getSwipeToLoadLayout().setRefreshing(false);
                view.getProgressBar().setVisibility(View.GONE);
            }

            // API 23+ 的新重载只对主框架错误调用这个旧方法
            @Override
            public void onReceivedError(WebView v, int errorCode, String description, String failingUrl) {
                showError();
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView v, int newProgress) {
                view.getProgressBar().setProgress(newProgress);
                // The bar stays visible until progress reaches 100.
                view.getProgressBar().setVisibility(newProgress < 100 ? View.VISIBLE : View.GONE);
            }
        });
        view.getReloadButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                refresh();
            }
        });
    }

    @Override
    public void loadPage() {
        // The content is shown before the request, so a retry from the error layout leaves the
        // error state right away.
        showContent();
        ApiClient.get(view.getHostActivity(), "config", JsonObject.class, new ApiClient.Callback<JsonObject>() {
            @Override
            public void onSuccess(JsonObject data) {
                JsonElement url = data.get("editorSayUrl");
                if (url == null || !url.isJsonPrimitive()) {
                    // A missing or non-primitive editorSayUrl takes the same path as a failed
                    // request.
                    onError("no editorSayUrl");
                    return;
                }
                view.getWebView().loadUrl(url.getAsString());
            }

            @Override
            public void onError(String message) {
                // 视图已销毁（ButterKnife 已解绑）时不再处理
                if (view.getSwipeToLoadLayout() != null) {
                    showError();
                }
            }
        });
    }

    @Override
    public void refresh() {
        WebView webView = view.getWebView();
        // getUrl is null until something has been loaded, for example when the config request
        // failed. In that case the address is fetched again instead of reloading.
        if (webView.getUrl() == null) {
            loadPage();
        } else {
            showContent();
            webView.reload();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        WebView webView = view.getWebView();
        // Back first walks the web history. At the first page it returns false, so the caller
        // handles the key as usual.
        if (keyCode == KeyEvent.KEYCODE_BACK && webView != null && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return false;
    }

    private void showContent() {
        view.getErrorReloadLayout().setVisibility(View.GONE);
        view.getSwipeToLoadLayout().setVisibility(View.VISIBLE);
        // The bar is shown at once; the WebView callbacks hide it when loading ends.
        view.getProgressBar().setVisibility(View.VISIBLE);
    }

    private void showError() {
        // Stops any pull-to-refresh spinner so it does not keep running over the error layout.
        view.getSwipeToLoadLayout().setRefreshing(false);
        view.getSwipeToLoadLayout().setVisibility(View.GONE);
        view.getProgressBar().setVisibility(View.GONE);
        view.getErrorReloadLayout().setVisibility(View.VISIBLE);
    }
}
