/*
 * Shows a goods list for one category in a two-column grid, with a sort bar, pull-to-refresh, and
 * loading and error layouts, all driven by a GoodsListPresenter. newInstance stores a category
 * tag, which initRootView reads back. initView sets up the grid, sets isDataReady and calls
 * lazyLoad, which loads only when isPrepared and isDataReady are both true. The presenter gets the
 * widgets and the tag through the CategoryListView getters. The floating button views come from
 * IndexNineNineFragment's static accessors. Visibility changes start and end a page statistic
 * named after the tag.
 */
package com.wellelia.shoppingguide.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.dataoke.shoppingguide.app419719.R;
import com.wellelia.shoppingguide.presenter.fpresenter.GoodsListPresenterImpl;
import com.wellelia.shoppingguide.presenter.fpresenter.contract.GoodsListPresenter;
import com.wellelia.shoppingguide.ui.fragment.contract.CategoryListView;
import com.wellelia.shoppingguide.ui.fragment.base.BaseChildFragment;
import com.wellelia.shoppingguide.ui.fragment.index.IndexNineNineFragment;
import com.wellelia.shoppingguide.ui.widget.BetterRecyclerView;
import com.wellelia.shoppingguide.ui.widget.GoodsListOrderByView;
import com.wellelia.shoppingguide.util.SpaceItemDecoration;
import com.wellelia.shoppingguide.util.log.AppLogger;

/****
 * 九块九列表
 *
 */
public class NineNineListFragment extends BaseChildFragment implements OnRefreshListener, OnItemClickListener, CategoryListView {

    /**
     * The simple class name, used as the prefix of the statistics page name.
     */
    private static String TAG = NineNineListFragment.class.getSimpleName();


    @Bind(R.id.order_view_nine_nine_list) // 排序控件
            GoodsListOrderByView orderView; // 排序控件

    @Bind(R.id.swipe_target) // 列表控件
            BetterRecyclerView recyclerGoodsList; // 商品列表
    @Bind(R.id.swipeToLoadLayout) // 可下拉刷新控件
            SwipeToLoadLayout mSwipeToLoadLayout;

    @Bind(R.id.linear_loading)
    LinearLayout linearLoading; // 加载进度Layout
    @Bind(R.id.linear_error_reload)
    LinearLayout linearErrorReload; // 空数据Layout
    @Bind(R.id.image_error_reminder)
    ImageView imageErrorReminder; // 空数据/错误 图片
    @Bind(R.id.tv_error_reminder)
    TextView tvErrorReminder; // 数据 错误
    @Bind(R.id.btn_error_reload)
    Button btnErrorReload; // 重新加载数据

    private GridLayoutManager layoutManager; // 列表控件布局管理器

    private GoodsListPresenter presenter; // Presenter控制接口

    /**
     * This stays "" when the argument is missing or empty, so getCategoryTag never returns null.
     */
    private String categoryTag = ""; // 类别TAG

    /**
     * The tag is read back in initRootView under the same "category_tag" key; changing one
     * key means changing both.
     */
    public static NineNineListFragment newInstance(String categoryTag) {
        Bundle args = new Bundle();
        args.putString("category_tag", categoryTag);
        NineNineListFragment fragment = new NineNineListFragment();
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    protected void initRootView(LayoutInflater inflater,
                                      ViewGroup container,
                                      Bundle savedInstanceState) {
        // Reading the arguments here means the tag is already set before initView and lazyLoad log
        // or use it.
        rootView = inflater.inflate(R.layout.fragment_nine_nine_list, container, false);
        Bundle bundle = getArguments();
        // This line needs the arguments set by newInstance. Without them, bundle is null and the
        // call throws.
        String tempTag = bundle.getString("category_tag");
        // A null or empty tag keeps the default "". A tag such as "3" replaces it.
        if (!TextUtils.isEmpty(tempTag)) categoryTag = tempTag;
    }

    @Override
    protected void initView() {

        // 列表控件初始化
        recyclerGoodsList.setHasFixedSize(true); // 保证RecyclerView中Item的整体大小不变
        layoutManager = new GridLayoutManager(getContext(), 2);
        recyclerGoodsList.setLayoutManager(layoutManager);
        recyclerGoodsList.addItemDecoration(new SpaceItemDecoration(10006, 8)); // 添加间隔

        // 数据初始化完成
        isDataReady = true;

        // This runs after isDataReady is set, so lazyLoad can pass its check here if isPrepared is
        // already true.
        lazyLoad();

        // 设置Swipe下拉刷新控件监听器
        mSwipeToLoadLayout.setOnRefreshListener(this);
    }

    @Override
    public void onDataChanged() {
    }

    @Override
    protected void lazyLoad() {
        // Gating here uses isPrepared and isDataReady, and both must be true.
        if (!isPrepared || !isDataReady) { // 判断数据是否准备就绪
            return;
        } else {
            AppLogger.debug("STAT_LOG_TAG-->" + categoryTag);
            // The position starts at 1. When an adapter already exists it is replaced by the first
            // visible item.
            presenter.updateListPosition(1);

            if (recyclerGoodsList.getAdapter() == null) {
                // The first load also needs a non-null activity. If activity is null, nothing
                // loads and the adapter stays null, so a later lazyLoad tries again.
                if (activity != null) {
                    presenter.prepareList();
                    // The first load passes 70002, while a pull-down refresh passes 70001.
                    presenter.loadData(70002);
                }
            } else {
                // An adapter already exists, so the loaded data is kept and only the position is
                // updated. For example, first visible item 20 is passed on as 20.
                presenter.updateListPosition(layoutManager.findFirstVisibleItemPosition());
            }
        }
    }

    @Override
    public void initPresenter() {
        // Passes this fragment as the view, so the presenter works through the getters below. It
        // must run before lazyLoad or onRefresh use presenter.
        presenter = new GoodsListPresenterImpl(this);
    }

    @Override
    public Activity getHostActivity() {
        return activity;
    }

    @Override
    public BetterRecyclerView getRecyclerGoodsList() {
        return recyclerGoodsList;
    }

    @Override
    public String getCategoryTag() {
        return categoryTag;
    }

    @Override
    public GoodsListOrderByView getOrderView() {
        return orderView;
    }

    @Override
    public SwipeToLoadLayout getSwipeLayout() {
        return mSwipeToLoadLayout;
    }

    @Override
    public GridLayoutManager getLayoutManager() {
        return layoutManager;
    }

    @Override
    public RelativeLayout getTopBar() {
        // This getter and the next four return views from IndexNineNineFragment's static
        // accessors, not views from this fragment's layout.
        return IndexNineNineFragment.getRelativeFloatBtn();
    }

    @Override
    public LinearLayout getTopBarLayout() {
        return IndexNineNineFragment.getLinearFloatBtnNum();
    }

    @Override
    public TextView getTopTitle() {
        return IndexNineNineFragment.getTvFloatBtnNumCurrent();
    }

    @Override
    public TextView getTopSubtitle() {
        return IndexNineNineFragment.getTvFloatBtnNumTotal();
    }

    @Override
    public LinearLayout getTopTabLayout() {
        return IndexNineNineFragment.getLinearFloatBtnToTop();
    }

    @Override
    public LinearLayout getErrorLayout() {
        return linearErrorReload;
    }

    @Override
    public LinearLayout getLoadingLayout() {
        // The presenter gets the loading block and the reload button here, while the new-arrival
        // page has no such getters.
        return linearLoading;
    }

    @Override
    public Button getErrorReloadButton() {
        return btnErrorReload;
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
    public void onVisible() {
        super.onVisible();
        AppLogger.debug("STAT_LOG_TAG-isVisible->" + IndexNineNineFragment.isTabStatRunning);
        AppLogger.debug("STAT_LOG_TAG-onVisible->" + categoryTag);
        // The page name is TAG plus the tag. For example, tag "3" gives
        // NineNineListFragment_categoryTag=3, and an empty tag ends in "_categoryTag=".
        com.xckj.stat.sdk.agent.StatAgent.onPageStart(TAG + "_categoryTag=" + categoryTag);
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        // The end event is sent only while isStatStarted is set, so a page that was never shown
        // sends no end event.
        if (isStatStarted) {
            AppLogger.debug("STAT_LOG_TAG-END-isVisible>" + IndexNineNineFragment.isTabStatRunning);
            AppLogger.debug("STAT_LOG_TAG-onInvisible->" + categoryTag);
            com.xckj.stat.sdk.agent.StatAgent.onPageEnd();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        AppLogger.debug("STAT_LOG_TAG-onStart->" + categoryTag);
    }

    @Override
    public void onResume() {
        super.onResume();
        AppLogger.debug("STAT_LOG_TAG-onResume->" + categoryTag);
    }

    @Override
    public void onPause() {
        super.onPause();
        AppLogger.debug("STAT_LOG_TAG-onPause->" + categoryTag);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onRefresh() {
        // A pull-down reloads with 70001, as opposed to the 70002 that lazyLoad uses for the first
        // load.
        presenter.loadData(70001);
    }

    @Override
    public void onItemClick(int position) {

    }

    public static void clearStaticState() {
    }
}
