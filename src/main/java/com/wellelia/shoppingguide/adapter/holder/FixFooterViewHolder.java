/*
 * Reuses the load-more footer layout as a blank filler row. It sets full-width, wrap-content
 * params, hides the progress bar and the text, and turns off clicks.
 */
package com.wellelia.shoppingguide.adapter.holder;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dataoke.shoppingguide.app419719.R;

/**
 * 网格列表奇数条目时的尾部占位条目，补齐最后一行，内容保持空白
 */
public class FixFooterViewHolder extends RecyclerView.ViewHolder {

    private Activity activity;

    public FixFooterViewHolder(View itemView, Activity activity) {
        super(itemView);
        this.activity = activity;
        itemView.setLayoutParams(new RecyclerView.LayoutParams(
                RecyclerView.LayoutParams.MATCH_PARENT,
                RecyclerView.LayoutParams.WRAP_CONTENT));
        // 复用尾部布局，隐藏其内容
        itemView.findViewById(R.id.progress_footer_load).setVisibility(View.GONE);
        // INVISIBLE rather than GONE keeps the space the text takes, so the blank row does not
        // collapse.
        itemView.findViewById(R.id.tv_footer_load).setVisibility(View.INVISIBLE);
        itemView.setClickable(false);
    }
}
