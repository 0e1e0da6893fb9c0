/*
 * Holds a list header row and only forces its layout params to full width and wrap-content height,
 * so the row spans the list whatever params it arrived with.
 */
package com.wellelia.shoppingguide.adapter.holder;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 每刻抢列表头部条目
 */
public class EveryRushListHeaderVH extends RecyclerView.ViewHolder {

    private Activity activity;

    public EveryRushListHeaderVH(View itemView, Activity activity) {
        super(itemView);
        this.activity = activity;
        itemView.setLayoutParams(new RecyclerView.LayoutParams(
                RecyclerView.LayoutParams.MATCH_PARENT,
                RecyclerView.LayoutParams.WRAP_CONTENT));
    }
}
