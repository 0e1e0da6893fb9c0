/*
 * Fragment that shows a two-column goods grid for one category tag, created through newInstance,
 * with pull-to-refresh and an order-by view. BaseFragment drives the flow: initRootView inflates
 * the layout and reads the tag, onCreateView binds the views, and initView sets up the grid and
 * marks the fragment prepared. lazyLoad starts the first load once the fragment is both prepared
 * and visible. The presenter loads data and reaches views through the CategoryListView getters.
 * onVisible and onInvisible open and close a stat session, and log lines trace the lifecycle and
 * the tab stat flag.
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
import com.wellelia.shoppingguide.ui.activity.NineNieActivity;
import com.wellelia.shoppingguide.ui.fragment.view.CategoryListView;
import com.wellelia.shoppingguide.ui.fragment.base.BaseFragment;
import com.wellelia.shoppingguide.ui.fragment.index.IndexNineNineFragment;
import com.wellelia.shoppingguide.ui.widget.BetterRecyclerView;
import com.wellelia.shoppingguide.ui.widget.GoodsListOrderByView;
import com.wellelia.shoppingguide.util.SpaceItemDecoration;
import com.wellelia.shoppingguide.util.log.AppLogger;
import com.xckj.stat.sdk.agent.StatAgent;

public class CommonCategoryListFragment extends BaseFragment implements OnRefreshListener,
        OnItemClickListener, CategoryListView {
    /**
     * Used for the stat page name instead of getClass(), so a subclass would still report this
     * class's name.
     */
    private static String TAG=CommonCategoryListFragment.class.getSimpleName();
    private String categoryTag = "";
    @Bind(R.id.swipe_target)
    BetterRecyclerView recyclerGoodsList;
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeToLoadLayout;
    @Bind(R.id.image_error_reminder)
    ImageView imageErrorReminder;
    @Bind(R.id.tv_error_reminder)
    TextView tvErrorReminder;
    @Bind(R.id.btn_error_reload)
    Button btnErrorReload;
    @Bind(R.id.linear_error_reload)
    LinearLayout linearErrorReload;

    @Bind(R.id.order_view_nine_nine_list)
    GoodsListOrderByView orderView;

    @Bind(R.id.linear_loading)
    LinearLayout linearLoading;
    /**
     * Created in initPresenter; lazyLoad and onRefresh call it, so it must exist before the view
     * is prepared.
     */
    private GoodsListPresenter presenter;

    private GridLayoutManager layoutManager;
    /**
     * The only place the tag is set. The key "category_tag" must match initRootView, and it
     * differs from CategoryFragment's "categoryTag".
     */
    public static CommonCategoryListFragment newInstance(String categoryTag) {
        Bundle args = new Bundle();
        args.putString("category_tag", categoryTag);
        CommonCategoryListFragment fragment = new CommonCategoryListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        // Only ends a session that the base class marks as started; the logs record
        // IndexNineNineFragment's tab flag and this fragment's tag.
        if (isStatStarted){
            AppLogger.log("STAT_LOG_TAG-END-isVisible>"+ IndexNineNineFragment.isTabStatRunning);
            AppLogger.log("STAT_LOG_TAG-onInvisible->"+categoryTag);
            StatAgent.onFragmentEnd();
        }
    }

    @Override
    protected void lazyLoad() {
        // Both flags must hold. initView sets isPrepared and then calls this method, so a
        // visibility change that came before the views existed still ends in a load.
        if (isVisibleToUser && isPrepared) {
            AppLogger.log("STAT_LOG_TAG-->"+categoryTag);
            // The position resets to 1 and stays there on the first load; with an adapter already
            // set it becomes the first visible item, for example 14 when item 14 is topmost.
            presenter.updateListPosition(1);
            if (recyclerGoodsList.getAdapter() == null) {
                if (activity != null) {
                    // First load, with no adapter yet and only while the base class holds an
                    // activity: prepareList runs before loadData. The value 70002 passed here
                    // differs from the 70001 passed on refresh, so the presenter can tell the two
                    // paths apart.
                    presenter.prepareList();
                    presenter.loadData(70002);
                }
            } else {
                // Reads the layout manager's position, so initView must have run;
                // isPrepared ensures that.
                presenter.updateListPosition(layoutManager.findFirstVisibleItemPosition());
            }
        }
    }

    @Override
    protected void initView() {
        //设置固定大小
        recyclerGoodsList.setHasFixedSize(true);
        layoutManager=new GridLayoutManager(getContext(),2);
        //给RecyclerView设置布局管理器
        recyclerGoodsList.setLayoutManager(layoutManager);
        //添加分割线
        recyclerGoodsList.addItemDecoration(new SpaceItemDecoration(10006, 8));
        // Set before lazyLoad so its check can pass; the refresh listener comes last, so onRefresh
        // cannot fire before the first load request.
        isPrepared=true;
        lazyLoad();
        mSwipeToLoadLayout.setOnRefreshListener(this);
    }

    @Override
    public void initPresenter() {
        presenter = new GoodsListPresenterImpl(this);
    }

    @Override
    public Activity getHostActivity() {
        return activity;
    }

    @Override
    public BetterRecyclerView getRecyclerView() {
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
    public RelativeLayout getErrorRelativeLayout() {
        // The loading, empty and error-panel views come from NineNieActivity's static accessors,
        // while the reload container, the reload button and getLoadingLinearLayout's view belong
        // to this layout.
        return NineNieActivity.errorRelativeLayout();
    }

    @Override
    public LinearLayout getLoadingLayout() {
        return NineNieActivity.loadingLayout();
    }

    @Override
    public TextView getErrorTipText() {
        return NineNieActivity.errorTipText();
    }

    @Override
    public TextView getErrorSubText() {
        return NineNieActivity.errorSubText();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binds the @Bind fields to the base class's root view; the fields are null before this
        // and after onDestroyView.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onItemClick(int id) {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

    }

    @Override
    public LinearLayout getEmptyLayout() {
        return NineNieActivity.emptyLayout();
    }

    @Override
    public LinearLayout getErrorLinearLayout() {
        return linearErrorReload;
    }

    /**
     * This is a different view from getLoadingLayout's; it lives in the fragment's own layout.
     */
    @Override
    public LinearLayout getLoadingLinearLayout() {
        return linearLoading;
    }

    @Override
    public Button getReloadButton() {
        return btnErrorReload;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initRootView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_nine_nine_list, container, false);
        // An empty or missing tag leaves categoryTag as "", so the stat page name ends in
        // "_categoryTag=".
        String tag = getArguments().getString("category_tag");
        if (!TextUtils.isEmpty(tag)) {
            categoryTag = tag;
        }
    }

    @Override
    public void onRefresh() {
        // Refresh skips prepareList and passes 70001.
        presenter.loadData(70001);
    }

    @Override
    public void onVisible() {
        super.onVisible();
        AppLogger.log("STAT_LOG_TAG-isVisible->"+ IndexNineNineFragment.isTabStatRunning);
        AppLogger.log("STAT_LOG_TAG-onVisible->"+categoryTag);
        // For example, tag food gives "CommonCategoryListFragment_categoryTag=food".
        StatAgent.onFragmentStart(TAG +
                "_categoryTag=" + categoryTag);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override
    public void onStart() {
        super.onStart();
        // onStart, onResume and onPause only log the tag; stat sessions follow onVisible and
        // onInvisible instead.
        AppLogger.log("STAT_LOG_TAG-onStart->"+categoryTag);
    }


    @Override
    public void onResume() {
        super.onResume();
        AppLogger.log("STAT_LOG_TAG-onResume->"+categoryTag);
    }

    @Override
    public void onPause() {
        super.onPause();
        AppLogger.log("STAT_LOG_TAG-onPause->"+categoryTag);
    }
}
