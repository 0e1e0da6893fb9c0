/*
 * Builds a horizontal row of four equal-width text choices in code, remembers the index of the
 * chosen one and colors it apart from the rest. A click runs select, which ignores the index
 * already chosen; otherwise it stores the new index, recolors every choice and passes the matching
 * SORTS entry to the registered listener. getSort reads the same index at any time. The first
 * choice, whose sort value is empty, starts selected without any listener call.
 */
package com.wellelia.shoppingguide.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Sort bar of a goods list: 综合 / 销量 / 价格 / 最新. The selected choice is highlighted; choosing
 * another one tells the listener its sort value ("" | "sales" | "price" | "newest").
 */
public class GoodsListOrderByView extends LinearLayout {

    /**
     * Called with the sort value of a newly chosen entry, never for a click on the entry already
     * chosen.
     */
    public interface OnOrderChangeListener {
        void onOrderChange(String sort);
    }

    /**
     * LABELS and SORTS are parallel arrays: entry i of one matches entry i of the other, so both
     * must keep the same length and order.
     */
    private static final String[] LABELS = {"综合", "销量", "价格", "最新"};
    private static final String[] SORTS = {"", "sales", "price", "newest"};
    private static final int COLOR_SELECTED = 0xFFFF4D4D;
    private static final int COLOR_NORMAL = 0xFF666666;

    private final List<TextView> choices = new ArrayList<TextView>();
    /**
     * Index into LABELS, SORTS and choices; it starts at 0 as the field default.
     */
    private int selected;
    private OnOrderChangeListener onOrderChangeListener;

    public GoodsListOrderByView(Context context) {
        this(context, null);
    }

    public GoodsListOrderByView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setBackgroundColor(0xFFFFFFFF);
        // 10 dp rounded to whole pixels: at density 2.0 this is 20 + 0.5, truncated to 20 px.
        int padding = (int) (10 * getResources().getDisplayMetrics().density + 0.5f);
        for (int i = 0; i < LABELS.length; i++) {
            final int index = i;
            TextView choice = new TextView(context);
            choice.setText(LABELS[i]);
            choice.setGravity(Gravity.CENTER);
            choice.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            choice.setPadding(0, padding, 0, padding);
            choice.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    select(index);
                }
            });
            // Width 0 with weight 1 gives each choice an equal share of the row.
            addView(choice, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
            choices.add(choice);
        }
        // The colors must be set once here because select only recolors after a change.
        updateColors();
    }

    public void setOnOrderChangeListener(OnOrderChangeListener listener) {
        this.onOrderChangeListener = listener;
    }

    public String getSort() {
        return SORTS[selected];
    }

    private void select(int index) {
        if (index == selected) {
            return;
        }
        selected = index;
        updateColors();
        if (onOrderChangeListener != null) {
            onOrderChangeListener.onOrderChange(SORTS[index]);
        }
    }

    private void updateColors() {
        for (int i = 0; i < choices.size(); i++) {
            choices.get(i).setTextColor(i == selected ? COLOR_SELECTED : COLOR_NORMAL);
        }
    }
}
