/*
 * Footer row of the list that offers loading the previous day's entries. The constructor gives the
 * item full width and wrapped height, then looks up the yesterday layout and the load button by
 * id. bindClickListener wires the button to the static XbtjPresenter.loadYesterdayData, so the
 * footer holds no presenter instance.
 */
package com.wellelia.shoppingguide.adapter.holder;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app419719.R;
import com.wellelia.shoppingguide.presenter.apresenter.XbtjPresenter;

public class XbtjFooterVH extends RecyclerView.ViewHolder {

    private Activity activity;
    private Context context;

    /**
     * This footer's own views.
     */
    public LinearLayout yesterdayLayout;
    public Button loadYesterdayButton;


    public XbtjFooterVH(View itemView, Activity activity) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        this.activity = activity;
        this.context = this.activity.getApplicationContext();
        //条目宽度撑满父布局，高度自适应
        RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(
                RecyclerView.LayoutParams.MATCH_PARENT,
                RecyclerView.LayoutParams.WRAP_CONTENT
        );
        // Replacing the layout params overrides the width the inflated layout declared, so the
        // footer spans the whole RecyclerView width.
        itemView.setLayoutParams(layoutParams);
        yesterdayLayout= (LinearLayout) itemView.findViewById(R.id.item_xbtj_linear_yesterday);
        // Looked up by id rather than through @Bind, so both public fields stay null if the layout
        // lacks these ids.
        loadYesterdayButton= (Button) itemView.findViewById(R.id.item_xbtj_btn_load_yesterday);
    }

    /**
     * 加载昨日按钮，绑定点击事件
     */
    public void bindClickListener(){
        // A second call replaces the earlier listener rather than adding one, so repeated binds of
        // a recycled footer still trigger a single load per tap.
        loadYesterdayButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                XbtjPresenter.loadYesterdayData();
            }
        });
    }

}
