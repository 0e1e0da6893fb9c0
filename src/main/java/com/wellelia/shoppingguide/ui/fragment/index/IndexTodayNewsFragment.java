/*
 * Builds the "today" tab page. initRootView inflates the layout and stores the pager, deploy-panel
 * and float-button views in static fields, ButterKnife fills the annotated fields, and
 * initPresenter creates the presenter that initView then drives through data, tab and float-view
 * setup. The IndexTodayView getters expose these views to the presenter, which receives this
 * fragment at construction. Clicking the deploy header opens or shuts the category grid panel
 * according to deployState, and picking a grid item or arriving through push navigation moves the
 * pager to the matching page. onDestroyView stores a reset cid and drops every static reference,
 * so the static entry points need a fresh view and presenter before use.
 */
package com.wellelia.shoppingguide.ui.fragment.index;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app419719.R;
import com.wellelia.shoppingguide.data.prefs.CurrentCategoryStore;
import com.wellelia.shoppingguide.model.db.Today_Classify;
import com.wellelia.shoppingguide.presenter.fpresenter.IndexTodayPresenter;
import com.wellelia.shoppingguide.ui.activity.IndexActivity;
import com.wellelia.shoppingguide.ui.fragment.contract.IndexTodayView;
import com.wellelia.shoppingguide.ui.fragment.base.BaseFragment;
import com.wellelia.shoppingguide.ui.widget.DragFloatView;
import com.wellelia.shoppingguide.ui.widget.HackyViewPager;
import com.wellelia.shoppingguide.ui.widget.XWebView;
import com.wellelia.shoppingguide.ui.widget.tablayout.CustomTabLayout;
import com.wellelia.shoppingguide.util.log.AppLogger;

import java.util.List;

/**
 * Fragment for the "today" index tab. Most view handles, the presenter and the deploy-panel state
 * are static, so the static helpers act on whichever instance last ran initRootView and
 * initPresenter; two live instances would overwrite each other's references.
 */
public class IndexTodayNewsFragment extends BaseFragment implements View.OnClickListener, IndexTodayView {
    //presenter
    private static IndexTodayPresenter presenter;
    //floatNum
    private static TextView currentNumText, totalNumText;
    /**
     * These float-button handles are read in this file only through the static getters below. The
     * exception is floatBtnLayout, which a deploy-grid item click hides.
     */
    private static LinearLayout floatNumLayout, floatToTopLayout;
    private static RelativeLayout floatBtnLayout;
    //cutLine view
    private static View cutLineView;
    //存储当前 pop 的展开状态 0-关闭 1-展开
    private static int deployState;
    //titleView
    private static LinearLayout titleTodayNewLayout, todayPopLayout;
    /**
     * deployRotateAnim starts null, and toggleDeployPanel calls reset() on it in both branches. It
     * must therefore first be set by the deploy header click in initView, which loads it before
     * any opening of the panel. popAnim is replaced on each toggle.
     */
    private static Animation deployRotateAnim, popAnim, popDismissAnim;
    //推送跳转相关
    public static boolean isPushNavigating = false;//通过push跳转后，需要再次切换分类，此属性-true
    //视图绑定组件
    @Bind(R.id.image_title_today_logo)
    ImageView imageTitleTodayLogo;
    /**
     * Bound to the search entry id; onClick sends its taps to onSearchClicked.
     */
    @Bind(R.id.linear_title_search_rec)
    LinearLayout linearTitleTodayRec;
    @Bind(R.id.linear_index_title_logo)
    LinearLayout linearIndexTitleLogo;
    @Bind(R.id.tv_title_today_hot_search_desc)
    TextView tvTitleTodayHotSearchDesc;
    @Bind(R.id.linear_today_deploy)
    LinearLayout linearTodayDeploy;
    @Bind(R.id.linear_tab)
    LinearLayout linearTab;
    @Bind(R.id.tab)
    FrameLayout tab;
    @Bind(R.id.image_error_reminder)
    ImageView imageErrorReminder;
    @Bind(R.id.tv_error_reminder)
    TextView tvErrorReminder;
    @Bind(R.id.btn_error_reload)
    Button btnErrorReload;
    @Bind(R.id.linear_error_reload)
    LinearLayout linearErrorReload;
    @Bind(R.id.image_float_index_ad)
    ImageView imageFloatIndexAd;
    @Bind(R.id.drag_float_view_index_ad)
    DragFloatView dragFloatViewIndexAd;
    @Bind(R.id.view_cut_line_indicator)
    View viewCutLineIndicator;
    //视图初始化
    private static ImageView deployImage;
    private static GridView deployGrid;
    private static TextView chosenTypeText;
    private static View popCloseView;
    /**
     * Public and static so that checkPushNavigate and selectPage can switch pages. It is null
     * before initRootView and after onDestroyView.
     */
    public static HackyViewPager viewPager;
    @Bind(R.id.web_wg_index_effects)
    XWebView web_wg_index_effects;
    @Bind(R.id.relative_web_effects_bac)
    RelativeLayout relative_web_effects_bac;

    /**
     * Found inside the custom tab view that initView inflates into tab, so it is null until then.
     */
    private CustomTabLayout tabLayout;

    /**
     * These static getters return whatever the last initRootView stored, and null once
     * onDestroyView has cleared it.
     */
    public static RelativeLayout getFloatBtnLayout() {
        return floatBtnLayout;
    }

    public static View getCutLineView() {
        return cutLineView;
    }

    public static LinearLayout getFloatNumLayout() {
        return floatNumLayout;
    }

    public static TextView getCurrentNumView() {
        return currentNumText;
    }

    public static TextView getTotalNumView() {
        return totalNumText;
    }

    public static LinearLayout getFloatToTopLayout() {
        return floatToTopLayout;
    }

    /**
     * Requires initPresenter to have run; presenter is static and is null before then and after
     * onDestroyView.
     */
    public static void refreshTodayData() {
        presenter.loadData();
    }

    /**
     * 重新加载-->所有数据
     */
    public static void reloadAll() {
        // Has the same precondition as refreshTodayData, and the three presenter steps always run
        // in this order.
        presenter.initData();
        presenter.loadData();
        presenter.loadPages();
    }

    /**
     * Acts only when the pop layout exists and IndexActivity has flagged a push. It then closes
     * the panel, finds the page for the stored current cid and clears the activity flag, so one
     * push moves the pager once. The fragment's own isPushNavigating stays true until the next
     * call or onDestroyView.
     */
    public static void checkPushNavigate() {
        //检查当前是否处于 push跳转下
        isPushNavigating = todayPopLayout != null && IndexActivity.isPushNavigating;
        if (isPushNavigating) {
            toggleDeployPanel(false);
            //索引匹配
            // The presenter's shared list: the size log below throws if it is null, even though
            // the next check allows null.
            List<Today_Classify> todayClassifyList = IndexTodayPresenter.todayClassifyList;
            AppLogger.logInfo("push-todayClassifyList-->" + todayClassifyList.size());
            // Page 0 is kept when the list is empty or no cid matches. A match at list index i
            // selects page i + 1: with cids "3", "7", "9" and stored cid "7", the pager goes to
            // page 2. The loop does not stop at a match, so with duplicate cids the last one wins.
            int currentPage = 0;
            if (todayClassifyList != null && todayClassifyList.size() > 0) {
                String matchCid = CurrentCategoryStore.getCurrentCid(activity.getApplicationContext());
                for (int i = 0; i < todayClassifyList.size(); i++) {
                    if (todayClassifyList.get(i).getCid().equals(matchCid)) {
                        currentPage = i + 1;
                    }
                }
            }
            AppLogger.logInfo("push-currentPage-->" + currentPage);
            IndexActivity.isPushNavigating = false;
            viewPager.setCurrentItem(currentPage, true);
        }
    }


    /**
     * viewPaper-->select page
     */
    private void selectPage(int i) {
        // Unlike checkPushNavigate, this uses the grid position as the page index with no offset.
        toggleDeployPanel(false);//pop->close
        viewPager.setCurrentItem(i, true);
    }

    /**
     * 监听返回-是否隐藏主菜单
     */
    public static boolean onBackKey(int keyCode, KeyEvent event) {
        // Only the back key is ever reported as unhandled, and only when the panel is hidden. With
        // the panel shown, back closes it and the key is consumed.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // todayPopLayout must be inflated; a call before initRootView or after onDestroyView
            // throws NullPointerException.
            if (todayPopLayout.isShown()) {
                toggleDeployPanel(false);
                return true;//返回true
            }
            return false;//pop未展开-返回false
        }
        //非返回键-返回true
        return true;
    }

    /**
     * index-展开列表setup
     */
    private void setupDeployList() {
        // Runs each time the panel opens from the closed state, so the list is requested again and
        // the item listener is replaced rather than added.
        presenter.loadDeployList();
        deployGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Closes the panel and switches page, then hides the whole float-button group.
                selectPage(position);
                floatBtnLayout.setVisibility(View.GONE);
            }
        });
    }

    /*
    *搜索-click
    **/
    private void onSearchClicked() {
        //统计
        com.xckj.stat.sdk.agent.StatAgent.onEvent(activity, "linear_click_index_to_search", "index_to_search");
        //收起 deploy列表
        toggleDeployPanel(false);
        //跳转搜索页面
        presenter.openSearch();
    }

    /**
     * newInstance
     */
    public static IndexTodayNewsFragment newInstance(String tag) {
        // The tag is kept in the fragment arguments under "tag", which Android restores when it
        // recreates the fragment.
        Bundle args = new Bundle();
        args.putString("tag", tag);
        IndexTodayNewsFragment fragment = new IndexTodayNewsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * fragment-onCreateView
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The base class builds the root view, by calling initRootView as the rootView field
        // suggests, so binding must come after it.
        View rootView = super.onCreateView(inflater, container,
                savedInstanceState);
        //butterkinfe
        ButterKnife.bind(this, rootView);
        AppLogger.logDebug("Frag_status------->", "onCreateView");
        return rootView;
    }

    /**
     * index-展开列表 -menu弹出、消失
     */
    private static void toggleDeployPanel(boolean show) {
        // Opening always runs, whatever the current state. Closing acts only while the pop layout
        // is shown, so repeated close calls from back, the close view or push navigation do
        // nothing once it is hidden. deployState follows each branch so the header click knows
        // which way to toggle.
        if (show) {
            //load-anim
            deployRotateAnim.reset();
            // The previous rotation is reset before a fresh one is loaded and started on the arrow
            // image.
            deployRotateAnim = AnimationUtils.loadAnimation(activity, R.anim.anim_rorate_deploy_0_180);
            deployImage.startAnimation(deployRotateAnim);
            //show-layout
            todayPopLayout.setVisibility(View.VISIBLE);
            //anim-start
            popAnim = AnimationUtils.loadAnimation(activity, R.anim.anim_pop_rdgp_show);
            deployGrid.startAnimation(popAnim);
            chosenTypeText.setVisibility(View.VISIBLE);
            //状态从 close->show
            deployState = 1;
        } else if (todayPopLayout.isShown()) {
            //load->anim
            deployRotateAnim.reset();
            deployRotateAnim = AnimationUtils.loadAnimation(activity, R.anim.anim_rorate_deploy_180_360);
            deployImage.startAnimation(deployRotateAnim);
            //init-anim
            popAnim = AnimationUtils.loadAnimation(activity, R.anim.anim_pop_rdgp_dismiss);
            deployGrid.startAnimation(popAnim);
            popDismissAnim = AnimationUtils.loadAnimation(activity, R.anim.anim_pop_layout_dismiss);
            //recycle-pop-anim
            popAnim.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    chosenTypeText.setVisibility(View.GONE);
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    popCloseView.setClickable(true);
                    todayPopLayout.setVisibility(View.GONE);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
            //状态从 show->close
            deployState = 0;
        }
    }

    /**
     * fragment-onDestroyView
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);//butterknife
        AppLogger.logDebug("Frag_status------->", "onDestroyView");
        // Writes "-1" as the current cid in the store that checkPushNavigate matches against.
        CurrentCategoryStore.setCurrentCid(activity.getApplicationContext(), "-1");
        isPushNavigating = false;//异常state-->释放重置
        // The static views belong to this view tree and the presenter holds this fragment;
        // initRootView and initPresenter set them again.
        presenter = null;
        currentNumText = totalNumText = null;
        floatNumLayout = floatToTopLayout = null;
        floatBtnLayout = null;
        cutLineView = null;
        titleTodayNewLayout = todayPopLayout = null;
        deployImage = null;
        deployGrid = null;
        chosenTypeText = null;
        popCloseView = null;
        viewPager = null;
    }

    @Override
    public BaseFragment getFragment() {
        // Returns this fragment for the IndexTodayView contract.
        return this;
    }

    /**
     * frag-onResume
     */
    @Override
    public void onResume() {
        super.onResume();
        AppLogger.logDebug("Frag_status------->", "onResume");
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        //STAT-log
        AppLogger.logInfo("STAT_LOG_TAG-START->tab_today");
        // visibilityListener is null unless set, so both visibility hooks check it before calling.
        if (visibilityListener != null) {
            visibilityListener.onVisibilityChanged(true);
        }
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        if (visibilityListener != null) {
            visibilityListener.onVisibilityChanged(false);
        }
        //STAT-log
        if (isStatStarted) {
            AppLogger.logInfo("STAT_LOG_TAG-END->tab_today");
        }
    }

    @Override

    protected void onFragmentPause() {

    }

    @Override
    protected void initView() {
        // The custom tab layout is inflated without attaching and then added to tab, after which
        // tabLayout is looked up inside it. This happens before the presenter calls, so
        // getTabLayout no longer returns null while they run. Both tab and the presenter must
        // already be set, by ButterKnife.bind and initPresenter.
        tab.addView(LayoutInflater.from(getContext())
                .inflate(R.layout.layout_indicator_custom_tab_new, tab, false));
        tabLayout = (CustomTabLayout) tab.findViewById(R.id.custom_smart_text_tab);
        presenter.initData();
        presenter.loadData();
        presenter.initTabs();
        presenter.initFloatViews();
        linearTitleTodayRec.setOnClickListener(this);
        // Resets the static state, which can still hold 1 from an earlier view of this class.
        deployState = 0;
        //toggle-->pop
        popCloseView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleDeployPanel(false);
            }
        });
        //展开列表-开启、关闭
        linearTodayDeploy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //load->anim
                deployRotateAnim = AnimationUtils.loadAnimation(activity, R.anim.anim_rorate_deploy_0_180);
                deployImage.setAnimation(deployRotateAnim);
                //pop_loadData->show
                if (deployState == 0) {
                    setupDeployList();//加载数据
                    toggleDeployPanel(true);
                } else if (deployState == 1) {
                    toggleDeployPanel(false);
                    viewPager.setFocusable(false);
                }
            }
        });
        //xWebView
        web_wg_index_effects.setBackgroundColor(Color.TRANSPARENT);
        // The chrome client keeps a reference to this fragment.
        web_wg_index_effects.setWebChromeClient(new IndexTodayWebChromeClient(this));
    }

    @Override
    public void initPresenter() {
        // Replaces the static presenter; the new one receives this fragment as its view.
        presenter = new IndexTodayPresenter(this);
    }

    @Override
    protected void initRootView(LayoutInflater inflater, ViewGroup container,
                                Bundle savedInstanceState) {
        // Stores the inflated tree in the base class's rootView and then caches the static handles
        // from it. An id missing from the layout leaves the matching static null.
        rootView = inflater.inflate(R.layout.fragment_index_today, container, false);
        viewPager = (HackyViewPager) rootView.findViewById(R.id.viewpager);
        //pop-->list
        todayPopLayout = (LinearLayout) rootView.findViewById(R.id.layout_today_pop);
        deployImage = (ImageView) rootView.findViewById(R.id.img_today_deploy);
        deployGrid = (GridView) rootView.findViewById(R.id.grid_today_deploy_pop);
        chosenTypeText = (TextView) rootView.findViewById(R.id.tv_today_chose_type);
        popCloseView = rootView.findViewById(R.id.view_pop_close);
        //float-num
        currentNumText = (TextView) rootView.findViewById(R.id.tv_float_btn_num_current);
        totalNumText = (TextView) rootView.findViewById(R.id.tv_float_btn_num_total);
        floatNumLayout = (LinearLayout) rootView.findViewById(R.id.linear_float_btn_num);
        //float-toTop
        floatToTopLayout = (LinearLayout) rootView.findViewById(R.id.linear_float_btn_to_top);
        //float-btn
        floatBtnLayout = (RelativeLayout) rootView.findViewById(R.id.relative_float_btn);
        //titleView
        titleTodayNewLayout = (LinearLayout) rootView.findViewById(R.id.linear_title_today_new);
        //cutLine view
        cutLineView = rootView.findViewById(R.id.view_cut_line);
    }

    /**
     * These IndexTodayView getters hand out the bound fields, which are null after
     * ButterKnife.unbind in onDestroyView, plus the static deploy grid and pager.
     */
    @Override
    public LinearLayout getTitleLogoLayout() {
        return linearIndexTitleLogo;
    }

    @Override
    public ImageView getTitleLogoView() {
        return imageTitleTodayLogo;
    }

    @Override
    public Activity getHostActivity() {
        return activity;
    }

    @Override
    public TextView getHotSearchDescView() {
        return tvTitleTodayHotSearchDesc;
    }

    private VisibilityListener visibilityListener;

    @Override
    public GridView getDeployGridView() {
        return deployGrid;
    }

    @Override
    public DragFloatView getDragFloatView() {
        return dragFloatViewIndexAd;
    }

    @Override
    public HackyViewPager getViewPager() {
        return viewPager;
    }

    @Override
    public View getCutLineIndicator() {
        return viewCutLineIndicator;
    }

    @Override
    public CustomTabLayout getTabLayout() {
        return tabLayout;
    }

    @Override
    public LinearLayout getErrorReloadLayout() {
        return linearErrorReload;
    }

    @Override
    public void onClick(View view) {
        // Only the search entry is registered with this listener, in initView; any other id is
        // ignored.
        switch (view.getId()) {
            case R.id.linear_title_search_rec:
                onSearchClicked();
                break;
            default:
                break;
        }
    }

    @Override
    public ImageView getFloatAdImage() {
        return imageFloatIndexAd;
    }

    /**
     * Receives true from onVisible and false from onInvisible.
     */
    public interface VisibilityListener {
        void onVisibilityChanged(boolean isVisibleToUser);
    }
}
