/*
 * Lays out the today's-new list with a banner header at position 0, one grid cell per goods item,
 * and one trailing footer. The footer is the load-more footer while hasMore is true and the
 * yesterday footer once it is false. The owner calls setGoods for the first page and appendGoods
 * for later pages or for yesterday's goods, while setFooterStatus and the footer click listener
 * drive the load-more footer in between.
 */
package com.wellelia.shoppingguide.adapter;

import android.app.Activity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dataoke.shoppingguide.app419719.R;
import com.wellelia.shoppingguide.adapter.holder.FooterViewHolder;
import com.wellelia.shoppingguide.adapter.holder.ForecastGoodsListGridVH;
import com.wellelia.shoppingguide.adapter.holder.XbtjFooterVH;
import com.wellelia.shoppingguide.adapter.holder.XbtjHeaderVH;
import com.wellelia.shoppingguide.model.GoodsNormalBean;
import com.wellelia.shoppingguide.presenter.fpresenter.IndexTodayPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * 今日上新列表：Banner 头部 + 商品网格 + 尾部（还有更多页时为加载更多，否则为“加载昨日”）
 */
public class RecNewsArrivalListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The span lookup gives every type except TYPE_GOODS the full two-span width.
     */
    private static final int TYPE_HEADER = 0, TYPE_GOODS = 1, TYPE_FOOTER = 2, TYPE_XBTJ_FOOTER = 3;

    private Activity activity;
    private List<GoodsNormalBean> goods = new ArrayList<>();
    private List<String> banners = new ArrayList<>();
    /** 今日还有更多页 **/
    private boolean hasMore = true;
    /** 昨日上新已追加 **/
    private boolean yesterdayLoaded = false;
    /**
     * Last state pushed to the load-more footer; it goes back to STATUS_MORE whenever goods are
     * replaced or appended.
     */
    private int footerStatus = FooterViewHolder.STATUS_MORE;
    private View.OnClickListener footerClickListener;

    public RecNewsArrivalListAdapter(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        // The lookup is installed only for a grid manager; header and footer take 2 spans and
        // goods take 1, so goods fill rows of two.
        if (manager instanceof GridLayoutManager) {
            ((GridLayoutManager) manager).setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // 头部、尾部占满一行
                    return getItemViewType(position) == TYPE_GOODS ? 1 : 2;
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // There is always one header and one footer, so an empty goods list still shows 2 rows.
        return goods.size() + 2;
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return TYPE_HEADER;
        } else if (position <= goods.size()) {
            return TYPE_GOODS;
        }
        // The footer kind follows hasMore, so when hasMore changes, the view type at the last
        // position changes and that row must be notified.
        return hasMore ? TYPE_FOOTER : TYPE_XBTJ_FOOTER;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == TYPE_HEADER) {
            return new XbtjHeaderVH(inflater.inflate(R.layout.item_header_xbtj, parent, false), activity);
        } else if (viewType == TYPE_GOODS) {
            View view = inflater.inflate(R.layout.item_recycler_forecast_goods_list_grid, parent, false);
            return new ForecastGoodsListGridVH(view, activity.getApplicationContext());
        } else if (viewType == TYPE_FOOTER) {
            return new FooterViewHolder(inflater.inflate(R.layout.layout_refresh_load_footer, parent, false), activity);
        }
        return new XbtjFooterVH(inflater.inflate(R.layout.item_footer_xbtj, parent, false), activity);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof XbtjHeaderVH) {
            ((XbtjHeaderVH) holder).bindBanners(banners);
        } else if (holder instanceof ForecastGoodsListGridVH) {
            // Position 1 holds goods index 0 because the header sits at 0.
            final GoodsNormalBean bean = goods.get(position - 1);
            ((ForecastGoodsListGridVH) holder).setChecked(false);
            ((ForecastGoodsListGridVH) holder).bindGoods(bean);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    IndexTodayPresenter.openUrl(activity, bean.getUrl());
                }
            });
        } else if (holder instanceof FooterViewHolder) {
            ((FooterViewHolder) holder).updateStatus(footerStatus, "");
            holder.itemView.setOnClickListener(footerClickListener);
        } else if (holder instanceof XbtjFooterVH) {
            ((XbtjFooterVH) holder).bindClickListener();
            ((XbtjFooterVH) holder).yesterdayLayout.setVisibility(yesterdayLoaded ? View.GONE : View.VISIBLE);
        }
    }

    public void setBanners(List<String> banners) {
        this.banners = banners;
        notifyItemChanged(0);
    }

    /** 第一页：替换数据 **/
    public void setGoods(List<GoodsNormalBean> list, boolean hasMore) {
        // Copies the list so that later appends leave the caller's list unchanged, and clears
        // yesterdayLoaded so the yesterday entry shows again for the new first page.
        goods = new ArrayList<>(list);
        this.hasMore = hasMore;
        yesterdayLoaded = false;
        footerStatus = FooterViewHolder.STATUS_MORE;
        notifyDataSetChanged();
    }

    /** 下一页或昨日上新：追加数据 **/
    public void appendGoods(List<GoodsNormalBean> list, boolean hasMore, boolean yesterday) {
        // New goods start right after the last goods row; with 10 goods they go to positions 11
        // and on, and the footer moves below them.
        int start = goods.size() + 1;
        goods.addAll(list);
        this.hasMore = hasMore;
        // Once true, this stays true until setGoods, so a later page append with yesterday false
        // keeps it.
        yesterdayLoaded = yesterdayLoaded || yesterday;
        footerStatus = FooterViewHolder.STATUS_MORE;
        notifyItemRangeInserted(start, list.size());
        // The footer is rebound because a change to hasMore or yesterdayLoaded can change its type
        // or its content.
        notifyItemChanged(getItemCount() - 1);
    }

    public void setFooterStatus(int footerStatus) {
        this.footerStatus = footerStatus;
        notifyItemChanged(getItemCount() - 1);
    }

    /** 尾部点击（加载失败后重试） **/
    public void setOnFooterClickListener(View.OnClickListener listener) {
        this.footerClickListener = listener;
    }

    public int getGoodsCount() {
        return goods.size();
    }
}
