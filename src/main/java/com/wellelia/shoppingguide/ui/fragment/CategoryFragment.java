/*
 * Fragment that shows a two-column goods grid for one category tag and supports pull-to-refresh.
 * BaseFragment drives the flow: initRootView inflates the layout and reads the tag, onCreateView
 * binds the views, and initView sets up the grid and marks the fragment prepared. lazyLoad then
 * starts loading once the fragment is both prepared and visible. The presenter does the loading
 * and reaches views through the CategoryView getters; the loading, empty and error-panel views
 * come from NineNieActivity's static accessors. onVisible and onInvisible open and close a stat
 * session.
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
import com.wellelia.shoppingguide.presenter.fpresenter.CategoryFragmentPresenter;
import com.wellelia.shoppingguide.presenter.fpresenter.contract.CategoryPresenter;
import com.wellelia.shoppingguide.ui.activity.NineNieActivity;
import com.wellelia.shoppingguide.ui.fragment.view.CategoryView;
import com.wellelia.shoppingguide.ui.fragment.base.BaseFragment;
import com.wellelia.shoppingguide.ui.widget.BetterRecyclerView;
import com.wellelia.shoppingguide.util.SpaceItemDecoration;
import com.xckj.stat.sdk.agent.StatAgent;

public class CategoryFragment extends BaseFragment implements OnRefreshListener,
        OnItemClickListener, CategoryView {
    /**
     * Stays "" unless the "categoryTag" argument is non-empty; it is returned by getCategoryTag
     * and added to the stat page name.
     */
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

    /**
     * Built in initPresenter; lazyLoad dereferences it once the fragment is visible and prepared,
     * so it must exist by then.
     */
    private CategoryPresenter presenter;

    private GridLayoutManager layoutManager;

    @Override
    protected void onInvisible() {
        super.onInvisible();
        // The base class's isStatStarted flag gates the end call, so no session end is sent unless
        // a session is marked as started.
        if (isStatStarted){
            StatAgent.onFragmentEnd();
        }
    }

    @Override
    protected void lazyLoad() {
        // Both flags must hold. initView sets isPrepared and then calls this method itself, so
        // visibility reported before the views existed still leads to a load.
        if (isVisibleToUser && isPrepared) {
            // The position starts at 1. If an adapter is already set, it is replaced by the first
            // visible item; for example, scrolling so that item 14 is topmost gives 14.
            presenter.setListPosition(1);
            // No adapter means no data has been shown yet, so this loads, but only while the base
            // class holds an activity reference.
            if (recyclerGoodsList.getAdapter() == null) {
                if (activity != null) {
                    presenter.loadData();
                }
            } else {
                presenter.setListPosition(layoutManager.findFirstVisibleItemPosition());
            }
        }
    }

    @Override
    protected void initView() {
        //设置固定大小
        recyclerGoodsList.setHasFixedSize(true);
        // Two columns. It is made here, so getLayoutManager returns null before initView.
        layoutManager=new GridLayoutManager(getContext(),2);
        //给RecyclerView设置布局管理器
        recyclerGoodsList.setLayoutManager(layoutManager);
        //添加分割线
        recyclerGoodsList.addItemDecoration(new SpaceItemDecoration(10006, 8));
        // Set before calling lazyLoad so the check there can pass. The refresh listener is
        // attached only afterwards, so onRefresh cannot fire before the first load request.
        isPrepared=true;
        lazyLoad();
        mSwipeToLoadLayout.setOnRefreshListener(this);
    }

    @Override
    public void initPresenter() {
        presenter = new CategoryFragmentPresenter(this);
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
    public SwipeToLoadLayout getSwipeLayout() {
        return mSwipeToLoadLayout;
    }

    @Override
    public GridLayoutManager getLayoutManager() {
        return layoutManager;
    }

    @Override
    public RelativeLayout getErrorRelativeLayout() {
        // These shared views come from NineNieActivity's static accessors, not from this
        // fragment's layout, unlike the reload button and its container.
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
        // and again after onDestroyView.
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
        rootView = inflater.inflate(R.layout.fragment_category, container, false);
        // Reads the key "categoryTag", so the fragment needs an arguments bundle before this runs;
        // a missing or empty value keeps "".
        String tag = getArguments().getString("categoryTag");
        if (!TextUtils.isEmpty(tag)) {
            categoryTag = tag;
        }
    }

    @Override
    public void onRefresh() {
        presenter.loadData();
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        // For example, tag food gives the page "CategoryFragment_categoryTag=food"; a subclass
        // would report its own class name instead.
        StatAgent.onFragmentStart(getClass().getSimpleName() +
                "_categoryTag=" + categoryTag);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }
}
