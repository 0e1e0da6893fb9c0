/*
 * Feeds a RecyclerView with a list of rush-sale goods followed by one footer row. getItemViewType
 * gives each goods position its own view type and the last position the footer type,
 * onCreateViewHolder builds the matching holder, and onBindViewHolder fills a goods row from the
 * EveryRushGoodsBean at that index, choosing one of three status layouts from the bean's count
 * time. Every bound goods holder is kept in the public holders list, and refreshCountdowns walks
 * that list to redraw the hour, minute and second text from each bean's current count time.
 * setGoods swaps the data and resets that list, and setOnItemClickListener must be called before
 * any goods row is clicked.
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
import com.wellelia.shoppingguide.util.format.PriceFormatter;
import com.wellelia.shoppingguide.util.picload.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter positions run from 0 to goods.size(): positions below goods.size() are goods rows and
 * the last one is the footer, so with headerOffset left at 0 a goods position is also its index in
 * goods.
 */
public class RecEveryRushReadyListAdapterTest extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Application context, used for resources, Glide loads and row inflation; Glide requests made
     * with it follow the application lifecycle rather than the activity's.
     */
    private Context appContext;
    /**
     * Kept only to hand to the header and footer holders built in onCreateViewHolder.
     */
    private Activity activity;
    /**
     * Held by reference, not copied, so changes made to the caller's list show up at the next bind
     * or refreshCountdowns.
     */
    private List<EveryRushGoodsBean> goods;
    /**
     * Dereferenced without a null check when a goods row is clicked.
     */
    private RecEveryRushReadyListAdapterTest.OnItemClickListener clickListener;

    //头部数量与位置偏移
    private int headerCount = 0;
    /**
     * Subtracted from adapter positions before indexing goods; getItemViewType sets it to 0 and
     * nothing changes it afterwards, so the subtraction leaves every index unchanged.
     */
    private int headerOffset = 0;

    //创建倒计时holder集合
    public List<RushGoodsViewHolder> holders = new ArrayList<>();

    /**
     * Receives the clicked view and its adapter position at the moment of the click, which the
     * receiver can pass to getGoodsAt.
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public RecEveryRushReadyListAdapterTest(Activity activity, List<EveryRushGoodsBean> goods) {
        // The caller must pass a non-null activity, because its application context is read here.
        this.appContext = activity.getApplicationContext();
        this.activity = activity;
        this.goods = goods;
    }

    /**
     * 倒计时更新方法
     */
    private void updateCountdown(long countTime, LinearLayout hourLayout, TextView hourText, TextView minuteText, TextView secondText) {
        // countTime is treated as seconds and turned into milliseconds so the divisions below can
        // split it, e.g. 3725 becomes 3725000 ms, which gives 1 hour, 2 minutes (125000 / 60000)
        // and 5 seconds (5000 / 1000).
        long remainTime = countTime * 1000L;
        // Hours are not wrapped at 24, so 90000 seconds shows as 25 hours.
        int hour = (int) (remainTime / 3600000L);
        int minute = (int) ((remainTime % 3600000L) / 60000L);
        int second = (int) ((remainTime % 60000L) / 1000L);
        // A value under one hour hides the hour block and shows only minutes and seconds; the
        // block is made visible again explicitly because the views are reused across calls.
        if (hour == 0) {
            hourLayout.setVisibility(View.GONE);
        } else {
            hourLayout.setVisibility(View.VISIBLE);
        }
        hourText.setText(PriceFormatter.formatTimeUnit(hour));
        minuteText.setText(PriceFormatter.formatTimeUnit(minute));
        secondText.setText(PriceFormatter.formatTimeUnit(second));
    }

    @Override
    public int getItemCount() {
        // The extra row is the footer, so an empty goods list still yields one row: position 0
        // satisfies 1 + 0 == 0 + 1 in getItemViewType and becomes the footer.
        return goods.size() + 1;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        // Only goods rows and the footer are bound; any other holder type is left as it was
        // created.
        if (holder instanceof RushGoodsViewHolder) {
            ((RushGoodsViewHolder) holder).setPosition(position - headerOffset);

            // Each bound goods holder is kept once for refreshCountdowns; contains() stops a
            // rebind from adding the same holder twice. setGoods drops them all.
            if (!holders.contains(holder)) {
                holders.add((RushGoodsViewHolder) holder);
            }

            // Indexes goods with the adapter position minus headerOffset, which is 0 here, so row
            // 2 shows goods.get(2).
            EveryRushGoodsBean bean = goods.get(position - headerOffset);

            /*轮次标签为空时隐藏进度*/
            if (bean.getRushRoundTag() == null || bean.getRushRoundTag().equals("") ||
                    bean.getRushRoundTag().equals("null")) {
                ((RushGoodsViewHolder) holder).progressBaseLayout.setVisibility(View.GONE);
                ((RushGoodsViewHolder) holder).ovalLayout.setVisibility(View.GONE);
            } else {
                ((RushGoodsViewHolder) holder).progressBaseLayout.setVisibility(View.VISIBLE);
                ((RushGoodsViewHolder) holder).ovalLayout.setVisibility(View.VISIBLE);
            }

            //有倒计时为未开始，否则为抢购中
            if (bean.getCountTime() > 1) {
                // The tag is recomputed from countTime on every bind and overwrites any value set
                // elsewhere: a countTime of 5 gives 10000003 (the not-started branch below), while
                // 1 or 0 gives 10000002, since the test is strictly greater than 1.
                bean.setCountTag(10000003);
            } else {
                bean.setCountTag(10000002);
            }

            // Each branch sets visibility, text and colours explicitly because a holder keeps
            // whatever the previous bind left on its views.
            if (bean.getCountTag() == 10000001) {
                /*已开始*/
                ((RushGoodsViewHolder) holder).progressBackground3.setVisibility(View.GONE);
                ((RushGoodsViewHolder) holder).viewRight.setVisibility(View.VISIBLE);
                ((RushGoodsViewHolder) holder).viewMiddle.setVisibility(View.GONE);
                ((RushGoodsViewHolder) holder).countdownBaseLayout.setVisibility(View.GONE);

                ((RushGoodsViewHolder) holder).rushingIcon.setVisibility(View.GONE);
                ((RushGoodsViewHolder) holder).roundTagText.setText(bean.getRushRoundTag() + " 场");

                ((RushGoodsViewHolder) holder).roundIngText.setVisibility(View.GONE);
                ((RushGoodsViewHolder) holder).roundBaseLayout.setVisibility(View.VISIBLE);
                ((RushGoodsViewHolder) holder).soldVolumeLayout.setVisibility(View.VISIBLE);
                ((RushGoodsViewHolder) holder).statusLayout.setBackgroundResource(R.drawable.shape_radius_every_started);
                ((RushGoodsViewHolder) holder).statusText.setText("去购买");
                ((RushGoodsViewHolder) holder).statusText.setTextColor(appContext.getResources().getColor(R.color.color_big_title));
                ((RushGoodsViewHolder) holder).statusIngImage.setVisibility(View.GONE);

            } else if (bean.getCountTag() == 10000002) {
                /*抢购中*/
                ((RushGoodsViewHolder) holder).progressBackground3.setVisibility(View.VISIBLE);
                ((RushGoodsViewHolder) holder).viewRight.setVisibility(View.GONE);
                ((RushGoodsViewHolder) holder).viewMiddle.setVisibility(View.GONE);

                ((RushGoodsViewHolder) holder).rushingIcon.setVisibility(View.VISIBLE);
                ((RushGoodsViewHolder) holder).roundIngText.setVisibility(View.VISIBLE);
                ((RushGoodsViewHolder) holder).countdownBaseLayout.setVisibility(View.GONE);
                ((RushGoodsViewHolder) holder).roundBaseLayout.setVisibility(View.VISIBLE);
                ((RushGoodsViewHolder) holder).soldVolumeLayout.setVisibility(View.VISIBLE);

                ((RushGoodsViewHolder) holder).roundTagText.setText(bean.getRushRoundTag());
                ((RushGoodsViewHolder) holder).statusLayout.setBackgroundResource(R.drawable.shape_radius_every_ing);
                ((RushGoodsViewHolder) holder).statusText.setText("现在抢");
                ((RushGoodsViewHolder) holder).statusText.setTextColor(appContext.getResources().getColor(R.color.color_white));
                ((RushGoodsViewHolder) holder).statusIngImage.setVisibility(View.VISIBLE);

            } else if (bean.getCountTag() == 10000003) {
                /*未开始*/
                ((RushGoodsViewHolder) holder).progressBackground3.setVisibility(View.GONE);
                ((RushGoodsViewHolder) holder).viewRight.setVisibility(View.GONE);
                ((RushGoodsViewHolder) holder).viewMiddle.setVisibility(View.VISIBLE);

                ((RushGoodsViewHolder) holder).roundTagText.setText(bean.getRushRoundTag());
                ((RushGoodsViewHolder) holder).rushingIcon.setVisibility(View.GONE);
                ((RushGoodsViewHolder) holder).roundIngText.setVisibility(View.GONE);
                ((RushGoodsViewHolder) holder).soldVolumeLayout.setVisibility(View.GONE);
                ((RushGoodsViewHolder) holder).countdownBaseLayout.setVisibility(View.VISIBLE);

                ((RushGoodsViewHolder) holder).countRemindText.setText("距开始还有");
                ((RushGoodsViewHolder) holder).statusLayout.setBackgroundResource(R.drawable.shape_radius_every_not_start);
                ((RushGoodsViewHolder) holder).statusText.setText("即将开始");
                ((RushGoodsViewHolder) holder).roundBaseLayout.setVisibility(View.VISIBLE);
                ((RushGoodsViewHolder) holder).roundTagText.setText(bean.getRushRoundTag());

                ((RushGoodsViewHolder) holder).statusText.setTextColor(appContext.getResources().getColor(R.color.color_rush_hour_price));
                ((RushGoodsViewHolder) holder).statusIngImage.setVisibility(View.GONE);
            }

            // The product picture is loaded on every bind so a reused holder never keeps the
            // previous row's image.
            ImageLoader.loadImage(appContext, bean.getPic_url(), ((RushGoodsViewHolder) holder).goodsPicImage);
            // getActivity_type must not be null here, since equals is called on it directly;
            // values other than "3" and "2" hide the first tag image.
            if (bean.getActivity_type().equals("3")) {
                ((RushGoodsViewHolder) holder).goodsTag1Image.setVisibility(View.VISIBLE);
                // Glide loads the local drawable into the tag view, replacing whatever image a
                // previous bind put there.
                Glide.with(appContext).load(R.drawable.icon_ju).into(((RushGoodsViewHolder) holder).goodsTag1Image);
            } else if (bean.getActivity_type().equals("2")) {
                ((RushGoodsViewHolder) holder).goodsTag1Image.setVisibility(View.VISIBLE);
                // Same as above with the other drawable.
                Glide.with(appContext).load(R.drawable.icon_qiang).into(((RushGoodsViewHolder) holder).goodsTag1Image);
            } else {
                ((RushGoodsViewHolder) holder).goodsTag1Image.setVisibility(View.GONE);
            }
            ((RushGoodsViewHolder) holder).goodsNameText.setText(bean.getName());

            // An empty string or the literal text "null" counts as no value, the same test used
            // for the round tag and the subtract text; only when text is present is getHd_leixing
            // read, and it must then be non-null.
            if (bean.getYijuhua() != null && !bean.getYijuhua().equals("") &&
                    !bean.getYijuhua().equals("null")) {
                // Values "1", "2" and "3" pick an icon and show the text; any other value hides
                // the whole second tag.
                if (bean.getHd_leixing().equals("1")) {
                    ((RushGoodsViewHolder) holder).goodsTag2Layout.setVisibility(View.VISIBLE);
                    // The icon is a local drawable loaded through Glide into the second tag view.
                    Glide.with(appContext).load(R.drawable.icon_every_item_time).into(((RushGoodsViewHolder) holder).goodsTag2Image);
                    ((RushGoodsViewHolder) holder).goodsTag2Text.setText(bean.getYijuhua());
                } else if (bean.getHd_leixing().equals("2")) {
                    ((RushGoodsViewHolder) holder).goodsTag2Layout.setVisibility(View.VISIBLE);
                    // Same as above with the cart icon.
                    Glide.with(appContext).load(R.drawable.icon_every_item_cart).into(((RushGoodsViewHolder) holder).goodsTag2Image);
                    ((RushGoodsViewHolder) holder).goodsTag2Text.setText(bean.getYijuhua());
                } else if (bean.getHd_leixing().equals("3")) {
                    ((RushGoodsViewHolder) holder).goodsTag2Layout.setVisibility(View.VISIBLE);
                    // Same as above with the gift icon.
                    Glide.with(appContext).load(R.drawable.icon_every_item_gift).into(((RushGoodsViewHolder) holder).goodsTag2Image);
                    ((RushGoodsViewHolder) holder).goodsTag2Text.setText(bean.getYijuhua());
                } else {
                    ((RushGoodsViewHolder) holder).goodsTag2Layout.setVisibility(View.GONE);
                }
            } else {
                ((RushGoodsViewHolder) holder).goodsTag2Layout.setVisibility(View.GONE);
            }

            // The third tag shows the subtract text as-is, under the same empty or "null" test as
            // above.
            if (bean.getSubstract() != null && !bean.getSubstract().equals("") &&
                    !bean.getSubstract().equals("null")) {
                ((RushGoodsViewHolder) holder).goodsTag3Layout.setVisibility(View.VISIBLE);
                ((RushGoodsViewHolder) holder).goodsTag3Text.setText(bean.getSubstract());
            } else {
                ((RushGoodsViewHolder) holder).goodsTag3Layout.setVisibility(View.GONE);
            }
            ((RushGoodsViewHolder) holder).goodsPriceText.setText(PriceFormatter.formatNumber(bean.getSale_price()));
            ((RushGoodsViewHolder) holder).soldVolumeText.setText(PriceFormatter.formatNumber(bean.getItem_sold_num()));

            // A new listener is set on each bind; it reads the adapter position when clicked
            // instead of capturing the bind position, so it stays correct after rows move, though
            // during a layout pass it can be RecyclerView.NO_POSITION.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Taken at click time, so it reflects the row's current place in the adapter.
                    int pos = holder.getAdapterPosition();
                    // Throws NullPointerException if setOnItemClickListener was never called.
                    clickListener.onItemClick(v, pos);
                }
            });

        } else if (holder instanceof FooterViewHolder) {
            ((FooterViewHolder) holder).updateStatus(FooterViewHolder.STATUS_END, "");
            // The footer gets a listener that only reads its position and passes it on to nothing.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int pos = holder.getAdapterPosition();
                }
            });
        }
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
    }

    /**
     * Replaces any earlier listener; passing null leaves goods-row clicks throwing when they fire.
     */
    public void setOnItemClickListener(RecEveryRushReadyListAdapterTest.OnItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * Replaces the whole list and redraws every row; the holders are dropped so that no index bound
     * against the old list is read in the new one, and are added again as rows rebind.
     */
    public void setGoods(List<EveryRushGoodsBean> goods) {
        this.goods = goods;
        // A new list is assigned instead of clearing the old one, so any code still holding the
        // old holders reference keeps seeing the old entries.
        holders = new ArrayList<>();
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // Set on every call; with one counted header the test below matches only the last
        // position, e.g. with 3 goods, position 3 gives 1 + 3 == 4 and returns -2, while positions
        // 0 to 2 return themselves.
        headerCount = 1;
        if ((headerCount + position) == goods.size() + 1) {
            return -2;
        } else {
            headerOffset = 0;
            // Each goods position returns its own view type, so RecyclerView recycles a goods
            // holder only for rows with that same type.
            return position;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // -1 builds the header holder, -2 the footer holder, and any other value, being a goods
        // position from getItemViewType, a goods row.
        if (viewType == -1) {
            View itemView = View.inflate(parent.getContext(), R.layout.item_head_every_list, null);
            return new EveryRushListHeaderVH(itemView, activity);
        } else if (viewType == -2) {
            View itemView = View.inflate(parent.getContext(), R.layout.layout_refresh_load_footer, null);
            return new FooterViewHolder(itemView, activity);
        } else {
            // Inflated against the parent with attachToRoot false so the row gets the parent's
            // layout params while RecyclerView stays in charge of adding it.
            View view = LayoutInflater.from(appContext).inflate(R.layout.item_recycler_half_fare, parent, false);
            return new RushGoodsViewHolder(view);
        }
    }

    /**
     * Inner, non-static class, so each holder keeps a reference to its adapter; all child views
     * are looked up once in the constructor and reused on every bind.
     */
    class RushGoodsViewHolder extends RecyclerView.ViewHolder {
        /**
         * The goods index this holder was last bound to, read by refreshCountdowns to find its
         * bean.
         */
        private int position;
        RelativeLayout progressBaseLayout;
        RelativeLayout ovalLayout;
        View progressBackground1, progressBackground2, progressBackground3;
        View viewLeft, viewMiddle, viewRight;
        LinearLayout roundBaseLayout;
        ImageView rushingIcon;
        TextView roundTagText, roundIngText;
        LinearLayout countdownBaseLayout;
        TextView countRemindText;
        LinearLayout hourLayout, minuteLayout, secondLayout;
        TextView hourText, minuteText, secondText;
        ImageView goodsPicImage;
        ImageView goodsTag1Image;
        TextView goodsNameText;
        LinearLayout goodsTag2Layout, goodsTag3Layout;
        ImageView goodsTag2Image;
        TextView goodsTag2Text;
        TextView goodsTag3Text;
        TextView goodsPriceText;
        LinearLayout soldVolumeLayout;
        TextView soldVolumeText;
        LinearLayout statusLayout;
        TextView statusText;
        ImageView statusIngImage;

        /**
         * Called on every bind with position minus headerOffset, so the stored index follows the
         * holder as it is reused.
         */
        private void setPosition(int position) {
            this.position = position;
        }

        public RushGoodsViewHolder(View itemView) {
            super(itemView);

            // Each cast throws ClassCastException if the layout declares a different view type for
            // that id.
            progressBaseLayout = (RelativeLayout) itemView.findViewById(R.id.item_relative_every_rush_progress_base);
            ovalLayout = (RelativeLayout) itemView.findViewById(R.id.item_relative_every_rush_oval);
            progressBackground1 = itemView.findViewById(R.id.item_every_rush_progress_bac1);
            progressBackground2 = itemView.findViewById(R.id.item_every_rush_progress_bac2);
            progressBackground3 = itemView.findViewById(R.id.item_every_rush_progress_bac3);

            viewLeft = itemView.findViewById(R.id.item_view_left);
            viewMiddle = itemView.findViewById(R.id.item_view_middle);
            viewRight = itemView.findViewById(R.id.item_view_right);
            roundBaseLayout = (LinearLayout) itemView.findViewById(R.id.item_linear_round_base);
            rushingIcon = (ImageView) itemView.findViewById(R.id.item_iv_rushing_icon);
            roundTagText = (TextView) itemView.findViewById(R.id.item_tv_round_tag);
            roundIngText = (TextView) itemView.findViewById(R.id.item_tv_round_ing);
            countdownBaseLayout = (LinearLayout) itemView.findViewById(R.id.item_linear_countdown_base);
            countRemindText = (TextView) itemView.findViewById(R.id.item_tv_count_remind);
            // These three text views and the hour block are what updateCountdown writes on each
            // refresh.
            hourLayout = (LinearLayout) itemView.findViewById(R.id.item_linear_countdown_hour);
            hourText = (TextView) itemView.findViewById(R.id.item_countdown_view_tv_hour);
            minuteLayout = (LinearLayout) itemView.findViewById(R.id.item_linear_countdown_minute);
            minuteText = (TextView) itemView.findViewById(R.id.item_countdown_view_tv_minute);
            secondLayout = (LinearLayout) itemView.findViewById(R.id.item_linear_countdown_second);
            secondText = (TextView) itemView.findViewById(R.id.item_countdown_view_tv_second);
            goodsPicImage = (ImageView) itemView.findViewById(R.id.item_img_every_rush_goods_pic);
            goodsTag1Image = (ImageView) itemView.findViewById(R.id.item_img_every_rush_goods_tag1);
            goodsNameText = (TextView) itemView.findViewById(R.id.item_tv_every_rush_goods_name);
            goodsTag2Layout = (LinearLayout) itemView.findViewById(R.id.item_linear_every_rush_goods_tag2);
            goodsTag2Image = (ImageView) itemView.findViewById(R.id.item_img_every_rush_goods_tag2);
            goodsTag2Text = (TextView) itemView.findViewById(R.id.item_tv_every_rush_goods_tag2);
            goodsTag3Layout = (LinearLayout) itemView.findViewById(R.id.item_linear_every_rush_goods_tag3);
            goodsTag3Text = (TextView) itemView.findViewById(R.id.item_tv_every_rush_goods_tag3);
            goodsPriceText = (TextView) itemView.findViewById(R.id.item_tv_every_rush_goods_price);
            soldVolumeLayout = (LinearLayout) itemView.findViewById(R.id.item_linear_every_rush_goods_sold_volume);
            soldVolumeText = (TextView) itemView.findViewById(R.id.item_tv_every_rush_goods_sold_volume);
            statusLayout = (LinearLayout) itemView.findViewById(R.id.item_linear_every_rush_goods_status);
            statusText = (TextView) itemView.findViewById(R.id.item_tv_every_rush_goods_status);
            statusIngImage = (ImageView) itemView.findViewById(R.id.item_img_every_rush_goods_status_ing);
        }
    }

    /**
     * 倒计时刷新方法
     */
    public void refreshCountdowns() {
        try {
            // Walks every holder ever bound since the last setGoods, including those scrolled off
            // screen but not yet reused, and redraws each from its stored index.
            for (int i = 0; i < holders.size(); i++) {
                // Reads each holder's stored index back into goods; setGoods drops the holders
                // bound against an earlier list, so the index is one from the current list.
                String roundTag = goods.get(holders.get(i).position).getRushRoundTag();
                // Rows without a round tag keep their countdown text unchanged, matching
                // onBindViewHolder, which hides their progress views.
                if (roundTag == null || roundTag.equals("") ||
                        roundTag.equals("null")) {
                    //轮次标签为空时不计时
                } else {
                    // Only redraws from the bean's current countTime and changes no bean, so the
                    // shown time moves only if countTime on the beans is updated between calls.
                    updateCountdown(goods.get(holders.get(i).position).getCountTime(), holders.get(i).hourLayout,
                            holders.get(i).hourText, holders.get(i).minuteText, holders.get(i).secondText);
                }
            }
        } catch (Throwable er) {
        }
    }

    /**
     * Applies the same offset as onBindViewHolder, so an adapter position from OnItemClickListener
     * maps to the bean that row shows; the footer position is past the end of goods and throws
     * IndexOutOfBoundsException.
     */
    public EveryRushGoodsBean getGoodsAt(int position) {
        return goods.get(position - headerOffset);
    }
}
