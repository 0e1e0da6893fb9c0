/*
 * Binds one GoodsNormalBean to a goods cell. The image goes through ImageLoader, the title goes
 * straight to its text view, and price, coupon and sales count go through format string resources.
 * The view lookups happen once in the constructor, so bindGoods can run on every rebind of a
 * recycled holder.
 */
package com.wellelia.shoppingguide.adapter.holder;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dataoke.shoppingguide.app419719.R;
import com.wellelia.shoppingguide.model.GoodsNormalBean;
import com.wellelia.shoppingguide.util.format.PriceFormatter;
import com.wellelia.shoppingguide.util.picload.ImageLoader;

/**
 * 预告商品列表 网格条目
 */
public class ForecastGoodsListGridVH extends RecyclerView.ViewHolder {

    /**
     * Used for image loading and for format strings; the adapters pass the application context.
     */
    private Context context;

    ImageView goodsPicImage;
    TextView goodsNameText;
    TextView goodsPriceText;
    TextView goodsCouponText;
    TextView saleNumText;

    public ForecastGoodsListGridVH(View itemView, Context context) {
        super(itemView);
        this.context = context;
        //条目宽度撑满父布局，高度自适应（布局无父容器加载）
        itemView.setLayoutParams(new RecyclerView.LayoutParams(
                RecyclerView.LayoutParams.MATCH_PARENT,
                RecyclerView.LayoutParams.WRAP_CONTENT));
        goodsPicImage = (ImageView) itemView.findViewById(R.id.item_forecast_img_goods_pic);
        goodsNameText = (TextView) itemView.findViewById(R.id.item_forecast_tv_goods_name);
        goodsPriceText = (TextView) itemView.findViewById(R.id.item_forecast_tv_goods_price);
        goodsCouponText = (TextView) itemView.findViewById(R.id.item_forecast_tv_goods_coupon);
        saleNumText = (TextView) itemView.findViewById(R.id.item_forecast_tv_sale_num);
    }

    /**
     * 选中状态，仅影响条目的 selected 显示
     */
    public void setChecked(boolean checked) {
        // Only the selected flag changes; adapters reset it to false before binding so that a
        // recycled cell does not keep an earlier selection.
        itemView.setSelected(checked);
    }

    // 绑定数据
    public void bindGoods(GoodsNormalBean bean) {
        ImageLoader.loadImage(context, bean.getImage(), goodsPicImage);
        goodsNameText.setText(bean.getTitle());
        // Price and coupon are both doubles; PriceFormatter formats each one before it goes into
        // its own format resource.
        goodsPriceText.setText(context.getString(R.string.goods_price_format, PriceFormatter.formatPrice(bean.getPrice())));
        goodsCouponText.setText(context.getString(R.string.goods_coupon_format, PriceFormatter.formatPrice(bean.getCoupon_value())));
        // A missing sell count shows as 0 instead of passing null into the format.
        String sellNum = bean.getSell_num() == null ? "0" : bean.getSell_num();
        saleNumText.setText(context.getString(R.string.goods_sales_format, sellNum));
    }
}
