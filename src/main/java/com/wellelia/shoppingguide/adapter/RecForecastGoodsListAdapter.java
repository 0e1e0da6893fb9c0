/*
 * Lays out forecast goods in a two-column grid with a load-more footer at the end. getItemCount
 * and getItemViewType read the parity of the goods count. An even count gives goods followed by
 * the footer. An odd count inserts a placeholder cell after the last goods, so the footer, which
 * spans both columns through the span lookup, starts on a new row. appendGoods adds beans one at a
 * time and keeps the placeholder in step. setFooterStatus rebinds only the footer.
 */
package com.wellelia.shoppingguide.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.dataoke.shoppingguide.app419719.R;
import com.wellelia.shoppingguide.adapter.holder.FixFooterViewHolder;
import com.wellelia.shoppingguide.adapter.holder.FooterViewHolder;
import com.wellelia.shoppingguide.adapter.holder.ForecastGoodsListGridVH;
import com.wellelia.shoppingguide.adapter.holder.ForecastGoodsListLinearVH;
import com.wellelia.shoppingguide.model.GoodsNormalBean;

import java.util.List;

public class RecForecastGoodsListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static int viewTypeBase = 50001;

    /*活动Activity*/
    private Activity activity;
    /*上下文*/
    private Context context;
    /*数据集合*/
    private List<GoodsNormalBean> goods;
    /*Item点击事件*/
    private ForecastItemClickListener clickListener;

    /** 添加头部条目 **/
    private int headerOffset = 0;

    /** 尾部加载更多状态  **/
    private int footerStatus = FooterViewHolder.STATUS_MORE;

    /**
     * Sets no fields. getItemCount reads goods, so setGoods must supply a list before the adapter
     * is used.
     */
    public RecForecastGoodsListAdapter() {
    }

    /**
     * Keeps the activity for footer holders and its application context for the grid holders.
     */
    public RecForecastGoodsListAdapter(Activity activity, List<GoodsNormalBean> list) {
        this.activity = activity;
        this.context = this.activity.getApplicationContext();
        this.goods = list;
    }

    /**
     * The lookup calls getItemViewType: the footer, type -1, spans 2 cells and every other item
     * spans 1. With 5 goods the rows are (0,1), (2,3), (4, placeholder 5), then the footer at 6
     * alone.
     */
    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);

        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        if (manager instanceof GridLayoutManager) {
            GridLayoutManager gridManager = (GridLayoutManager) manager;
            gridManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // 1. 刷新尾部条目跨度
                    if (getItemViewType(position) == -1) {
                        return 2;
                    }
                    // 2. 数据集条目跨度
                    return 1;
                }
            });
        }
    }

    /** 为尾部条目服务，计算跨度 **/
    private int trailingSpan = 0;

    /** 数据长度 **/
    @Override
    public int getItemCount() {
        // For example, 4 goods give 5 items and 5 goods give 7: five goods, one placeholder and
        // the footer.
        if (goods.size() % 2 == 0) {
            // 数据为偶数 = 数据长度 + 刷新尾部条目长度
            return goods.size() + 1;
        } else {
            // 数据为奇数 = 数据长度 + 刷新尾部条目长度 + 余数占位 条目长度
            return goods.size() + 2;
        }
    }

    /** 绑定视图 **/
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        // Goods holders map position straight to a data index, since headerOffset stays 0.
        if (holder instanceof ForecastGoodsListGridVH) {
            GoodsNormalBean goodsBean = goods.get(position - headerOffset);
            ForecastGoodsListGridVH itemHolder = (ForecastGoodsListGridVH) holder;
            // Clears the checked state on every bind, so a reused holder does not keep the check
            // from the goods it showed before.
            itemHolder.setChecked(false);
            itemHolder.bindGoods(goodsBean);// 设置数据
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int pos = holder.getAdapterPosition();
                    clickListener.onItemClick(view, pos);
                }
            });
        } else if (holder instanceof ForecastGoodsListLinearVH) {
            GoodsNormalBean goodsBean = goods.get(position - headerOffset);
            ForecastGoodsListLinearVH itemHolder = (ForecastGoodsListLinearVH) holder;
            itemHolder.setChecked(false);
            itemHolder.bindGoods(goodsBean);// 设置数据
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int pos = holder.getAdapterPosition();
                    clickListener.onItemClick(view, pos);
                }
            });
        } else if (holder instanceof FooterViewHolder) {
            // 更新刷新尾部条目状态
            ((FooterViewHolder) holder).updateStatus(footerStatus, "");
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                }
            });
        }
    }

    /** 点击监听 **/
    public void setOnItemClickListener(ForecastItemClickListener listener) {
        this.clickListener = listener;
    }

    // ————————————————————— 设置数据 —————————————————————

    /** 末尾增加数据 **/
    public void appendGoods(List<GoodsNormalBean> list) {
        // Each bean is added and notified one at a time, so every insertion is reported against
        // the list size at that moment: an odd size inserts the bean and a new placeholder, an even
        // size turns the placeholder into the bean.
        for (GoodsNormalBean bean : list) {
            int position = goods.size() + headerOffset;
            goods.add(bean);
            if (goods.size() % 2 == 0) {
                notifyItemChanged(position);
            } else {
                notifyItemRangeInserted(position, 2);
            }
        }
    }

    /** 设置尾部加载更多状态 **/
    public void setFooterStatus(int footerStatus) {
        this.footerStatus = footerStatus;
        // The footer is the last item, so only the footer rebinds to show the new state.
        notifyItemChanged(getItemCount() - 1);
    }

    /** 获取尾部加载更多状态 **/
    public int getFooterStatus() {
        return footerStatus;
    }

    /** 覆盖更新数据列表 **/
    public void setGoods(List<GoodsNormalBean> list) {
        // Replaces the list reference without copying and rebinds everything. Later appendGoods
        // calls add to this same list.
        this.goods = list;
        notifyDataSetChanged();
    }

    /** 获取列表数据，便于Mapping **/
    public GoodsNormalBean getGoods(int position) {
        // Converts an adapter position from the click listener into a goods index. The placeholder
        // and footer positions are not valid here.
        return goods.get(position - headerOffset);
    }

    // ————————————————————— Holder类型 —————————————————————

    /** 判断holder类型 **/
    @Override
    public int getItemViewType(int position) {
        // Also writes headerOffset and trailingSpan as side effects. Even case, 4 goods: the count
        // is 5, positions 0–3 return 0, and position 4 returns -1.
        if (goods.size() % 2 == 0) {
            // 数据为偶数 = 数据长度 + 刷新尾部条目 ==> 占一格
            trailingSpan = 1;
            if (position + trailingSpan == getItemCount()) {
                position = -1;// 尾部==-1
            } else if (position <= goods.size()) {
                headerOffset = 0;
                position = 0;// 占1格
            }
        } else {
            // 数据为奇数 = 数据长度 + 余数占位 + 刷新尾部条目 ==> 尾部占一格
            trailingSpan = 1;
            // Odd case: for 5 goods, position 6 + 1 == 7 makes index 6 the footer. Index 5 fails
            // both tests and returns 5, which becomes the placeholder holder beside the last goods.
            if (position + trailingSpan == getItemCount()) {
                position = -1;// 尾部==-1
            } else if (position < goods.size()) {
                headerOffset = 0;
                position = 0;// 占1格
            }
        }
        return position;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // -1 builds the footer and 0 builds a grid goods cell. Any other value is the
        // placeholder's odd index, which reuses the footer layout inside a FixFooterViewHolder.
        if (viewType == -1) {
            // 尾部刷新
            View footerView = View.inflate(parent.getContext(), R.layout.layout_refresh_load_footer, null);
            return new FooterViewHolder(footerView, activity);
        } else if (viewType == 0) {
            // 数据列表格式
            View view = View.inflate(parent.getContext(), R.layout.item_recycler_forecast_goods_list_grid, null);
            return new ForecastGoodsListGridVH(view, context);
        } else {
            // 尾部占位
            View footerView = View.inflate(parent.getContext(), R.layout.layout_refresh_load_footer, null);
            return new FixFooterViewHolder(footerView, activity);
        }
    }

    /**
     * Both window attach and detach hooks are left empty.
     */
    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder h) {
    }

    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder h) {
    }

    /** 预告-条目点击监听 **/
    public interface ForecastItemClickListener {
        void onItemClick(View v, int pos);
    }

}
