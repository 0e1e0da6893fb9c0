/*
 * Shows a category's goods under two fixed headers, the category image at position 0 and the order
 * bar at position 1, followed by goods cells and one load-more footer. Goods index i sits at
 * position i + 2, so the list always has goods.size() + 3 rows. setGoods replaces the first page
 * and appendGoods adds later pages; both take the footer state, and setFooterStatus changes only
 * that state. The order and footer listeners are fixed at construction and are handed to the order
 * view and the footer on each bind.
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
import com.wellelia.shoppingguide.adapter.holder.TodayCategoryListHeader1VH;
import com.wellelia.shoppingguide.adapter.holder.TodayCategoryListHeader2VH;
import com.wellelia.shoppingguide.model.GoodsNormalBean;
import com.wellelia.shoppingguide.presenter.fpresenter.IndexTodayPresenter;
import com.wellelia.shoppingguide.ui.widget.GoodsListOrderByView;

import java.util.ArrayList;
import java.util.List;

/**
 * 今日分类列表：分类图片头部 + 排序栏头部 + 商品网格 + 加载更多尾部
 */
public class RecTodayCategoryListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Only TYPE_GOODS takes one span; the span lookup gives every other type the full width of 2.
     */
    private static final int TYPE_IMAGE = 0, TYPE_ORDER = 1, TYPE_GOODS = 2, TYPE_FOOTER = 3;
    /** 两个头部 **/
    private static final int HEADER_COUNT = 2;

    private Activity activity;
    private String categoryImage;
    private GoodsListOrderByView.OnOrderChangeListener orderListener;
    private View.OnClickListener footerClickListener;
    private List<GoodsNormalBean> goods = new ArrayList<>();
    private int footerStatus = FooterViewHolder.STATUS_MORE;

    public RecTodayCategoryListAdapter(Activity activity, String categoryImage,
                                       GoodsListOrderByView.OnOrderChangeListener orderListener,
                                       View.OnClickListener footerClickListener) {
        this.activity = activity;
        this.categoryImage = categoryImage;
        this.orderListener = orderListener;
        this.footerClickListener = footerClickListener;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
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
        // Two headers plus one footer, so an empty goods list still yields 3 rows.
        return goods.size() + HEADER_COUNT + 1;
    }

    @Override
    public int getItemViewType(int position) {
        if (position < HEADER_COUNT) {
            return position == 0 ? TYPE_IMAGE : TYPE_ORDER;
        }
        // With 4 goods, positions 2 to 5 are goods and position 6 is the footer.
        return position < goods.size() + HEADER_COUNT ? TYPE_GOODS : TYPE_FOOTER;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == TYPE_IMAGE) {
            return new TodayCategoryListHeader1VH(inflater.inflate(R.layout.item_header_category1, parent, false), activity);
        } else if (viewType == TYPE_ORDER) {
            return new TodayCategoryListHeader2VH(inflater.inflate(R.layout.item_header_category2, parent, false), activity);
        } else if (viewType == TYPE_GOODS) {
            View view = inflater.inflate(R.layout.item_recycler_forecast_goods_list_grid, parent, false);
            return new ForecastGoodsListGridVH(view, activity.getApplicationContext());
        }
        return new FooterViewHolder(inflater.inflate(R.layout.layout_refresh_load_footer, parent, false), activity);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof TodayCategoryListHeader1VH) {
            ((TodayCategoryListHeader1VH) holder).loadCategoryImage(categoryImage);
        } else if (holder instanceof TodayCategoryListHeader2VH) {
            ((TodayCategoryListHeader2VH) holder).showOrderView();
            ((TodayCategoryListHeader2VH) holder).orderView.setOnOrderChangeListener(orderListener);
        } else if (holder instanceof ForecastGoodsListGridVH) {
            // Skips the two headers: position 2 is goods index 0.
            final GoodsNormalBean bean = goods.get(position - HEADER_COUNT);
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
        }
    }

    /** 第一页：替换商品（头部保持不动，排序栏的选择不丢失） **/
    public void setGoods(List<GoodsNormalBean> list, int footerStatus) {
        // The old size is read before the list is replaced because the removal range needs it.
        int old = goods.size();
        goods = new ArrayList<>(list);
        this.footerStatus = footerStatus;
        // Removing and inserting only from position 2 on, instead of a full data set change,
        // leaves both header rows untouched, so the order bar keeps its state. Each range counts
        // the goods plus the footer: 20 old goods remove 21 rows and 8 new goods insert 9.
        notifyItemRangeRemoved(HEADER_COUNT, old + 1);
        notifyItemRangeInserted(HEADER_COUNT, goods.size() + 1);
    }

    /** 下一页：追加商品 **/
    public void appendGoods(List<GoodsNormalBean> list, int footerStatus) {
        // The insert point is the current footer position; with 20 goods it is 22, and the footer
        // then moves below the new goods.
        int start = goods.size() + HEADER_COUNT;
        goods.addAll(list);
        this.footerStatus = footerStatus;
        notifyItemRangeInserted(start, list.size());
        // Rebinds the footer, which now sits at the new last position, so it shows the new
        // footerStatus.
        notifyItemChanged(getItemCount() - 1);
    }

    public void setFooterStatus(int footerStatus) {
        this.footerStatus = footerStatus;
        notifyItemChanged(getItemCount() - 1);
    }

    public int getGoodsCount() {
        return goods.size();
    }
}
