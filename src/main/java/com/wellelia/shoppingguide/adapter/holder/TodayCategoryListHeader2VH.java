/*
 * Header row that exposes a GoodsListOrderByView found by id in the item view. Callers reach it
 * through the public orderView field, and showOrderView sets it visible.
 */
package com.wellelia.shoppingguide.adapter.holder;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app419719.R;
import com.wellelia.shoppingguide.ui.widget.GoodsListOrderByView;

public class TodayCategoryListHeader2VH  extends RecyclerView.ViewHolder {

    private Context context;

    public GoodsListOrderByView orderView;
    private Activity activity;

    public TodayCategoryListHeader2VH(View itemView, Activity activity) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        this.context=activity.getApplicationContext();
        this.activity=activity;
        // The view is looked up with findViewById rather than @Bind, so a layout without this id
        // leaves orderView null instead of failing at construction.
        orderView= (GoodsListOrderByView) itemView.findViewById(R.id.item_order_view_today_category);
    }

    public void showOrderView(){
        orderView.setVisibility(View.VISIBLE);
    }


}
