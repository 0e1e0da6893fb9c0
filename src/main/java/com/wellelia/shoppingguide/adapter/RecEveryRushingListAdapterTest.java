/*
 * Binds a list of timed flash-sale goods into RecyclerView rows, followed by one footer row, and
 * keeps each row's countdown up to date. onBindViewHolder fills a goods row, resets the views the
 * countdown changes, and registers the holder in rushHolders together with its data index.
 * refreshCountdowns is called from outside this class. It walks those registered holders, reads
 * each bean's remaining count, and passes it to updateCountdown, which resizes the red progress
 * bar, writes hours, minutes and seconds, and collapses rows whose count is zero. setGoodsList
 * swaps in new data and empties the registry, so countdowns only reach rows that are bound again
 * after the swap.
 */
package com.wellelia.shoppingguide.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dataoke.shoppingguide.app419719.R;
import com.wellelia.shoppingguide.adapter.holder.EveryRushListHeaderVH;
import com.wellelia.shoppingguide.adapter.holder.FooterViewHolder;
import com.wellelia.shoppingguide.model.EveryRushGoodsBean;
import com.wellelia.shoppingguide.util.log.AppLogger;
import com.wellelia.shoppingguide.util.common.DimenUtil;
import com.wellelia.shoppingguide.util.format.PriceFormatter;
import com.wellelia.shoppingguide.util.picload.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class RecEveryRushingListAdapterTest extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /********************************************************
     * 初始化相关
     ********************************************************/
    private Context context;
    /**
     * Passed to the header and footer holders. The field above holds the application context,
     * which is used for inflating goods rows, loading images, and reading dimensions and colors.
     */
    private Activity activity;
    /*商品数据集合、实时结束倒计时*/
    private List<EveryRushGoodsBean> goods;
    /*条目点击事件*/
    private EveryRushItemClickListener clickListener;
    /*便于刷新数据替换数据*/
    public List<EveryRushViewHolder> rushHolders = new ArrayList<>();
    /********************************************************
     * 添加头部条目
     ********************************************************/
    private int headerCount = 0;
    /**
     * Only ever assigned 0 in getItemViewType, so for goods rows the adapter position and the data
     * index are the same number.
     */
    private int headerOffset = 0;

    /**
     * Keeps the caller's list reference rather than a copy, so later changes to that list show up
     * at the next bind.
     */
    public RecEveryRushingListAdapterTest(Activity activity, List<EveryRushGoodsBean> list) {
        this.context = activity.getApplicationContext();
        this.activity = activity;
        this.goods = list;
    }

    /**
     * Empty override, so no span setup is done for this list.
     */
    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
    }

    public void setOnItemClickListener(EveryRushItemClickListener listener) {
        this.clickListener = listener;
    }

    /**
     * Type -1 gives the header holder, -2 the footer, and any other value, which is a goods index
     * from getItemViewType, gives a goods row. Goods rows are inflated against the parent without
     * attaching, so they take RecyclerView layout params. Header and footer are inflated with no
     * parent.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == -1) {
            View view = View.inflate(parent.getContext(), R.layout.item_head_every_list, null);
            return new EveryRushListHeaderVH(view,activity);
        } else if (viewType == -2) {
            View view = View.inflate(parent.getContext(), R.layout.layout_refresh_load_footer, null);
            return new FooterViewHolder(view, activity);
        } else {
            View view = LayoutInflater.from(context).inflate(R.layout.item_recycler_half_fare_ing, parent, false);
            return new EveryRushViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder h, final int position) {
        if (h instanceof EveryRushViewHolder) {

            EveryRushViewHolder holder = (EveryRushViewHolder) h;

            // Stores the data index on the holder. refreshCountdowns later uses it to find this
            // row's bean.
            holder.setPosition(position - headerOffset);

            // The contains check keeps each holder in the registry once, so refreshCountdowns
            // never updates a rebound holder twice. Rebinding only refreshes its stored index.
            if (!rushHolders.contains(h)) {
                rushHolders.add(holder);
            }

            // With headerOffset at 0, position 3 reads goods index 3.
            final EveryRushGoodsBean goodsBean = goods.get(position - headerOffset);

            // 默认隐藏
            if (goodsBean.getRushRoundTag() == null ||
                    goodsBean.getRushRoundTag().equals("") ||
                    goodsBean.getRushRoundTag().equals("null")) {
                // A round tag that is null, empty, or the literal text "null" hides the progress
                // and oval layouts. refreshCountdowns skips exactly these rows, so they never get
                // a countdown.
                holder.progressLayout.setVisibility(View.GONE);
                holder.ovalLayout.setVisibility(View.GONE);
            } else {// 显示-隐藏
                holder.progressLayout.setVisibility(View.VISIBLE);
                holder.ovalLayout.setVisibility(View.VISIBLE);
            }

            // Each bind resets these visibilities to the in-sale state. This undoes
            // updateCountdown, which hides progressBar3 once the count drops to zero or below.
            holder.rightView.setVisibility(View.VISIBLE);
            holder.middleView.setVisibility(View.GONE);
            holder.rushingIcon.setVisibility(View.VISIBLE);//抢标识
            holder.roundIngText.setVisibility(View.VISIBLE);
            holder.progressBar1.setVisibility(View.VISIBLE);
            holder.progressBar2.setVisibility(View.GONE);
            holder.progressBar3.setVisibility(View.VISIBLE);
            holder.countdownLayout.setVisibility(View.VISIBLE);//距结束还剩
            holder.roundLayout.setVisibility(View.GONE);//即将开抢-场次
            // A row collapsed by an ended countdown takes its own height again.
            ViewGroup.LayoutParams base = holder.baseLayout.getLayoutParams();
            base.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            holder.baseLayout.setLayoutParams(base);
            // 红色抢购状态
            RelativeLayout.LayoutParams p1 = (RelativeLayout.LayoutParams) holder.progressBar3.getLayoutParams();
            // The red bar starts at full width, which is the screen width minus 20dp, and 30dp
            // tall. For example, a 1080px screen at density 3 gives 1080 − 60 = 1020px.
            // updateCountdown only narrows it during the last 60 seconds.
            p1.height = DimenUtil.dp2px(context, 30.0);
            p1.width = PriceFormatter.toInt(DimenUtil.getScreenWidth(context) - DimenUtil.dp2px(context, 20.0));
            holder.progressBar3.setLayoutParams(p1);
            holder.countRemindText.setText("距福利结束还剩");//-红色抢购状态
            holder.roundTagText.setText(goodsBean.getRushRoundTag());//--场次标签
            //<editor-fold desc="抢购按钮">
            holder.statusLayout.setBackgroundResource(R.drawable.shape_radius_every_ing);
            holder.statusText.setText("现在抢");
            holder.statusText.setTextColor(context.getResources().getColor(R.color.color_white));
            holder.statusIcon.setVisibility(View.VISIBLE);
            //</editor-fold>

            ImageLoader.loadImage(context, goodsBean.getPic_url(), holder.goodsPic);//商品图片
            // Activity type "3" and "2" each load their own tag icon. Any other value hides the
            // icon so that a reused row does not keep a stale one.
            if (goodsBean.getActivity_type().equals("3")) {// 聚划算
                holder.goodsTag1Icon.setVisibility(View.VISIBLE);
                Glide.with(context).load(R.drawable.icon_ju).into(holder.goodsTag1Icon);
            } else if (goodsBean.getActivity_type().equals("2")) {// 抢
                holder.goodsTag1Icon.setVisibility(View.VISIBLE);
                Glide.with(context).load(R.drawable.icon_qiang).into(holder.goodsTag1Icon);
            } else {
                holder.goodsTag1Icon.setVisibility(View.GONE);
            }
            holder.goodsName.setText(goodsBean.getName());// 商品标题

            //<editor-fold desc="组件标签">
            if (goodsBean.getYijuhua() == null ||
                    goodsBean.getYijuhua().equals("") || goodsBean.getYijuhua().equals("null")) {
                // The second tag needs both a non-empty yijuhua text and an hd_leixing of "1", "2"
                // or "3", which select the time, cart or gift icon. Any other hd_leixing hides the
                // tag even when text exists.
                holder.tag2Layout.setVisibility(View.GONE);
            } else {
                if (goodsBean.getHd_leixing().equals("1")) {
                    holder.tag2Layout.setVisibility(View.VISIBLE);
                    Glide.with(context).load(R.drawable.icon_every_item_time).into(holder.tag2Icon);
                    holder.tag2Text.setText(goodsBean.getYijuhua());
                } else if (goodsBean.getHd_leixing().equals("2")) {
                    holder.tag2Layout.setVisibility(View.VISIBLE);
                    Glide.with(context).load(R.drawable.icon_every_item_cart).into(holder.tag2Icon);
                    holder.tag2Text.setText(goodsBean.getYijuhua());
                } else if (goodsBean.getHd_leixing().equals("3")) {
                    holder.tag2Layout.setVisibility(View.VISIBLE);
                    Glide.with(context).load(R.drawable.icon_every_item_gift).into(holder.tag2Icon);
                    holder.tag2Text.setText(goodsBean.getYijuhua());
                } else {
                    holder.tag2Layout.setVisibility(View.GONE);
                }
            }
            //</editor-fold>

            //<editor-fold desc="减标签">
            String substract = goodsBean.getSubstract();
            // Uses the same null, empty and "null" checks as the round tag. Only a real value
            // shows the reduction tag.
            if (substract == null || substract.equals("") || substract.equals("null")) {
                holder.tag3Layout.setVisibility(View.GONE);
            } else {
                holder.tag3Layout.setVisibility(View.VISIBLE);
                holder.tag3Text.setText(substract);
            }
            //</editor-fold>

            holder.priceText.setText(PriceFormatter.formatNumber(goodsBean.getSale_price()));
            // Sale price and sold count both go through formatNumber before display.
            holder.soldText.setText(PriceFormatter.formatNumber(goodsBean.getItem_sold_num()));

            // The position is read at click time, not at bind time, so it stays correct after the
            // list shifts. It is passed to clickListener, which must already be set through
            // setOnItemClickListener. getGoods(pos) turns it back into a bean.
            h.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int pos = h.getAdapterPosition();
                    clickListener.onItemClick(view, pos);
                }
            });

        }
        // ---------- 每刻抢-底部条目
        else if (h instanceof FooterViewHolder) {
            ((FooterViewHolder) h).updateStatus(FooterViewHolder.STATUS_END, "");
            h.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int pos = h.getAdapterPosition();
                }
            });
        }
    }

    /**
     * One footer row follows the goods. An empty list gives a count of 1, which is just the
     * footer.
     */
    @Override
    public int getItemCount() {
        return goods.size() + 1;
    }

    /**
     * Sets headerCount and headerOffset as side effects of each call. With 4 goods, position 4
     * gives 1 + 4 == 5, so it returns -2 for the footer; position 2 returns type 2. Because every
     * goods row gets its own view type, RecyclerView's pool reuses a goods holder only for the
     * same index.
     */
    @Override
    public int getItemViewType(int position) {
        headerCount = 1;

        // 尾部==-2，其余条目以位置作为类型
        if (headerCount + position == goods.size() + 1) {
            position = -2;
        } else {
            headerOffset = 0;
        }

        return position;

    }

    /**
     * 设置数据
     */
    public void setGoodsList(List<EveryRushGoodsBean> list) {
        // Replaces the list reference and empties the registry, so refreshCountdowns stops
        // touching holders tied to the old data. notifyDataSetChanged rebinds the visible rows,
        // and that registers them again with indices into the new list.
        this.goods = list;
        rushHolders = new ArrayList<>();
        AppLogger.debug("every_rushing-adapter-goodsList-->" + goods.size());
        notifyDataSetChanged();
    }


    /********************************************************
     * 每刻抢条目
     ********************************************************/
    //自定义列表条目-半价抢购中条目View
    class EveryRushViewHolder extends RecyclerView.ViewHolder {

        /**
         * Data index from the most recent bind. It is read directly by refreshCountdowns.
         */
        private int position;

        RelativeLayout baseLayout;// 条目基准布局
        RelativeLayout progressLayout;// 进度条-基准布局
        RelativeLayout ovalLayout;
        View progressBar1;// 进度条第1层
        View progressBar2;// 进度条第2层
        View progressBar3;// 进度条第3层
        View leftView;
        View middleView;
        View rightView;
        LinearLayout roundLayout;// 即将开抢-场次
        ImageView rushingIcon;//抢购中标识
        TextView roundTagText;// 场次标签
        TextView roundIngText;
        LinearLayout countdownLayout;// 距结束还剩
        TextView countRemindText;//距结束还剩-提示
        LinearLayout hourLayout;//倒计时控件-小时控件显示|隐藏
        TextView hourText;// 小时
        LinearLayout minuteLayout;//倒计时控件-分钟控件显示|隐藏
        TextView minuteText;// 分钟
        LinearLayout secondLayout;//倒计时控件-秒控件显示|隐藏
        TextView secondText;// 秒
        ImageView goodsPic;// 商品图片
        ImageView goodsTag1Icon;// 商品标签
        TextView goodsName;// 商品名称
        LinearLayout tag2Layout;// 多职能标签
        ImageView tag2Icon;
        TextView tag2Text;
        LinearLayout tag3Layout;// 减标签
        TextView tag3Text;
        TextView priceText;// 商品价格
        LinearLayout soldLayout;// 销量标签
        TextView soldText;// 已售商品
        LinearLayout statusLayout;// 抢购按钮
        TextView statusText;// 抢购按钮文字
        ImageView statusIcon;//抢购中-按钮箭头

        /**
         * Looks up every child view once when the holder is created. The casts depend on the
         * element types in item_recycler_half_fare_ing.
         */
        public EveryRushViewHolder(View itemView) {
            super(itemView);

            baseLayout = (RelativeLayout) itemView.findViewById(R.id.item_relative_every_rush_base);
            progressLayout = (RelativeLayout) itemView.findViewById(R.id.item_relative_every_rush_progress_base);// 进度条-基准布局
            ovalLayout = (RelativeLayout) itemView.findViewById(R.id.item_relative_every_rush_oval);
            progressBar1 = itemView.findViewById(R.id.item_every_rush_progress_bac1);// 进度条第1层
            progressBar2 = itemView.findViewById(R.id.item_every_rush_progress_bac2);// 进度条第2层
            progressBar3 = itemView.findViewById(R.id.item_every_rush_progress_bac3);// 进度条第3层
            leftView = itemView.findViewById(R.id.item_view_left);
            middleView = itemView.findViewById(R.id.item_view_middle);
            rightView = itemView.findViewById(R.id.item_view_right);
            roundLayout = (LinearLayout) itemView.findViewById(R.id.item_linear_round_base);// 即将开抢-场次
            rushingIcon = (ImageView) itemView.findViewById(R.id.item_iv_rushing_icon);//抢购中标识
            roundTagText = (TextView) itemView.findViewById(R.id.item_tv_round_tag);// 场次标签
            roundIngText = (TextView) itemView.findViewById(R.id.item_tv_round_ing);
            countdownLayout = (LinearLayout) itemView.findViewById(R.id.item_linear_countdown_base);// 距结束还剩
            countRemindText = (TextView) itemView.findViewById(R.id.item_tv_count_remind);//距结束还剩-提示
            hourLayout = (LinearLayout) itemView.findViewById(R.id.item_linear_countdown_hour);//倒计时控件-小时控件显示|隐藏
            hourText = (TextView) itemView.findViewById(R.id.item_countdown_view_tv_hour);// 小时
            minuteLayout = (LinearLayout) itemView.findViewById(R.id.item_linear_countdown_minute);//倒计时控件-分钟控件显示|隐藏
            minuteText = (TextView) itemView.findViewById(R.id.item_countdown_view_tv_minute);// 分
            secondLayout = (LinearLayout) itemView.findViewById(R.id.item_linear_countdown_second);//倒计时控件-秒控件显示|隐藏
            secondText = (TextView) itemView.findViewById(R.id.item_countdown_view_tv_second);// 秒
            goodsPic = (ImageView) itemView.findViewById(R.id.item_img_every_rush_goods_pic);// 商品图片
            goodsTag1Icon = (ImageView) itemView.findViewById(R.id.item_img_every_rush_goods_tag1);// 商品标签
            goodsName = (TextView) itemView.findViewById(R.id.item_tv_every_rush_goods_name);// 商品名称
            tag2Layout = (LinearLayout) itemView.findViewById(R.id.item_linear_every_rush_goods_tag2);// 多职能标签
            tag2Icon = (ImageView) itemView.findViewById(R.id.item_img_every_rush_goods_tag2);
            tag2Text = (TextView) itemView.findViewById(R.id.item_tv_every_rush_goods_tag2);
            tag3Layout = (LinearLayout) itemView.findViewById(R.id.item_linear_every_rush_goods_tag3);// 减标签
            tag3Text = (TextView) itemView.findViewById(R.id.item_tv_every_rush_goods_tag3);
            priceText = (TextView) itemView.findViewById(R.id.item_tv_every_rush_goods_price);// 商品价格
            soldLayout = (LinearLayout) itemView.findViewById(R.id.item_linear_every_rush_goods_sold_volume);// 销量标签
            soldText = (TextView) itemView.findViewById(R.id.item_tv_every_rush_goods_sold_volume);// 已售商品
            statusLayout = (LinearLayout) itemView.findViewById(R.id.item_linear_every_rush_goods_status);// 抢购按钮
            statusText = (TextView) itemView.findViewById(R.id.item_tv_every_rush_goods_status);// 抢购按钮文字
            statusIcon = (ImageView) itemView.findViewById(R.id.item_img_every_rush_goods_status_ing);
        }

        //记录位置
        private void setPosition(int position) {
            this.position = position;
        }
    }


    /********************************************************
     * 刷新倒计时-公共
     ********************************************************/
    public void refreshCountdowns() {
        // Only reads each bean's getCountTime, so whatever lowers that value between calls drives
        // the display. Rows whose round tag is empty are skipped, matching the hidden progress
        // layout from bind.
        for (int i = 0; i < rushHolders.size(); i++) {

            // Relies on the holder's stored index still being valid in the current goods list.
            String roundTag = goods.get(rushHolders.get(i).position).getRushRoundTag();
            if (roundTag == null ||
                    roundTag.equals("") ||
                    roundTag.equals("null")) {
                continue;
            }

            //抢购中
            updateCountdown(
                    goods.get(rushHolders.get(i).position).getCountTime(),
                    0, rushHolders.get(i).baseLayout, rushHolders.get(i).progressBar3,
                    rushHolders.get(i).hourLayout, rushHolders.get(i).hourText,
                    rushHolders.get(i).minuteText, rushHolders.get(i).secondText);
        }
    }

    /********************************************************
     * 刷新倒计时-公共
     ********************************************************/
    private void updateCountdown(long count, float margin, RelativeLayout baseLayout, View progressBar,
                                 LinearLayout hourLayout, TextView hour, TextView minute, TextView second) {

        // Only an exact zero collapses the row to 1px high with full width. onBindViewHolder puts
        // the height back to WRAP_CONTENT when the row is bound again.
        if (count == 0) {
            ViewGroup.LayoutParams params = baseLayout.getLayoutParams();
            params.height = 1;
            params.width = RelativeLayout.LayoutParams.MATCH_PARENT;
            baseLayout.setLayoutParams(params);
        }

        //<editor-fold desc="进度条">
        if (count > 0 && count < 60) {
            RelativeLayout.LayoutParams p = (RelativeLayout.LayoutParams) progressBar.getLayoutParams();
            p.height = DimenUtil.dp2px(context, 30.0);
            p.width = PriceFormatter.toInt(((float) count / 60) * (DimenUtil.getScreenWidth(context) - DimenUtil.dp2px(context, 20.0)));
            progressBar.setLayoutParams(p);
        } else if (count <= 0) {
            // A count of zero or below hides the bar. onBindViewHolder shows it again when the row
            // is rebound.
            progressBar.setVisibility(View.GONE);
        }
        //</editor-fold>

        //<editor-fold desc="时间">
        long ss = 1000;
        long mi = ss * 60;
        long hh = mi * 60;

        long time = count * ss;
        long leave_hour = time / hh;
        long leave_minute = (time - leave_hour * hh) / mi;
        long leave_second = (time - leave_hour * hh - leave_minute * mi) / ss;

        // The hour block appears only when at least one full hour remains. Minutes and seconds are
        // always written.
        if (leave_hour == 0) {
            hourLayout.setVisibility(View.GONE);
        } else {
            hourLayout.setVisibility(View.VISIBLE);
        }

        hour.setText(PriceFormatter.formatTimeUnit((int) leave_hour));
        minute.setText(PriceFormatter.formatTimeUnit((int) leave_minute));
        second.setText(PriceFormatter.formatTimeUnit((int) leave_second));

        //</editor-fold>

    }

    /********************************************************
     * 列表条目点击事件
     ********************************************************/
    public interface EveryRushItemClickListener {
        /**
         * pos is the adapter position at click time. getGoods maps it back to a bean.
         */
        void onItemClick(View v, int pos);
    }

    /**
     * 获取列表数据，便于Mapping
     */
    public EveryRushGoodsBean getGoods(int position) {
        // Subtracts the same offset as onBindViewHolder, so only goods row positions fall inside
        // the list. The footer position equals goods.size().
        return goods.get(position - headerOffset);
    }


}
