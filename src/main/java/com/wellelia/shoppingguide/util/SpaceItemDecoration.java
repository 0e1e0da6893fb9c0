package com.wellelia.shoppingguide.util;

import android.content.res.Resources;
import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Even spacing between the cells of a goods grid. Items that span the whole row (headers,
 * footers) get no spacing. The style codes 10001 (news grid) and 10006 (category grid) are
 * spaced the same way.
 */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {

    private final int space;

    public SpaceItemDecoration(int style, int spaceDp) {
        // Converted once using the system display metrics.
        this.space = (int) (spaceDp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        // Outside a grid, each item only gets space below it.
        if (!(layoutManager instanceof GridLayoutManager)) {
            outRect.set(0, 0, 0, space);
            return;
        }
        int spanCount = ((GridLayoutManager) layoutManager).getSpanCount();
        GridLayoutManager.LayoutParams lp = (GridLayoutManager.LayoutParams) view.getLayoutParams();
        // An item spanning the whole row gets no offsets at all.
        if (lp.getSpanSize() >= spanCount) {
            outRect.set(0, 0, 0, 0);
            return;
        }
        // Example with 2 columns and space 10: column 0 gets left 10, right 5, and column 1 gets
        // left 5, right 10, so each gap is 10.
        int column = lp.getSpanIndex();
        // Outer edges and gaps all get the same width.
        outRect.left = space - column * space / spanCount;
        outRect.right = (column + 1) * space / spanCount;
        outRect.top = 0;
        outRect.bottom = space;
    }
}
