/*
 * Hosts the hourly rush-buy page: it inflates its layout, adds a custom tab indicator and hands
 * loading to a RushHourPresenter, which reaches back for the pager, tab background and loading and
 * error layouts through the IndexDdqView getters. initPresenter has to run before initView,
 * because initView calls presenter.loadData() and would otherwise hit a null presenter. The tab
 * layout and the floating-button views sit in static fields so static methods can reach them, and
 * onDestroyView nulls those together with the annotated fields.
 */
package com.wellelia.shoppingguide.ui.fragment.index;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app419719.R;
import com.wellelia.shoppingguide.presenter.fpresenter.contract.RushHourPresenter;
import com.wellelia.shoppingguide.presenter.fpresenter.RushHourPresenterImpl;
import com.wellelia.shoppingguide.ui.fragment.view.IndexDdqView;
import com.wellelia.shoppingguide.ui.fragment.base.BaseFragment;
import com.wellelia.shoppingguide.ui.widget.HackyViewPager;
import com.wellelia.shoppingguide.ui.widget.tablayout.CustomTabItem;
import com.wellelia.shoppingguide.ui.widget.tablayout.CustomTabLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 整点秒杀（tab：秒杀列表）
 */
public class IndexDdqFragment extends BaseFragment implements IndexDdqView {
    /**
     * Placeholder only; initView overwrites it before anything shows it.
     */
    private String title = "Title";
    /**
     * Static, so one list is shared by every instance of this fragment.
     */
    public static List<CustomTabItem> tabItems = new ArrayList<>();
    /**
     * Set in initPresenter; initView depends on it being non-null.
     */
    private RushHourPresenter presenter;
    //布局
    @Bind(R.id.viewpager)
    HackyViewPager viewpager;
    @Bind(R.id.tab)
    FrameLayout tab;
    /**
     * Static so getCustomTabLayout can reach it without an instance. It holds the tab layout from
     * the most recent initView, and is null before that and after onDestroyView.
     */
    static CustomTabLayout customTabLayout;

    @Bind(R.id.relative_tab_bac)
    RelativeLayout relativeTabBac;
    @Bind(R.id.tv_title_rush_buy)
    TextView tvTitleRushBuy;
    //浮动按钮
    private static TextView tvFloatBtnNumCurrent;
    /**
     * Assigned in initRootView from the new root view and nulled in onDestroyView; being static, a
     * second instance's initRootView replaces the first instance's references.
     */
    private static TextView tvFloatBtnNumTotal;
    private static LinearLayout linearFloatBtnNum;
    private static LinearLayout linearFloatBtnToTop;
    private static RelativeLayout relativeFloatBtn;
    //错误及加载状态
    @Bind(R.id.linear_error_reload)
    LinearLayout linearErrorReload;
    @Bind(R.id.image_error_reminder)
    ImageView imageErrorReminder;
    @Bind(R.id.tv_error_reminder)
    TextView tvErrorReminder;
    @Bind(R.id.btn_error_reload)
    Button btnErrorReload;
    @Bind(R.id.linear_loading)
    LinearLayout linearLoading;

    /**
     * keyString travels only in the argument Bundle under "tag", so it is restored when the system
     * recreates the fragment from its arguments.
     */
    public static IndexDdqFragment newInstance(String keyString) {
        Bundle bundle = new Bundle();
        bundle.putString("tag", keyString);
        IndexDdqFragment ddqFragment = new IndexDdqFragment();
        ddqFragment.setArguments(bundle);
        return ddqFragment;
    }

    /**
     * 返回整点抢购的tab
     */
    public static CustomTabLayout getCustomTabLayout() {
        return customTabLayout;
    }

    /**
     * 返回键以外的按键返回true
     */
    public static boolean shouldInterceptKey(int keyCode, KeyEvent event) {
        // For example KEYCODE_BACK gives false, and any other key, such as a volume key, gives
        // true; event is not consulted.
        return keyCode != KeyEvent.KEYCODE_BACK;
    }

    @Override
    protected void lazyLoad() {

    }

    @Override
    protected void initView() {
        // Replaces the placeholder title before tvTitleRushBuy displays it.
        title = "\u6574\u70b9\u9650\u65f6\u62a2-\u549a\u549a\u62a2";
        tvTitleRushBuy.setText(title);
        //构建tab指示器
        tab.addView(LayoutInflater.from(getContext()).inflate(R.layout.layout_indicator_custom_tab_rush_hour, tab, false));
        customTabLayout = (CustomTabLayout) tab.findViewById(R.id.custom_smart_text_tab_rush_hour);
        //加载当前tab数据
        presenter.loadData();
    }

    @Override
    public void initPresenter() {
        // Passing this fragment as the view lets the presenter call the getters below.
        presenter = new RushHourPresenterImpl(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected void initRootView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with attachToRoot false, so the view is not added to container here.
        rootView = inflater.inflate(R.layout.fragment_index_ddq, container, false);
        //浮动
        tvFloatBtnNumCurrent = (TextView) rootView.findViewById(R.id.tv_float_btn_num_current);
        tvFloatBtnNumTotal = (TextView) rootView.findViewById(R.id.tv_float_btn_num_total);
        linearFloatBtnNum = (LinearLayout) rootView.findViewById(R.id.linear_float_btn_num);
        linearFloatBtnToTop = (LinearLayout) rootView.findViewById(R.id.linear_float_btn_to_top);
        relativeFloatBtn = (RelativeLayout) rootView.findViewById(R.id.relative_float_btn);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbind clears the @Bind fields; the static view fields are cleared here.
        ButterKnife.unbind(this);
        customTabLayout = null;
        tvFloatBtnNumCurrent = null;
        tvFloatBtnNumTotal = null;
        linearFloatBtnNum = null;
        linearFloatBtnToTop = null;
        relativeFloatBtn = null;
    }

    @Override
    public Activity getHostActivity() {
        // activity is inherited from BaseFragment.
        return activity;
    }

    @Override
    public HackyViewPager getViewPager() {
        return viewpager;
    }

    @Override
    public BaseFragment getFragment() {
        return this;
    }

    /**
     * These getters hand the presenter the bound views; after onDestroyView has unbound them, each
     * returns null.
     */
    @Override
    public LinearLayout getLoadingLayout() {
        return linearLoading;
    }

    @Override
    public LinearLayout getErrorReloadLayout() {
        return linearErrorReload;
    }

    @Override
    public Button getReloadButton() {
        return btnErrorReload;
    }

    @Override
    public RelativeLayout getTabBackground() {
        return relativeTabBac;
    }
}
