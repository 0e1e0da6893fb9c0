/*
 * Shows one goods entry in a vertical RecyclerView list. The constructor binds the item views
 * through ButterKnife and keeps a Context, and bindData fills those views from a GoodsNormalBean.
 * bindData loads the picture, chooses the title text and flag visibility from getIs_tmall, and
 * formats the coupon value and price through PriceFormatter. The type argument of bindData is not
 * read.
 */
package com.wellelia.shoppingguide.adapter.holder;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app419719.R;
import com.wellelia.shoppingguide.model.GoodsNormalBean;
import com.wellelia.shoppingguide.util.format.PriceFormatter;
import com.wellelia.shoppingguide.util.picload.ImageLoader;

/**
 * 秒抢商品列表 垂直列表
 */

public class SnapUpGoodsListLinearVH extends RecyclerView.ViewHolder {

    /**
     * Set by the constructor and handed to loadImage in bindData.
     */
    private Context context;

    // 商品图片
    @Bind(R.id.item_snap_recycler_image_goods_pic)
    ImageView item_snap_recycler_image_goods_pic;
    // 优惠券金额
    @Bind(R.id.item_snap_recycler_tv_goods_coupon)
    TextView item_snap_recycler_tv_goods_coupon;
    // 非天猫商品标识
    @Bind(R.id.item_snap_recycler_linear_new_flag)
    LinearLayout item_snap_recycler_linear_new_flag;
    // 商品名称
    @Bind(R.id.item_snap_recycler_tv_goods_name)
    TextView item_snap_recycler_tv_goods_name;

    // 商品价格
    @Bind(R.id.item_snap_recycler_tv_goods_price)
    TextView item_snap_recycler_tv_goods_price;
    // 商品销量
    @Bind(R.id.item_snap_recycler_tv_sale_num)
    TextView item_snap_recycler_tv_sale_num;


    /**
     * Binds the annotated views of itemView and keeps the context for image loading.
     */
    protected SnapUpGoodsListLinearVH(View itemView, Context context) {
        super(itemView);
        // Must run before any bindData call, since the @Bind fields stay null until now; the
        // layout must hold all six ids or binding fails.
        ButterKnife.bind(this, itemView);
        this.context = context;
    }

    // 绑定数据
    public void bindData(GoodsNormalBean bean, int type) {

        //加载图片
        ImageLoader.loadImage(context, bean.getImage(), item_snap_recycler_image_goods_pic);

        //非天猫商品显示标识，并在名称前留出标识的位置
        if (bean.getIs_tmall() == 0) {
            // Only getIs_tmall equal to 0 takes this branch. Any other value, such as 1, goes to
            // the else branch and shows the bare title with the flag hidden.
            item_snap_recycler_tv_goods_name.setText("\u3000\u3000\t" + bean.getTitle());
            item_snap_recycler_linear_new_flag.setVisibility(View.VISIBLE);
        } else {
            // Both branches set the text and the visibility because holders are recycled.
            // Otherwise a view last bound to a non-Tmall item would keep its flag and its padded
            // title.
            item_snap_recycler_tv_goods_name.setText(bean.getTitle());
            item_snap_recycler_linear_new_flag.setVisibility(View.GONE);
        }

        //优惠券金额
        item_snap_recycler_tv_goods_coupon.setText(PriceFormatter.formatPrice(bean.getCoupon_value()));

        item_snap_recycler_tv_sale_num.setText(bean.getSell_num());
        // The price uses the same PriceFormatter as the coupon value, so both amounts share one
        // display format.
        item_snap_recycler_tv_goods_price.setText(PriceFormatter.formatPrice(bean.getPrice()));

    }
}
