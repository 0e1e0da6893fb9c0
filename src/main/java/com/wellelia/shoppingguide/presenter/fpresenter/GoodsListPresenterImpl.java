/*
 * Drives a paged, sortable goods grid for either of two screens. The view object passed to the
 * constructor picks the screen, and the helper methods read the matching widget from it.
 * prepareList, which loadData runs lazily once, attaches the adapter and the scroll, sort and
 * reload listeners. loadFirstPage and loadNextPage fetch pages from the goods API and track page,
 * loadedCount and total. requestId ties each response to the first-page load it belongs to, so
 * results for an old sort or an earlier reload are dropped. Only the nineView screen has a
 * floating counter and back-to-top control that follow the scroll.
 */
package com.wellelia.shoppingguide.presenter.fpresenter;

import android.app.Activity;
import android.net.Uri;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app419719.R;
import com.google.gson.reflect.TypeToken;
import com.wellelia.shoppingguide.adapter.RecForecastGoodsListAdapter;
import com.wellelia.shoppingguide.adapter.holder.FooterViewHolder;
import com.wellelia.shoppingguide.data.api.ApiClient;
import com.wellelia.shoppingguide.model.GoodsNormalBean;
import com.wellelia.shoppingguide.presenter.fpresenter.contract.GoodsListPresenter;
import com.wellelia.shoppingguide.ui.activity.NineNieActivity;
import com.wellelia.shoppingguide.ui.fragment.contract.CategoryListView;
import com.wellelia.shoppingguide.ui.widget.BetterRecyclerView;
import com.wellelia.shoppingguide.ui.widget.GoodsListOrderByView;

import java.lang.reflect.Type;
import java.util.ArrayList;

/**
 * 商品列表：九块九子列表（contract.CategoryListView）与 NineNieActivity 中的分类/关键词列表
 * （view.CategoryListView）共用。两种视图的取值方法名不同，由下面的小方法统一。
 */
public class GoodsListPresenterImpl implements GoodsListPresenter {

    private static final int PAGE_SIZE = 10;
    /**
     * Gson type used to parse each page response into an ApiClient.Page of GoodsNormalBean.
     */
    private static final Type PAGE_TYPE = new TypeToken<ApiClient.Page<GoodsNormalBean>>() {
    }.getType();

    /** 二者只有一个非空 **/
    private com.wellelia.shoppingguide.ui.fragment.view.CategoryListView listView;
    private CategoryListView nineView;

    private RecForecastGoodsListAdapter adapter;
    /**
     * Stays empty unless the host is NineNieActivity and its intent carries a keyword extra.
     */
    private String keyword = "";
    private int page;
    /**
     * Number of goods in the adapter. The footer sits at this position, which checkLoadMore tests.
     */
    private int loadedCount;
    private int total;
    /** 每次重新加载第一页加一，过期的回调丢弃 **/
    private int requestId;
    /**
     * True from the start of a next-page request until its reply, blocking further next-page
     * requests.
     */
    private boolean loadingMore;

    private final View.OnClickListener toTopListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (recycler() == null) return;
            recycler().scrollToPosition(0);
            // Position 1 keeps the counter bar hidden, because 1 is not above PAGE_SIZE / 2.
            updateListPosition(1);
        }
    };

    public GoodsListPresenterImpl(com.wellelia.shoppingguide.ui.fragment.view.CategoryListView view) {
        this.listView = view;
    }

    public GoodsListPresenterImpl(CategoryListView view) {
        this.nineView = view;
    }

    // ————————————————————— 两种视图的统一取值 —————————————————————

    private Activity host() {
        // If listView is null, nineView is used; each constructor sets exactly one of them.
        return listView != null ? listView.getHostActivity() : nineView.getHostActivity();
    }

    private BetterRecyclerView recycler() {
        return listView != null ? listView.getRecyclerView() : nineView.getRecyclerGoodsList();
    }

    private GoodsListOrderByView orderView() {
        return listView != null ? listView.getOrderView() : nineView.getOrderView();
    }

    private SwipeToLoadLayout swipe() {
        return listView != null ? listView.getSwipeLayout() : nineView.getSwipeLayout();
    }

    private GridLayoutManager layoutManager() {
        return listView != null ? listView.getLayoutManager() : nineView.getLayoutManager();
    }

    private LinearLayout loadingLayout() {
        return listView != null ? listView.getLoadingLayout() : nineView.getLoadingLayout();
    }

    private LinearLayout errorLayout() {
        return listView != null ? listView.getErrorLinearLayout() : nineView.getErrorLayout();
    }

    private Button reloadButton() {
        return listView != null ? listView.getReloadButton() : nineView.getErrorReloadButton();
    }

    private static void show(View v, boolean visible) {
        // Checks for null because several widgets exist on only one of the two screens.
        if (v != null) v.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    private static void setText(TextView v, String text) {
        if (v != null) v.setText(text);
    }

    // ————————————————————— GoodsListPresenter —————————————————————

    @Override
    public void prepareList() {
        Activity activity = host();
        if (activity instanceof NineNieActivity && activity.getIntent().getStringExtra("keyword") != null) {
            keyword = activity.getIntent().getStringExtra("keyword");
        }
        adapter = new RecForecastGoodsListAdapter(activity, new ArrayList<GoodsNormalBean>());
        adapter.setOnItemClickListener(new RecForecastGoodsListAdapter.ForecastItemClickListener() {
            @Override
            public void onItemClick(View v, int pos) {
                String url = adapter.getGoods(pos).getUrl();
                // Goods without a URL ignore the tap.
                if (url != null && url.length() > 0) {
                    IndexTodayPresenter.openUrl(v.getContext(), url);
                }
            }
        });
        recycler().setAdapter(adapter);
        recycler().addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // The float switches only when the scroll state changes, and only on nineView.
                if (nineView != null) showFloat(newState != RecyclerView.SCROLL_STATE_IDLE);
                checkLoadMore();
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                if (layoutManager() == null) return;
                // 只跟随用户滚动（dy != 0），布局后的 (0, 0) 回调不动共用的浮动控件
                if (dy != 0) updateListPosition(layoutManager().findFirstVisibleItemPosition() + 1);
                // Both scroll callbacks check for more goods, so a page also loads when scrolling
                // stops with the footer visible.
                checkLoadMore();
            }
        });
        orderView().setOnOrderChangeListener(new GoodsListOrderByView.OnOrderChangeListener() {
            @Override
            public void onOrderChange(String sort) {
                // Scrolls to the top before reloading, so the new first page is shown from its
                // start.
                recycler().scrollToPosition(0);
                loadFirstPage(true);
            }
        });
        reloadButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadFirstPage(true);
            }
        });
    }

    /**
     * 70002 首次加载（显示加载中），70001 下拉刷新（显示刷新圈）
     */
    @Override
    public void loadData(int type) {
        if (adapter == null) prepareList();
        // Any type other than 70001, not only 70002, shows the loading layout.
        loadFirstPage(type != 70001);
    }

    /**
     * 浮动计数 "当前/总数"（当前 = 顶部条目的序号），只有九块九列表有；离开首屏才显示，点"回顶部"回到顶部
     */
    @Override
    public void updateListPosition(int position) {
        if (nineView == null || nineView.getTopBar() == null) return;
        // The shown number is clamped to 1..total. With total 35, position 0 shows 1 and position
        // 50 shows 35; with total 0 it shows 1.
        int current = Math.max(1, Math.min(position, total));
        setText(nineView.getTopTitle(), String.valueOf(current));
        setText(nineView.getTopSubtitle(), String.valueOf(total));
        // The bar appears only when there are goods and the position is above 5 (PAGE_SIZE / 2
        // with integer division).
        show(nineView.getTopBar(), total > 0 && position > PAGE_SIZE / 2);
        if (recycler() != null) showFloat(recycler().getScrollState() != RecyclerView.SCROLL_STATE_IDLE);
        // 两个九块九列表共用这组浮动控件，由最近更新它的列表接管点击
        nineView.getTopTabLayout().setOnClickListener(toTopListener);
    }

    // ————————————————————— 加载 —————————————————————

    /** 尾部条目（位置 = 已加载数）露出且还有下一页时加载下一页；加载失败的尾部再次滑到时重试 **/
    private void checkLoadMore() {
        // Skips the check while a next page is loading, or once loadedCount has reached total.
        if (adapter == null || loadingMore || loadedCount >= total || layoutManager() == null) return;
        int status = adapter.getFooterStatus();
        if ((status == FooterViewHolder.STATUS_MORE || status == FooterViewHolder.STATUS_ERROR)
                && layoutManager().findLastVisibleItemPosition() >= loadedCount) {
            loadNextPage();
        }
    }

    /** 滚动时显示计数，停下时显示回顶部 **/
    private void showFloat(boolean scrolling) {
        // Reads nineView directly; both callers reach this only when nineView is set.
        show(nineView.getTopBarLayout(), scrolling);
        show(nineView.getTopTabLayout(), !scrolling);
    }

    private String query(int pageNo) {
        String sort = orderView() != null ? orderView().getSort() : "";
        String tag = listView != null ? listView.getCategoryTag() : nineView.getCategoryTag();
        // Each part goes through Uri.encode, so a space or '&' in a keyword stays inside the kw
        // value. Pages are numbered from 1.
        return "goods?tag=" + Uri.encode(tag) + "&kw=" + Uri.encode(keyword) + "&sort=" + Uri.encode(sort)
                + "&page=" + pageNo + "&size=" + PAGE_SIZE;
    }

    private void loadFirstPage(boolean showLoading) {
        // Incrementing first makes every earlier request stale, whether first-page or next-page.
        final int id = ++requestId;
        // Clears the next-page guard, because the id check will discard any pending next-page
        // reply.
        loadingMore = false;
        show(errorLayout(), false);
        if (listView != null) {
            show(listView.getErrorRelativeLayout(), false);
            show(listView.getEmptyLayout(), false);
            show(listView.getLoadingLinearLayout(), false);
        }
        show(loadingLayout(), showLoading);
        ApiClient.get(host(), query(1), PAGE_TYPE, new ApiClient.Callback<ApiClient.Page<GoodsNormalBean>>() {
            @Override
            public void onSuccess(ApiClient.Page<GoodsNormalBean> data) {
                // Stale replies, and replies after the view is gone (recycler null), are ignored.
                if (id != requestId || recycler() == null) return;
                finishFirstPage();
                page = 1;
                total = data.total;
                // A null list counts as empty and leads to the empty state.
                loadedCount = data.list != null ? data.list.size() : 0;
                ArrayList<GoodsNormalBean> goods = new ArrayList<GoodsNormalBean>();
                if (data.list != null) goods.addAll(data.list);
                adapter.setGoods(goods);
                // For example, 10 loaded of a total of 25 gives MORE; 10 of 10 gives END.
                adapter.setFooterStatus(loadedCount < total ? FooterViewHolder.STATUS_MORE : FooterViewHolder.STATUS_END);
                if (goods.isEmpty()) showEmpty();
            }

            @Override
            public void onError(String message) {
                if (id != requestId || recycler() == null) return;
                finishFirstPage();
                showError(message);
            }
        });
    }

    private void finishFirstPage() {
        show(loadingLayout(), false);
        if (swipe() != null) swipe().setRefreshing(false);
    }

    private void loadNextPage() {
        // Keeps the current id, so a first-page reload before this reply arrives makes it stale.
        final int id = requestId;
        loadingMore = true;
        // 在滚动回调里不能通知 RecyclerView 刷新，放到下一轮
        recycler().post(new Runnable() {
            @Override
            public void run() {
                // If the reply has already arrived when this runs, loadingMore is false and the
                // final footer status is not overwritten.
                if (loadingMore) adapter.setFooterStatus(FooterViewHolder.STATUS_LOADING);
            }
        });
        ApiClient.get(host(), query(page + 1), PAGE_TYPE, new ApiClient.Callback<ApiClient.Page<GoodsNormalBean>>() {
            @Override
            public void onSuccess(ApiClient.Page<GoodsNormalBean> data) {
                if (id != requestId || recycler() == null) return;
                loadingMore = false;
                // page only advances on success, so a failed page is fetched again on retry.
                page++;
                total = data.total;
                if (data.list != null) {
                    adapter.appendGoods(data.list);
                    loadedCount += data.list.size();
                }
                // An empty page ends the list even while loadedCount is below total, so a total
                // larger than what the server returns cannot cause repeated requests. With total
                // 25 and pages of 10, 10 and 5, loadedCount goes 10, 20, 25, and the third page
                // sets END.
                adapter.setFooterStatus(loadedCount < total && data.list != null && !data.list.isEmpty() ? FooterViewHolder.STATUS_MORE : FooterViewHolder.STATUS_END);
            }

            @Override
            public void onError(String message) {
                if (id != requestId || recycler() == null) return;
                loadingMore = false;
                // The ERROR footer lets checkLoadMore retry when the footer is scrolled into view
                // again.
                adapter.setFooterStatus(FooterViewHolder.STATUS_ERROR);
            }
        });
    }

    /** 空结果：分类/关键词列表显示 NineNieActivity 的空布局，九块九列表在错误布局里提示无商品 **/
    private void showEmpty() {
        // listView screens without an empty layout fall back to the error layout, as nineView
        // does.
        if (listView != null && listView.getEmptyLayout() != null) {
            show(listView.getEmptyLayout(), true);
        } else {
            showErrorLayout(host().getString(R.string.list_empty));
        }
    }

    private void showError(String message) {
        // Only listView has the detail layout, which also shows the raw error message.
        if (listView != null) {
            setText(listView.getErrorTipText(), host().getString(R.string.list_error));
            setText(listView.getErrorSubText(), message);
            show(listView.getErrorRelativeLayout(), true);
        }
        showErrorLayout(host().getString(R.string.list_error));
    }

    private void showErrorLayout(String text) {
        LinearLayout error = errorLayout();
        if (error == null) return;
        // The tip view is looked up by id inside the error layout; if it is absent, setText skips
        // it.
        TextView tip = (TextView) error.findViewById(R.id.tv_error_reminder);
        setText(tip, text);
        show(error, true);
    }
}
