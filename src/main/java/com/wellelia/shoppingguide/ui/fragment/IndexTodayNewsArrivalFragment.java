/*
 * Shows a list of new arrivals in a two-column grid, loaded by a NewsArrivalPresenter and
 * refreshed by pulling down. initView sets up the grid, marks the page prepared and calls
 * lazyLoad. lazyLoad starts a load only when the page is both visible and prepared. The presenter
 * reaches the widgets through the NewsArrivalView getters. Several of those getters return views
 * held statically by IndexTodayNewsFragment rather than views from this layout. onVisible and
 * onInvisible keep isShowTop current and start and end a page statistic.
 */
package com.wellelia.shoppingguide.ui.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app419719.R;
import com.wellelia.shoppingguide.presenter.fpresenter.NewsArrivalPresenterImpl;
import com.wellelia.shoppingguide.presenter.fpresenter.contract.NewsArrivalPresenter;
import com.wellelia.shoppingguide.ui.fragment.contract.NewsArrivalView;
import com.wellelia.shoppingguide.ui.fragment.base.BaseFragment;
import com.wellelia.shoppingguide.ui.fragment.index.IndexTodayNewsFragment;
import com.wellelia.shoppingguide.util.SpaceItemDecoration;
import com.wellelia.shoppingguide.util.log.AppLogger;

/****
 * 今日上新Fragment
 */
public class IndexTodayNewsArrivalFragment extends BaseFragment implements ViewPager.OnPageChangeListener, AdapterView.OnItemClickListener, OnRefreshListener, NewsArrivalView {

    /**
     * This is the content child of the swipe layout. It reaches the presenter through
     * getRecyclerNewsArrival.
     */
    @Bind(R.id.swipe_target) // 新品列表
            RecyclerView recyclerNewsArrival;
    @Bind(R.id.swipeToLoadLayout) // 可下拉刷新控件
            SwipeToLoadLayout mSwipeToLoadLayout;

    /**
     * These four views make up the error and empty block. Only linearErrorReload is handed out,
     * through getErrorLayout.
     */
    @Bind(R.id.image_error_reminder)
    ImageView imageErrorReminder;
    @Bind(R.id.tv_error_reminder)
    TextView tvErrorReminder;
    @Bind(R.id.btn_error_reload)
    Button btnErrorReload;
    @Bind(R.id.linear_error_reload)
    LinearLayout linearErrorReload;

    /**
     * initView creates this. lazyLoad reads its first visible position, so it must exist before
     * any reload.
     */
    private GridLayoutManager layoutManager;

    private NewsArrivalPresenter presenter; // Presenter层接口

    /**
     * lazyLoad sets this to true. Otherwise it is only read in the debug logs.
     */
    private boolean isOtherBuyTimerStarted = false; // 是否启动倒计时

    private boolean isLoaded = false; // 是否已加载

    /**
     * Stores description under the "tag" argument key before returning the new fragment.
     */
    public static IndexTodayNewsArrivalFragment newInstance(String description, BaseFragment parent) {
        Bundle args = new Bundle();
        args.putString("tag", description);
        IndexTodayNewsArrivalFragment fragment = new IndexTodayNewsArrivalFragment();
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    protected void initRootView(LayoutInflater inflater,
                                      ViewGroup container,
                                      Bundle savedInstanceState) {
        // attachToRoot is false, so the inflated view is not added to container here.
        rootView = inflater.inflate(R.layout.fragment_today_news_arrival, container, false);
    }

    @Override
    protected void initView() {

        // 列表控件初始化
        recyclerNewsArrival.setHasFixedSize(true); // 保证RecyclerView中Item的整体大小不变
        // Items fill each row left to right. For example, zero-based position 5 sits in the third
        // row, second column.
        layoutManager = new GridLayoutManager(getContext(), 2);
        recyclerNewsArrival.setLayoutManager(layoutManager);

        recyclerNewsArrival.addItemDecoration(new SpaceItemDecoration(10001, 8)); // 添加间隔

        // 数据初始化完成
        isPrepared = true;

        // Runs after isPrepared is set so the first load can happen as soon as the page is both
        // visible and laid out; the refresh listener is attached only afterwards.
        lazyLoad();

        // 设置Swipe下拉刷新控件监听器
        mSwipeToLoadLayout.setOnRefreshListener(this);

    }

    @Override
    public void initPresenter() {
        // Passes this fragment as the view, so the presenter works through the getters below. It
        // must run before lazyLoad or onRefresh use presenter.
        presenter = new NewsArrivalPresenterImpl(this);
    }


    @Override
    protected void onVisible() {
        super.onVisible();
        // isShowTop is logged before it is set, so the log shows its value from before the page
        // became visible.
        AppLogger.debug("page_status--->onVisible\n" +
                "isShowTop--" + isShowTop + "\n" +
                "isOtherBuyTimerStart--" + isOtherBuyTimerStarted);

        isShowTop = true;

        // The page name is the simple class name plus a fixed suffix, for example
        // IndexTodayNewsArrivalFragment_cid=shangxin. onInvisible ends it.
        com.xckj.stat.sdk.agent.StatAgent.onPageStart(getClass().getSimpleName() + "_cid=shangxin");

    }

    @Override
    protected void onInvisible() {
        AppLogger.debug("page_status--->onInvisible\n" +
                "isShowTop--" + isShowTop + "\n" +
                "isOtherBuyTimerStart--" + isOtherBuyTimerStarted);

        super.onInvisible();
        isShowTop = false;

        // The page statistic ends only while isStatStarted is set.
        if (isStatStarted) com.xckj.stat.sdk.agent.StatAgent.onPageEnd();
    }

    @Override
    public void onRefresh() {
        // Each pull-down refreshes the parent page's data and also reloads this list.
        IndexTodayNewsFragment.refreshTodayData();
        presenter.loadData();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public Activity getHostActivity() {
        // Returns the activity field that the base class holds.
        return activity;
    }

    @Override
    public RecyclerView getRecyclerNewsArrival() {
        return recyclerNewsArrival;
    }

    @Override
    public SwipeToLoadLayout getSwipeLayout() {
        return mSwipeToLoadLayout;
    }

    /**
     * This getter and the ones down to getTopDivider return views from IndexTodayNewsFragment's
     * static accessors. They show whatever that fragment currently holds, not views from this
     * fragment's layout.
     */
    @Override
    public RelativeLayout getTopBar() {
        return IndexTodayNewsFragment.getFloatBtnLayout();
    }

    @Override
    public LinearLayout getTopBarLayout() {
        return IndexTodayNewsFragment.getFloatNumLayout();
    }

    @Override
    public TextView getTopTitle() {
        return IndexTodayNewsFragment.getCurrentNumView();
    }

    @Override
    public TextView getTopSubtitle() {
        return IndexTodayNewsFragment.getTotalNumView();
    }

    @Override
    public LinearLayout getTopTabLayout() {
        return IndexTodayNewsFragment.getFloatToTopLayout();
    }

    @Override
    public View getTopDivider() {
        return IndexTodayNewsFragment.getCutLineView();
    }

    @Override
    public LinearLayout getErrorLayout() {
        return linearErrorReload;
    }

    @Override
    public void resetTopTabs() {
        // Resetting the top tabs is delegated entirely to IndexTodayNewsFragment.reloadAll.
        IndexTodayNewsFragment.reloadAll();
    }

    @Override
    public GridLayoutManager getLayoutManager() {
        return layoutManager;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Fills the @Bind fields from the view that the base class returns. onDestroyView undoes
        // this.
        ButterKnife.bind(this, view); // 绑定Fragment到ButterKnife
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this line the bound fields are null, so the getters that return them give null.
        ButterKnife.unbind(this); // 解绑
    }

    @Override
    public void onResume() {
        super.onResume();
        AppLogger.debug("page_status--->onResume\n" +
                "isShowTop--" + isShowTop + "\n" +
                "isOtherBuyTimerStart--" + isOtherBuyTimerStarted);
    }

    @Override
    public void onPause() {
        super.onPause();
        AppLogger.debug("page_status--->onPause\n" +
                "isShowTop--" + isShowTop + "\n" +
                "isOtherBuyTimerStart--" + isOtherBuyTimerStarted);
    }

    /**
     * This is true while the page is visible. onVisible and lazyLoad set it, and onInvisible
     * clears it.
     */
    private boolean isShowTop = false; // 是否显示当前Fragment

    @Override
    protected void lazyLoad() {
        // Both flags must be true. Whichever of "visible" and "prepared" becomes true last
        // triggers the load.
        if (!isVisibleToUser || !isPrepared) {
            return;
        } else {
            // The position starts at 1. In the reload branch it is then replaced by the first
            // visible item.
            presenter.updateListPosition(1);
            isOtherBuyTimerStarted = true;
            isLoaded = true;
            isShowTop = true;

            // A null adapter means nothing has been loaded yet, so the list is prepared and
            // fetched. Otherwise the data is kept and only the position is updated; for example,
            // first visible item 14 is passed on as 14.
            if (recyclerNewsArrival.getAdapter() == null) {
                presenter.prepareList();
                presenter.loadData();
            } else {
                presenter.updateListPosition(layoutManager.findFirstVisibleItemPosition());
            }
        }
    }
}
