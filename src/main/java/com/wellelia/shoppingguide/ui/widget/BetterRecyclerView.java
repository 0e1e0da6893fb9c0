package com.wellelia.shoppingguide.ui.widget;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/**
 * The goods list RecyclerView used as the swipe_target of a SwipeToLoadLayout.
 */
public class BetterRecyclerView extends RecyclerView {

    public BetterRecyclerView(Context context) {
        super(context);
    }

    /**
     * Layout inflation uses this constructor.
     */
    public BetterRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
