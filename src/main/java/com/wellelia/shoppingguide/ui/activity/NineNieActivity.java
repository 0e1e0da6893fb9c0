/*
 * Opens a goods list for one category id or one keyword, titled from its extras, with the list
 * inside a CommonCategoryListFragment placed in a frame container. The error, loading and empty
 * views belong to the activity and are kept in static fields, which static getters expose without
 * an instance. Every initViews call overwrites those fields with the newest instance's views.
 * ActivityViewProvider hands out the same views, plus the fragment's swipe layout, recycler view,
 * error layout, reload button and layout manager. The fragment-backed getters depend on initData
 * having set the fragment.
 */
package com.wellelia.shoppingguide.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app419719.R;
import com.wellelia.shoppingguide.ui.activity.base.BaseActivity;
import com.wellelia.shoppingguide.ui.activity.listview.ActivityViewProvider;
import com.wellelia.shoppingguide.ui.fragment.CommonCategoryListFragment;
import com.wellelia.shoppingguide.util.SpaceItemDecoration;

/**
 * 一个分类或一个关键词的商品列表。extras: "category_tag"（分类id）或 "keyword"（搜索词，此时分类为空），"title"。
 * 列表由 CommonCategoryListFragment 显示，它的错误、加载、空布局取自本页的静态getter。
 */
public class NineNieActivity extends BaseActivity implements ActivityViewProvider {

    /**
     * Static and shared by every instance: these point at the views of whichever instance ran
     * initViews last.
     */
    private static RelativeLayout errorRelativeLayout;
    private static TextView errorTipText;
    private static TextView errorSubText;
    private static LinearLayout loadingLayout;
    private static LinearLayout emptyLayout;

    private TextView titleText;
    private CommonCategoryListFragment fragment;

    /**
     * A null category tag or keyword is stored as an empty string, so readers never get null for
     * those two. The title is passed as given and may be null.
     */
    public static void start(Context context, String categoryTag, String keyword, String title) {
        Intent intent = new Intent(context, NineNieActivity.class);
        intent.putExtra("category_tag", categoryTag == null ? "" : categoryTag);
        intent.putExtra("keyword", keyword == null ? "" : keyword);
        intent.putExtra("title", title);
        // Starting an activity from a non-Activity context, such as the application context,
        // requires FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * These static getters return null until some instance has run initViews.
     */
    public static RelativeLayout errorRelativeLayout() {
        return errorRelativeLayout;
    }

    public static LinearLayout loadingLayout() {
        return loadingLayout;
    }

    public static TextView errorTipText() {
        return errorTipText;
    }

    public static TextView errorSubText() {
        return errorSubText;
    }

    public static LinearLayout emptyLayout() {
        return emptyLayout;
    }

    @Override
    protected void initBeforeLayout() {
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_nine_nie;
    }

    @Override
    public void initViews() {
        // These assignments replace whatever an earlier NineNieActivity stored in the static
        // fields.
        errorRelativeLayout = (RelativeLayout) findViewById(R.id.relative_nine_nie_error);
        errorTipText = (TextView) findViewById(R.id.tv_nine_nie_error_tip);
        errorSubText = (TextView) findViewById(R.id.tv_nine_nie_error_sub);
        loadingLayout = (LinearLayout) findViewById(R.id.linear_nine_nie_loading);
        emptyLayout = (LinearLayout) findViewById(R.id.linear_nine_nie_empty);
        titleText = (TextView) findViewById(R.id.tv_nine_nie_title);
        // The back row is the only view this activity listens to, and onClick checks for its id.
        findViewById(R.id.linear_nine_nie_back).setOnClickListener(this);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The tag is an empty string, not null, when the activity was opened through start without
        // a category.
        String tag = intent.getStringExtra("category_tag");
        String title = intent.getStringExtra("title");
        // The title falls back to keyword, then to tag. A null title with keyword "shoes" shows
        // "shoes". When title and keyword are both empty, the tag is shown.
        if (TextUtils.isEmpty(title)) title = intent.getStringExtra("keyword");
        if (TextUtils.isEmpty(title)) title = tag;
        titleText.setText(title);

        // After recreation, the fragment manager has already restored the fragment in the
        // container. A new one is added only when none is found, so two lists never stack.
        fragment = (CommonCategoryListFragment) getSupportFragmentManager().findFragmentById(R.id.frame_nine_nie_container);
        if (fragment == null) {
            // Only the tag goes to the fragment. The keyword stays on the intent, which
            // getLaunchIntent hands out.
            fragment = CommonCategoryListFragment.newInstance(tag);
            // commit is asynchronous, so the fragment's views exist only after the transaction
            // runs, not when initData returns.
            getSupportFragmentManager().beginTransaction().add(R.id.frame_nine_nie_container, fragment).commit();
        }
        // 单独显示的页面，可见即加载
        fragment.setUserVisibleHint(true);
    }

    @Override
    protected void afterViews() {
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.linear_nine_nie_back) {
            finish();
        }
    }

    // ————————————————————— ActivityViewProvider —————————————————————

    @Override
    public SwipeToLoadLayout getSwipeLayout() {
        // The delegating getters need initData to have set the fragment and need the fragment to
        // have created its views.
        return fragment.getSwipeLayout();
    }

    @Override
    public RelativeLayout getErrorRelativeLayout() {
        return errorRelativeLayout;
    }

    @Override
    public TextView getErrorTipText() {
        return errorTipText;
    }

    @Override
    public TextView getErrorSubText() {
        return errorSubText;
    }

    @Override
    public LinearLayout getEmptyLayout() {
        return emptyLayout;
    }

    @Override
    public LinearLayout getErrorLinearLayout() {
        return fragment.getErrorLinearLayout();
    }

    @Override
    public LinearLayout getLoadingLayout() {
        return loadingLayout;
    }

    @Override
    public Button getReloadButton() {
        return fragment.getReloadButton();
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public RecyclerView getRecyclerView() {
        return fragment.getRecyclerView();
    }

    /**
     * A new decoration object is built on every call.
     */
    @Override
    public SpaceItemDecoration getGoodsDecoration() {
        return new SpaceItemDecoration(10001, 8);
    }

    @Override
    public SpaceItemDecoration getCategoryDecoration() {
        return new SpaceItemDecoration(10006, 8);
    }

    @Override
    public Intent getLaunchIntent() {
        // Returns the intent field inherited from the base class, which carries the category_tag,
        // keyword and title extras.
        return intent;
    }

    @Override
    public GridLayoutManager getLayoutManager() {
        return fragment.getLayoutManager();
    }
}
