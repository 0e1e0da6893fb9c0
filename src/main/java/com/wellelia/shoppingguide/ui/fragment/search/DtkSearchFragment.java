/*
 * Shows the search page backed by a DtkSearchPresenter, with hot, category and history tag lists,
 * a related-word list and a search bar, all handed to the presenter through IDtkSearchView
 * getters. The layout is inflated in initRootView and bound in onCreateView. initView then marks
 * the view prepared and calls lazyLoad, which loads data and sets up events only once per fragment
 * instance. Each onResume asks the presenter to refresh, and visibility changes report page start
 * and end to StatAgent.
 */
package com.wellelia.shoppingguide.ui.fragment.search;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app419719.R;
import com.wellelia.shoppingguide.model.db.Goods_Search_Hot_New;
import com.wellelia.shoppingguide.presenter.fpresenter.contract.IDtkSearchPresenter;
import com.wellelia.shoppingguide.ui.fragment.contract.IDtkSearchView;
import com.wellelia.shoppingguide.ui.fragment.base.BaseFragment;
import com.wellelia.shoppingguide.ui.widget.CleanableEditText;
import com.xckj.stat.sdk.agent.StatAgent;
import com.zhy.view.flowlayout.TagFlowLayout;

public class DtkSearchFragment extends BaseFragment implements com.aspsine.swipetoloadlayout.OnRefreshListener,
        com.bigkoo.convenientbanner.listener.OnItemClickListener, IDtkSearchView {
    /**
     * NOTE：类名
     */
    private static String TAG = DtkSearchFragment.class.getSimpleName();

    /**
     * 判断是否已经动态获取数据
     */
    private boolean dataLoaded = false;

    /**
     * Stores the tag in the arguments bundle under "category_tag" before returning the fragment.
     */
    public static DtkSearchFragment newInstance(String category_tag) {
        Bundle bundle = new Bundle();
        bundle.putString("category_tag", category_tag);
        DtkSearchFragment fragment = new DtkSearchFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Bind(R.id.linear_left_back)
    LinearLayout linear_left_back;
    @Bind(R.id.linear_search_keyword_bac)
    LinearLayout linearSearchEditBac;
    @Bind(R.id.edt_search_keyword)
    CleanableEditText edtSearchKeyword;
    @Bind(R.id.linear_search_keyword_tv_bac)
    LinearLayout linearSearchTvBac;
    @Bind(R.id.tv_search_keyword)
    TextView tvSearchKeyword;
    @Bind(R.id.linear_right_icon_search)
    LinearLayout linearRightIconSearch;
    @Bind(R.id.layout_search_word_relative)
    RelativeLayout layout_search_word_relative;
    @Bind(R.id.list_relative_search_word)
    ListView list_relative_search_word;

    @Bind(R.id.search_history_scrollview)
    ScrollView searchHistoryScrollview;

    @Bind(R.id.linear_hot_list)
    LinearLayout linearHotList;
    @Bind(R.id.tv_search_hot)
    TextView tvSearchHot;
    @Bind(R.id.flowlayout_search_hot)
    TagFlowLayout flowlayoutSearchHot;
    @Bind(R.id.linear_category_list)
    LinearLayout linearCategoryList;
    @Bind(R.id.tv_search_category)
    TextView tvSearchCategory;
    @Bind(R.id.flowlayout_search_category)
    TagFlowLayout flowlayoutSearchCategory;
    @Bind(R.id.linear_history_list)
    LinearLayout linearHistoryList;
    @Bind(R.id.tv_search_history)
    TextView tvSearchHistory;
    @Bind(R.id.flowlayout_search_history)
    TagFlowLayout flowlayoutSearchHistory;
    @Bind(R.id.linear_clear_history)
    LinearLayout linearClearHistory;
    /**
     * Created in initPresenter. lazyLoad, onResume and searchWithKeyword all call it without a
     * null check.
     */
    private IDtkSearchPresenter presenter;


    @Override
    protected void onInvisible() {
        super.onInvisible();
        // onPageEnd is sent only when the base class reports that statistics have started;
        // onPageStart in onVisible is always sent.
        if (isStatStarted) {
            StatAgent.onPageEnd();
        }
    }

    @Override
    protected void lazyLoad() {
        // dataLoaded is set after the first successful pass and never reset in this class.
        // loadData and initEvents therefore run once per instance, even if the view is destroyed
        // and built again on the same instance.
        if (isVisibleToUser && isPrepared && !dataLoaded) {
            /**
             * NOTE：数据请求
             */
            presenter.loadData();
            // Events are set up right after the initial load request and in the same guarded
            // block, so they are not registered a second time.
            presenter.initEvents();
            dataLoaded = true;
        }
    }

    @Override
    protected void initView() {
        linear_left_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Closes the whole host activity, not just this fragment.
                activity.finish();
            }
        });
        /**
         * 第一次view显示
         */
        isPrepared = true;
        // isPrepared is set first so this call can load immediately if the page is already
        // visible.
        lazyLoad();
    }

    @Override
    public void initPresenter() {
        this.presenter = new com.wellelia.shoppingguide.presenter.fpresenter.DtkSearchPresenter(this);
    }

    /**
     * 获取关键词
     */
    public String getKeyword() {
        // Strips surrounding whitespace, e.g. "  shoes " becomes "shoes".
        String keyword = edtSearchKeyword.getText().toString();
        return keyword.trim();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // The @Bind fields are null until this call and are nulled again in onDestroyView.
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onItemClick(int position) {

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
    public Activity getHostActivity() {
        return activity;
    }

    @Override
    protected void initRootView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with attachToRoot false, so the container only supplies layout parameters.
        rootView = inflater.inflate(R.layout.fragment_search_dtk, container, false);
    }

    @Override
    public void onRefresh() {

    }

    public void searchWithKeyword(String keyword) {
        // Null or empty input returns with nothing changed. Whitespace-only text is not trimmed
        // here.
        if (keyword == null || keyword.equals("") || keyword.length() == 0) return;
        Goods_Search_Hot_New bean = new Goods_Search_Hot_New();
        bean.setAct(1);
        bean.setName(keyword);
        bean.setDescribe(keyword);
        // Puts the query in both the editable field and the text view, with the cursor at the end,
        // e.g. "dress" gives selection index 5. The presenter then searches with a bean whose name
        // and describe are both the keyword and whose act is 1.
        edtSearchKeyword.setText(keyword);
        tvSearchKeyword.setText(keyword);
        edtSearchKeyword.setSelection(keyword.length());
        presenter.search(bean);
    }

    @Override
    public Intent getHostIntent() {
        // Returns the host activity's current intent. This requires a non-null activity.
        return activity.getIntent();
    }

    @Override
    public void onVisible() {
        super.onVisible();
        // Only reports the page start. Unlike the other search fragment, nothing here detects or
        // prompts for a keyword.
        StatAgent.onPageStart(TAG);
    }

    @Override
    public void onDestroyView() {
        // After the base teardown, unbind nulls all nineteen view fields.
        super.onDestroyView();
        // 注销butterknife
        ButterKnife.unbind(this);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public CleanableEditText getSearchEditText() {
        // These getters return the bound views as they are, so they return null before
        // onCreateView binds them and after onDestroyView.
        return edtSearchKeyword;
    }

    @Override
    public LinearLayout getSearchIcon() {
        return linearRightIconSearch;
    }

    @Override
    public LinearLayout getHistoryListLayout() {
        return linearHistoryList;
    }

    @Override
    public TagFlowLayout getHotFlowLayout() {
        return flowlayoutSearchHot;
    }

    @Override
    public TagFlowLayout getCategoryFlowLayout() {
        return flowlayoutSearchCategory;
    }

    @Override
    public TagFlowLayout getHistoryFlowLayout() {
        return flowlayoutSearchHistory;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes on every resume, whether or not the page is visible, so the presenter must
        // already exist by this point.
        presenter.refresh();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public LinearLayout getClearHistoryLayout() {
        return linearClearHistory;
    }

    @Override
    public RelativeLayout getRelativeWordLayout() {
        return layout_search_word_relative;
    }

    @Override
    public ListView getRelativeWordListView() {
        return list_relative_search_word;
    }

    @Override
    public LinearLayout getSearchTextLayout() {
        return linearSearchTvBac;
    }

    @Override
    public TextView getSearchKeywordTextView() {
        return tvSearchKeyword;
    }

    @Override
    public LinearLayout getHotListLayout() {
        return linearHotList;
    }

    @Override
    public LinearLayout getCategoryListLayout() {
        return linearCategoryList;
    }
}
