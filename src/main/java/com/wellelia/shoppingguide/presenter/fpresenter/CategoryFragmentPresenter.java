/*
 * Shows one category's goods as a paged list with a floating position counter and a back-to-top
 * button. Page 1 loads on start and again when the sort changes; further pages load when the list
 * is scrolled to its end or when the adapter's click callback fires. loadData builds the adapter
 * and listeners once, then requests page 1. loadPage asks the goods API for the category tag,
 * sort, page and size, and its callbacks update page, total and loading. The counter views are
 * static members of IndexTodayNewsFragment, which this list shares with that fragment.
 */
package com.wellelia.shoppingguide.presenter.fpresenter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.wellelia.shoppingguide.adapter.RecTodayCategoryListAdapter;
import com.wellelia.shoppingguide.adapter.holder.FooterViewHolder;
import com.wellelia.shoppingguide.data.api.ApiClient;
import com.wellelia.shoppingguide.model.GoodsNormalBean;
import com.wellelia.shoppingguide.model.db.Today_Classify;
import com.wellelia.shoppingguide.presenter.fpresenter.contract.CategoryPresenter;
import com.wellelia.shoppingguide.ui.fragment.index.IndexTodayNewsFragment;
import com.wellelia.shoppingguide.ui.fragment.view.CategoryView;
import com.wellelia.shoppingguide.ui.widget.GoodsListOrderByView;

/**
 * 今日分类页：分类图片、排序、第一页、下拉刷新、滚动到底加载下一页、浮动计数与回到顶部
 */
public class CategoryFragmentPresenter implements CategoryPresenter {

    private static final int PAGE_SIZE = NewsArrivalPresenterImpl.PAGE_SIZE;

    private CategoryView view;
    private RecTodayCategoryListAdapter adapter;
    /**
     * Sort key sent to the API. It stays empty until the order view reports a change.
     */
    private String sort = "";
    /**
     * Last page loaded successfully. It only advances in onSuccess, so a page that failed is
     * requested again next time.
     */
    private int page = 1;
    private int total = 0;
    /**
     * True while a request is out. It stops loadNextPage from stacking requests during repeated
     * scroll callbacks.
     */
    private boolean loading = false;

    public CategoryFragmentPresenter(CategoryView view) {
        this.view = view;
    }

    @Override
    public void loadData() {
        if (adapter == null) {
            prepareList();
        }
        loadPage(1);
    }

    @Override
    public void setListPosition(int position) {
        if (IndexTodayNewsFragment.getFloatBtnLayout() == null) {
            return;
        }
        // Shows the first visible position minus one, with a floor of 1: positions 0 and 2 both
        // show 1, and position 10 shows 9.
        IndexTodayNewsFragment.getCurrentNumView().setText(String.valueOf(Math.max(position - 1, 1)));
        IndexTodayNewsFragment.getTotalNumView().setText(String.valueOf(total));
        // The counter appears only once the first visible position is past 2.
        IndexTodayNewsFragment.getFloatBtnLayout().setVisibility(position > 2 ? View.VISIBLE : View.GONE);
        // The listener is set again on every call, so back-to-top always scrolls this list.
        IndexTodayNewsFragment.getFloatToTopLayout().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                view.getRecyclerView().scrollToPosition(0);
                IndexTodayNewsFragment.getFloatBtnLayout().setVisibility(View.GONE);
            }
        });
    }

    /** 列表适配器：分类图片取自今日分类数据，排序变化重新加载第一页 **/
    private void prepareList() {
        String image = "";
        // The image comes from the category whose cid equals this view's tag. If several match,
        // the last one wins; if none match, the image stays an empty string.
        for (Today_Classify classify : IndexTodayPresenter.todayClassifyList) {
            if (classify.getCid().equals(view.getCategoryTag())) {
                image = classify.getImage();
            }
        }
        adapter = new RecTodayCategoryListAdapter(view.getHostActivity(), image,
                new GoodsListOrderByView.OnOrderChangeListener() {
                    @Override
                    public void onOrderChange(String newSort) {
                        sort = newSort;
                        loadPage(1);
                    }
                }, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Goes through loadNextPage, so its guard against parallel loads and loads
                        // past the end also applies to this click.
                        loadNextPage();
                    }
                });
        view.getRecyclerView().setAdapter(adapter);
        view.getRecyclerView().addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                setListPosition(view.getLayoutManager().findFirstVisibleItemPosition());
                // Fires whenever the last item is visible. The loading flag and the page check in
                // loadNextPage stop repeated scroll events from starting duplicate requests.
                if (view.getLayoutManager().findLastVisibleItemPosition() >= adapter.getItemCount() - 1) {
                    loadNextPage();
                }
            }
        });
        view.getReloadButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadData();
            }
        });
    }

    private void loadNextPage() {
        // More pages exist while page × PAGE_SIZE is below total. After page 2, with total exactly
        // 2 × PAGE_SIZE, nothing more is requested.
        if (!loading && page * PAGE_SIZE < total) {
            adapter.setFooterStatus(FooterViewHolder.STATUS_LOADING);
            loadPage(page + 1);
        }
    }

    private void loadPage(final int target) {
        loading = true;
        // Each request carries the current sort, so calling loadPage(1) after a sort change
        // restarts the list in the new order.
        String query = "goods?tag=" + view.getCategoryTag() + "&sort=" + sort + "&page=" + target + "&size=" + PAGE_SIZE;
        ApiClient.get(view.getHostActivity(), query, NewsArrivalPresenterImpl.PAGE_TYPE,
                new ApiClient.Callback<ApiClient.Page<GoodsNormalBean>>() {
                    @Override
                    public void onSuccess(ApiClient.Page<GoodsNormalBean> data) {
                        loading = false;
                        if (view.getSwipeLayout() == null) {
                            return; // 视图已销毁
                        }
                        page = target;
                        total = data.total;
                        // Uses the same page × PAGE_SIZE < total rule as loadNextPage to choose
                        // between the MORE and END footer.
                        int status = page * PAGE_SIZE < total ? FooterViewHolder.STATUS_MORE : FooterViewHolder.STATUS_END;
                        // Page 1 replaces the list (first load, reload or sort change); later
                        // pages append to it.
                        if (target == 1) {
                            adapter.setGoods(data.list, status);
                        } else {
                            adapter.appendGoods(data.list, status);
                        }
                        view.getSwipeLayout().setRefreshing(false);
                        view.getSwipeLayout().setVisibility(View.VISIBLE);
                        view.getErrorLinearLayout().setVisibility(View.GONE);
                    }

                    @Override
                    public void onError(String message) {
                        loading = false;
                        if (view.getSwipeLayout() == null) {
                            return;
                        }
                        view.getSwipeLayout().setRefreshing(false);
                        // A failed later page keeps the goods already loaded and marks only the
                        // footer. A failed first page swaps the list for the error layout, which
                        // holds the reload button.
                        if (target > 1) {
                            adapter.setFooterStatus(FooterViewHolder.STATUS_ERROR);
                        } else {
                            view.getSwipeLayout().setVisibility(View.GONE);
                            view.getErrorLinearLayout().setVisibility(View.VISIBLE);
                        }
                    }
                });
    }
}
