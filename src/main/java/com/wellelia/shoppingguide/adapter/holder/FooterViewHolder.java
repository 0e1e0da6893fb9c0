/*
 * Renders the list footer. updateStatus maps a status code to a default string resource, lets a
 * non-empty message replace it, and shows the progress bar only while loading. Adapters call it on
 * each bind with their stored status and route the row's click to their own listener.
 */
package com.wellelia.shoppingguide.adapter.holder;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dataoke.shoppingguide.app419719.R;

/**
 * 列表尾部加载更多条目
 */
public class FooterViewHolder extends RecyclerView.ViewHolder {

    /** 上拉加载更多 **/
    public static final int STATUS_MORE = 5;
    /** 正在加载 **/
    public static final int STATUS_LOADING = 6;
    /** 加载失败，点击重试 **/
    public static final int STATUS_ERROR = 7;
    /** 没有更多 **/
    public static final int STATUS_END = 10;

    private Activity activity;
    /**
     * Application context taken from the activity and used only for string lookups.
     */
    private Context context;

    private ProgressBar progressBar;
    private TextView statusText;

    public FooterViewHolder(View itemView, Activity activity) {
        super(itemView);
        this.activity = activity;
        this.context = activity.getApplicationContext();
        //条目宽度撑满父布局，高度自适应（布局无父容器加载）
        itemView.setLayoutParams(new RecyclerView.LayoutParams(
                RecyclerView.LayoutParams.MATCH_PARENT,
                RecyclerView.LayoutParams.WRAP_CONTENT));
        progressBar = (ProgressBar) itemView.findViewById(R.id.progress_footer_load);
        statusText = (TextView) itemView.findViewById(R.id.tv_footer_load);
    }

    /**
     * 更新尾部状态；message 非空时替换默认文字
     */
    public void updateStatus(int status, String message) {
        String text;
        switch (status) {
            case STATUS_MORE:
                text = context.getString(R.string.footer_status_more);
                break;
            case STATUS_LOADING:
                text = context.getString(R.string.footer_status_loading);
                break;
            case STATUS_ERROR:
                text = context.getString(R.string.footer_status_error);
                break;
            case STATUS_END:
                text = context.getString(R.string.footer_status_end);
                break;
            default:
                // An unknown code, such as 8, shows no text unless a message is given.
                text = "";
                break;
        }
        // Both a null and an empty message keep the default, so adapters pass "" to get the status
        // string; for example, STATUS_ERROR with "" shows footer_status_error.
        if (message != null && !message.equals("")) {
            text = message;
        }
        // The bar is hidden for every status other than STATUS_LOADING, including unknown codes.
        progressBar.setVisibility(status == STATUS_LOADING ? View.VISIBLE : View.GONE);
        statusText.setText(text);
    }
}
