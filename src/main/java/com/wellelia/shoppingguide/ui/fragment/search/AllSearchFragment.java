/*
 * Shows the whole-network search page and passes its work to an AllSearchPresenter, which reaches
 * the bound views through the IAllSearchView getters. initRootView inflates the layout and
 * ButterKnife fills the fields in onCreateView. initView then wires the back button, marks the
 * view prepared and calls lazyLoad, which asks the presenter for data once the page is also
 * visible. Whenever the page becomes visible, and on resume while it is still marked visible, a
 * newly detected keyword that differs from the saved one is offered in a confirmation dialog.
 */
package com.wellelia.shoppingguide.ui.fragment.search;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app419719.R;
import com.wellelia.shoppingguide.model.db.Goods_Search_Hot_New;
import com.wellelia.shoppingguide.presenter.fpresenter.contract.IAllSearchPresenter;
import com.wellelia.shoppingguide.ui.fragment.contract.IAllSearchView;
import com.wellelia.shoppingguide.ui.fragment.base.BaseFragment;
import com.wellelia.shoppingguide.ui.widget.CleanableEditText;
import com.wellelia.shoppingguide.util.keyword.KeywordDetector;
import com.xckj.stat.sdk.agent.StatAgent;

/**
 * 描述：全网搜索
 */
public class AllSearchFragment extends BaseFragment implements com.aspsine.swipetoloadlayout.OnRefreshListener,
        com.bigkoo.convenientbanner.listener.OnItemClickListener, IAllSearchView
{
    /**
     * NOTE：类名
     */
    private static String TAG = AllSearchFragment.class.getSimpleName();
    /**
     * Created in initPresenter. lazyLoad and searchWithKeyword call it without a null check; only
     * the dialog's positive button checks it first.
     */
    private IAllSearchPresenter presenter;

    /**
     * Set in onVisible and cleared in onInvisible, so onResume repeats the keyword check only
     * while the page is in its visible state.
     */
    private boolean resumed = false;

    /**
     * 刷新搜索关键词：检测到的关键词与上次保存的不同时，弹窗询问是否搜索
     */
    private void refreshSearchKeyword()
    {
        String lastKeyword = com.wellelia.shoppingguide.data.prefs.SearchKeywordPrefs.getLastKeyword(activity.getApplicationContext());
        String currentKeyword = KeywordDetector.detect(activity);
        // A detected keyword equal to the saved one, or one that is null or empty, shows no dialog
        // and saves nothing, so the previously saved keyword stays in place.
        if (!lastKeyword.equals(currentKeyword))
        {
            if (currentKeyword != null && !currentKeyword.equals(""))
            {
                showKeywordConfirmDialog(currentKeyword);
                // The keyword is saved right after the dialog is shown, whatever the user answers,
                // so the same detected keyword is not offered again until a different one has been
                // saved.
                com.wellelia.shoppingguide.data.prefs.SearchKeywordPrefs.saveLastKeyword(activity.getApplicationContext(), currentKeyword);
            }
        }
    }

    /**
     * Stores the tag in the arguments bundle under "category_tag" and attaches the bundle before
     * the fragment is returned, which Android requires before the fragment is added.
     */
    public static AllSearchFragment newInstance(String category_tag)
    {
        Bundle bundle = new Bundle();
        bundle.putString("category_tag", category_tag);
        AllSearchFragment fragment = new AllSearchFragment();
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
    @Bind(R.id.linear_right_icon_search_all)
    LinearLayout linearRightIconSearchAll;

    @Override
    protected void onInvisible()
    {
        super.onInvisible();
        // onPageEnd is sent only when the base class reports that statistics have started, while
        // onPageStart in onVisible is always sent.
        if (isStatStarted)
        {
            StatAgent.onPageEnd();
        }
        resumed = false;
    }

    @Override
    protected void lazyLoad()
    {
        // Nothing records a finished load, so every call that finds the page both visible and
        // prepared asks the presenter to load again.
        if (isVisibleToUser && isPrepared)
        {
            /**
             * NOTE：数据请求
             */
            presenter.loadData();
        }
    }

    @Override
    protected void initView()
    {
        linear_left_back.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                // Closes the whole host activity, not just this fragment.
                activity.finish();
            }
        });
        /**
         * 第一次view显示
         */
        isPrepared = true;
        // isPrepared is set before this call, so lazyLoad can load now if the page is already
        // visible. Otherwise loading waits until a later call finds both flags set.
        lazyLoad();
    }

    @Override
    public void initPresenter()
    {
        this.presenter = new com.wellelia.shoppingguide.presenter.fpresenter.AllSearchPresenter(this);
    }

    /**
     * 获取关键词
     */
    public String getKeyword()
    {
        // Strips surrounding whitespace, e.g. "  shoes " becomes "shoes". The field must be bound,
        // or this dereference fails.
        String keyword = edtSearchKeyword.getText().toString();
        return keyword.trim();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // The @Bind fields are null until this call and are nulled again in onDestroyView, so the
        // view getters return null outside that span.
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onItemClick(int position)
    {

    }

    @Override
    public void onAttach(Context context)
    {
        super.onAttach(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
    }

    @Override
    public Activity getHostActivity()
    {
        return activity;
    }

    @Override
    protected void initRootView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // Inflated with attachToRoot false, so the container only supplies layout parameters and
        // the returned view is not yet added to it.
        rootView = inflater.inflate(R.layout.fragment_search_all, container, false);
    }

    @Override
    public void onRefresh()
    {

    }

    public void searchWithKeyword(String keyword)
    {
        // Null or empty input returns without changing anything. Whitespace-only text is not
        // trimmed here and passes on to the presenter.
        if (keyword == null || keyword.equals("") || keyword.length() == 0) return;
        Goods_Search_Hot_New bean = new Goods_Search_Hot_New();
        // The request bean carries the raw keyword as both name and describe, with act set to 1.
        bean.setAct(1);
        bean.setName(keyword);
        bean.setDescribe(keyword);
        // Writes the query into both the editable field and the text view, then puts the cursor at
        // the end, e.g. "dress" gives selection index 5.
        edtSearchKeyword.setText(keyword);
        tvSearchKeyword.setText(keyword);
        edtSearchKeyword.setSelection(keyword.length());
        presenter.search(bean);
    }

    @Override
    public CleanableEditText getSearchEditText()
    {
        return edtSearchKeyword;
    }

    @Override
    public void onVisible()
    {
        super.onVisible();
        // The keyword check runs on every switch to visible, and only then is the flag set that
        // lets onResume repeat the check.
        refreshSearchKeyword();
        resumed = true;
        // TAG is the class's simple name, "AllSearchFragment", reported as the page name.
        StatAgent.onPageStart(TAG);
    }

    @Override
    public void onDestroyView()
    {
        // After the base teardown, unbind nulls the six view fields so no stale views remain.
        super.onDestroyView();
        // 注销butterknife
        ButterKnife.unbind(this);
    }

    @Override
    public void onStart()
    {
        super.onStart();
    }

    @Override
    public LinearLayout getSearchTextLayout()
    {
        return linearSearchTvBac;
    }

    @Override
    public void onResume()
    {
        super.onResume();
        if (resumed)
        {
            // Runs only when onVisible has set the flag and onInvisible has not cleared it since.
            refreshSearchKeyword();
        }
    }

    @Override
    public void onPause()
    {
        super.onPause();
    }

    @Override
    public TextView getSearchKeywordTextView()
    {
        return tvSearchKeyword;
    }

    @Override
    public LinearLayout getSearchAllIcon()
    {
        return linearRightIconSearchAll;
    }


    private void showKeywordConfirmDialog(final String keyword)
    {
        // Returns without showing anything when there is no host activity, since the dialog
        // builder is created from it.
        if (activity == null)
        {
            return;
        }

        String message = "" + keyword + "";

        SpannableString spannableString = new SpannableString(message);
        ForegroundColorSpan keywordColorSpan = new ForegroundColorSpan(Color.parseColor(""));

        spannableString.setSpan(keywordColorSpan, 6,
                message.length() - 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        final com.wellelia.shoppingguide.ui.widget.dialog.ConfirmDialog.Builder builder = new com.wellelia.shoppingguide.ui.widget.dialog.ConfirmDialog.Builder(activity);
        builder.setMessage(spannableString);
        builder.setPositiveButton("", new DialogInterface.OnClickListener()
        {
            @Override
            public void onClick(DialogInterface dialog, int which)
            {
                // Dismisses first, then builds a bean the same way searchWithKeyword does but
                // calls searchDetectedKeyword. Unlike that method, it does not write the keyword
                // into the search views.
                dialog.dismiss();
                Goods_Search_Hot_New bean = new Goods_Search_Hot_New();
                bean.setAct(1);
                bean.setName(keyword);
                bean.setDescribe(keyword);

                if (presenter != null)
                {
                    presenter.searchDetectedKeyword(bean);
                }
            }
        });
        builder.setNegativeButton("", new DialogInterface.OnClickListener()
        {
            @Override
            public void onClick(DialogInterface dialog, int which)
            {
                // Only closes the dialog. The keyword was already saved, so it is not offered
                // again.
                dialog.dismiss();
            }
        });
        builder.create().show();
    }
}
