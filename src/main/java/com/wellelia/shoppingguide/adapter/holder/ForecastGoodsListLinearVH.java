/*
 * Adds nothing of its own; it forwards the row view and the context to the grid holder's
 * constructor.
 */
package com.wellelia.shoppingguide.adapter.holder;

import android.content.Context;
import android.view.View;

/**
 * 预告商品列表 垂直列表条目（与网格条目相同的控件和绑定，布局 item_recycler_forecast_goods_list_linear）
 */
public class ForecastGoodsListLinearVH extends ForecastGoodsListGridVH {

    public ForecastGoodsListLinearVH(View itemView, Context context) {
        super(itemView, context);
    }
}
