/*
 * Runs the "today" home tab. It fills the header from "config" (logo, hot-search text, floating
 * ad) and builds a ViewPager whose first page is today's arrivals, followed by one
 * CategoryFragment for each category fetched from "categories". It also fills a grid of page
 * titles and opens search. initTabs creates pagerAdapter and then calls loadPages, whose success
 * handler uses that adapter. The fetched categories are copied into the static todayClassifyList
 * before IndexTodayNewsFragment.checkPushNavigate is called. Fetch errors show an error layout
 * whose reload button calls IndexTodayNewsFragment.reloadAll.
 */
package com.wellelia.shoppingguide.presenter.fpresenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;

import com.dataoke.shoppingguide.app419719.R;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.wellelia.shoppingguide.adapter.BaseChildFragmentAdapter;
import com.wellelia.shoppingguide.data.api.ApiClient;
import com.wellelia.shoppingguide.model.db.Today_Classify;
import com.wellelia.shoppingguide.ui.activity.SearchActivity;
import com.wellelia.shoppingguide.ui.fragment.CategoryFragment;
import com.wellelia.shoppingguide.ui.fragment.IndexTodayNewsArrivalFragment;
import com.wellelia.shoppingguide.ui.fragment.base.BaseFragment;
import com.wellelia.shoppingguide.ui.fragment.contract.IndexTodayView;
import com.wellelia.shoppingguide.ui.fragment.index.IndexTodayNewsFragment;
import com.wellelia.shoppingguide.ui.widget.tablayout.CustomTabItem;
import com.wellelia.shoppingguide.util.picload.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * 今日首页：头部配置（logo、热搜、浮动广告）、分类页面与标签、展开列表、搜索入口
 */
public class IndexTodayPresenter {

    /** 分类数据，push 跳转按它匹配页码，永不为 null **/
    public static List<Today_Classify> todayClassifyList = new ArrayList<>();

    /**
     * Source of every widget. Callbacks take a null widget from it to mean the view is destroyed.
     */
    private IndexTodayView view;
    /**
     * Created in initTabs. The loadPages success handler calls setPages on it.
     */
    private BaseChildFragmentAdapter pagerAdapter;
    /**
     * Empty until categories load, so loadDeployList before then shows an empty grid.
     */
    private List<String> pageTitles = new ArrayList<>();
    /**
     * Null until config arrives or after initData. The click handler ignores null and "".
     */
    private String floatAdUrl;

    public IndexTodayPresenter(IndexTodayView view) {
        this.view = view;
    }

    /** 用浏览器等打开链接（商品、广告） **/
    public static void openUrl(Context context, String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        // Starting an activity from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK. An
        // Activity context opens it in the current task.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public void initData() {
        floatAdUrl = null;
        // Cleared in place rather than replaced, so the static list stays non-null and stays the
        // same instance for its readers.
        todayClassifyList.clear();
        view.getErrorReloadLayout().setVisibility(View.GONE);
    }

    /** 头部配置：logo、热搜文字、浮动广告 **/
    public void loadData() {
        ApiClient.get(view.getHostActivity(), "config", JsonObject.class, new ApiClient.Callback<JsonObject>() {
            @Override
            public void onSuccess(JsonObject config) {
                if (view.getTitleLogoView() == null) {
                    return; // 视图已销毁
                }
                // text turns missing or JSON-null keys into "", so a missing logo passes "" to
                // ImageLoader and a missing hotSearch blanks the text.
                ImageLoader.loadImage(view.getHostActivity(), text(config, "logo"), view.getTitleLogoView());
                view.getHotSearchDescView().setText(text(config, "hotSearch"));
                // Whether "floatAd" is present decides if the draggable ad is shown. Its url may
                // end up "", which the click handler then ignores.
                JsonObject ad = config.has("floatAd") ? config.getAsJsonObject("floatAd") : null;
                floatAdUrl = ad == null ? null : text(ad, "url");
                if (ad != null) {
                    ImageLoader.loadImage(view.getHostActivity(), text(ad, "image"), view.getFloatAdImage());
                }
                view.getDragFloatView().setVisibility(ad != null ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onError(String message) {
                showError();
            }
        });
    }

    /** 分类页面的 ViewPager 适配器与标签，随后加载页面 **/
    public void initTabs() {
        // Uses the child fragment manager, so the category pages are nested under this fragment.
        pagerAdapter = new BaseChildFragmentAdapter(view.getFragment().getChildFragmentManager(), view.getHostActivity());
        view.getViewPager().setAdapter(pagerAdapter);
        loadPages();
    }

    /** 拉取分类：今日上新在前，每个分类一页 **/
    public void loadPages() {
        ApiClient.get(view.getHostActivity(), "categories", new TypeToken<List<Today_Classify>>() {
        }.getType(), new ApiClient.Callback<List<Today_Classify>>() {
            @Override
            public void onSuccess(List<Today_Classify> list) {
                if (view.getTabLayout() == null) {
                    return;
                }
                // Replaces the contents in place, for the same reason as in initData.
                todayClassifyList.clear();
                todayClassifyList.addAll(list);
                List<String> titles = new ArrayList<>();
                List<BaseFragment> pages = new ArrayList<>();
                List<CustomTabItem> tabItems = new ArrayList<>();
                // The fixed first page shifts the categories by one. With 3 categories there are 4
                // pages and tabs, and category 0 is at page 1.
                titles.add("今日上新");
                pages.add(IndexTodayNewsArrivalFragment.newInstance("今日上新", view.getFragment()));
                for (Today_Classify classify : list) {
                    Bundle args = new Bundle();
                    // Each category page learns its cid through the "categoryTag" argument.
                    args.putString("categoryTag", classify.getCid());
                    CategoryFragment fragment = new CategoryFragment();
                    fragment.setArguments(args);
                    titles.add(classify.getName());
                    pages.add(fragment);
                }
                // One tab item per title, in page order, so the tabs line up with the pages.
                for (String title : titles) {
                    CustomTabItem item = new CustomTabItem();
                    item.setTitle(title);
                    tabItems.add(item);
                }
                // A new list replaces the old one, so a grid adapter built earlier keeps the old
                // titles until loadDeployList runs again.
                pageTitles = titles;
                pagerAdapter.setPages(titles, pages);
                view.getTabLayout().setViewPager(view.getViewPager(), tabItems);
                // Called only after the pages exist and the categories are stored.
                IndexTodayNewsFragment.checkPushNavigate();
            }

            @Override
            public void onError(String message) {
                showError();
            }
        });
    }

    /** 展开列表：按页面顺序列出标题 **/
    public void loadDeployList() {
        // Titles appear in page order, starting with the fixed first page.
        view.getDeployGridView().setAdapter(new ArrayAdapter<>(view.getHostActivity(), R.layout.item_deploy_grid, pageTitles));
    }

    public void openSearch() {
        Activity activity = view.getHostActivity();
        activity.startActivity(new Intent(activity, SearchActivity.class));
    }

    /** 浮动广告：有配置时显示，点击打开其链接 **/
    public void initFloatViews() {
        // Hidden until a config with "floatAd" arrives.
        view.getDragFloatView().setVisibility(View.GONE);
        view.getFloatAdImage().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // floatAdUrl is read when clicked, so a later config load changes the target
                // without setting a new listener.
                if (floatAdUrl != null && !floatAdUrl.equals("")) {
                    openUrl(view.getHostActivity(), floatAdUrl);
                }
            }
        });
    }

    private void showError() {
        LinearLayout errorLayout = view.getErrorReloadLayout();
        // A null layout means the view is gone, so nothing is shown.
        if (errorLayout == null) {
            return;
        }
        errorLayout.setVisibility(View.VISIBLE);
        errorLayout.findViewById(R.id.btn_error_reload).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IndexTodayNewsFragment.reloadAll();
            }
        });
    }

    private static String text(JsonObject object, String key) {
        JsonElement value = object.get(key);
        // Returns "" for a missing key or a JSON null. Any other value goes through getAsString.
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }
}
