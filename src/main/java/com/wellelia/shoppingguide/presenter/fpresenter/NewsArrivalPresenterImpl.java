/*
 * Pages the new-arrivals list. loadData fetches the "banners?type=xbtj" header and the first
 * "goods?day=0" page. Reaching the last item or tapping the footer loads the next page while more
 * remain. page, total and loading track progress: loading blocks overlapping requests, and
 * page*PAGE_SIZE<total decides whether more exist. The constructor puts the newest instance in a
 * static field so that appendYesterday can add yesterday's goods at the end, counted in
 * yesterdayCount. updateListPosition drives a floating bar that shows the position and total
 * count, and tapping it scrolls back to the top.
 */
package com.wellelia.shoppingguide.presenter.fpresenter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dataoke.shoppingguide.app419719.R;
import com.google.gson.reflect.TypeToken;
import com.wellelia.shoppingguide.adapter.RecNewsArrivalListAdapter;
import com.wellelia.shoppingguide.adapter.holder.FooterViewHolder;
import com.wellelia.shoppingguide.data.api.ApiClient;
import com.wellelia.shoppingguide.model.GoodsNormalBean;
import com.wellelia.shoppingguide.presenter.fpresenter.contract.NewsArrivalPresenter;
import com.wellelia.shoppingguide.ui.fragment.contract.NewsArrivalView;

import java.lang.reflect.Type;
import java.util.List;

/**
 * 今日上新：第一页、下拉刷新、滚动到底加载下一页、昨日上新追加、浮动计数与回到顶部
 */
public class NewsArrivalPresenterImpl implements NewsArrivalPresenter {

    /**
     * Used both as the request size and in the more-pages test.
     */
    public static final int PAGE_SIZE = 10;
    /**
     * Gson type for a Page of GoodsNormalBean, from which list and total are read.
     */
    public static final Type PAGE_TYPE = new TypeToken<ApiClient.Page<GoodsNormalBean>>() {
    }.getType();

    /** 当前页面的 presenter，供 XbtjPresenter 追加昨日上新 **/
    private static NewsArrivalPresenterImpl live;

    private NewsArrivalView view;
    private RecNewsArrivalListAdapter adapter;
    /**
     * 1-based number of the last page loaded successfully.
     */
    private int page = 1;
    /**
     * The server's item count, set from each successful response.
     */
    private int total = 0;
    /** 已追加的昨日上新数，计入浮动计数的总数 **/
    private int yesterdayCount = 0;
    /**
     * True from the start of a request until its callback runs, whichever way it ends.
     */
    private boolean loading = false;

    public NewsArrivalPresenterImpl(NewsArrivalView view) {
        this.view = view;
        // The last instance constructed replaces any earlier one.
        live = this;
    }

    public static NewsArrivalPresenterImpl getLive() {
        return live;
    }

    public Activity getContext() {
        return view.getHostActivity();
    }

    @Override
    public void prepareList() {
        adapter = new RecNewsArrivalListAdapter(view.getHostActivity());
        adapter.setOnFooterClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadNextPage();
            }
        });
        RecyclerView recyclerView = view.getRecyclerNewsArrival();
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // The first visible adapter position becomes the number shown in the floating bar.
                updateListPosition(view.getLayoutManager().findFirstVisibleItemPosition());
                // True once the last item, including the footer, is visible. It fires on every
                // scroll event, so loadNextPage's guard stops repeated requests.
                if (view.getLayoutManager().findLastVisibleItemPosition() >= adapter.getItemCount() - 1) {
                    loadNextPage();
                }
            }
        });
    }

    @Override
    public void loadData() {
        // Prepares the list only once, so a retry from the error button does not attach a second
        // adapter or scroll listener.
        if (adapter == null) {
            prepareList();
        }
        ApiClient.get(view.getHostActivity(), "banners?type=xbtj", new TypeToken<List<String>>() {
        }.getType(), new ApiClient.Callback<List<String>>() {
            @Override
            public void onSuccess(List<String> banners) {
                // Banners are set on their own, separately from the goods pages.
                adapter.setBanners(banners);
            }

            @Override
            public void onError(String message) {
                // Banner 加载失败时头部保持为空，商品列表的错误由 loadPage 处理
            }
        });
        // Page 1 replaces the list on success and resets yesterdayCount.
        loadPage(1);
    }

    @Override
    public void updateListPosition(int position) {
        if (view.getTopBar() == null) {
            return;
        }
        // Clamped to at least 1, so position 0 shows "1".
        view.getTopTitle().setText(String.valueOf(Math.max(position, 1)));
        // Example: total 57 plus 10 appended from yesterday shows "67".
        view.getTopSubtitle().setText(String.valueOf(total + yesterdayCount));
        // Shown only after scrolling past position 1.
        view.getTopBar().setVisibility(position > 1 ? View.VISIBLE : View.GONE);
        // Set again on every scroll event, with the same effect each time.
        view.getTopTabLayout().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                view.getRecyclerNewsArrival().scrollToPosition(0);
                view.getTopBar().setVisibility(View.GONE);
            }
        });
    }

    /** 昨日上新追加到列表末尾 **/
    public void appendYesterday(List<GoodsNormalBean> list) {
        // Appended with the more-pages flag off. The third flag is true here and false for normal
        // pages.
        adapter.appendGoods(list, false, true);
        yesterdayCount += list.size();
    }

    private void loadNextPage() {
        // Example: page 3, size 10, total 35 gives 30 < 35, so page 4 loads. After that, 40 >= 35
        // stops further loads. With a total of 30, 30 < 30 is false and nothing loads.
        if (!loading && page * PAGE_SIZE < total) {
            adapter.setFooterStatus(FooterViewHolder.STATUS_LOADING);
            loadPage(page + 1);
        }
    }

    private void loadPage(final int target) {
        loading = true;
        ApiClient.get(view.getHostActivity(), "goods?day=0&page=" + target + "&size=" + PAGE_SIZE, PAGE_TYPE,
                new ApiClient.Callback<ApiClient.Page<GoodsNormalBean>>() {
                    @Override
                    public void onSuccess(ApiClient.Page<GoodsNormalBean> data) {
                        // Cleared before the destroyed-view check, so a stale callback does not
                        // leave later loads blocked.
                        loading = false;
                        if (view.getSwipeLayout() == null) {
                            return; // 视图已销毁
                        }
                        // Updated only on success, so a failed page 4 leaves page at 3 and a retry
                        // asks for page 4 again.
                        page = target;
                        total = data.total;
                        boolean hasMore = page * PAGE_SIZE < total;
                        // Page 1 replaces the whole list, dropping any appended yesterday items,
                        // and their count is reset with it.
                        if (target == 1) {
                            yesterdayCount = 0;
                            adapter.setGoods(data.list, hasMore);
                        } else {
                            adapter.appendGoods(data.list, hasMore, false);
                        }
                        view.getSwipeLayout().setRefreshing(false);
                        view.getSwipeLayout().setVisibility(View.VISIBLE);
                        view.getErrorLayout().setVisibility(View.GONE);
                    }

                    @Override
                    public void onError(String message) {
                        loading = false;
                        if (view.getSwipeLayout() == null) {
                            return;
                        }
                        view.getSwipeLayout().setRefreshing(false);
                        // A failed later page only marks the footer as error. The footer click
                        // calls loadNextPage, which retries the same page.
                        if (target > 1) {
                            adapter.setFooterStatus(FooterViewHolder.STATUS_ERROR);
                            return;
                        }
                        // A failed first page swaps the list for the error layout. Its reload
                        // calls loadData, so the banners are fetched again too.
                        view.getSwipeLayout().setVisibility(View.GONE);
                        view.getErrorLayout().setVisibility(View.VISIBLE);
                        view.getErrorLayout().findViewById(R.id.btn_error_reload).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                loadData();
                            }
                        });
                    }
                });
    }
}
