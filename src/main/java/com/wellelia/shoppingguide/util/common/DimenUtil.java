/*
 * Static helpers that convert sizes using the context's display metrics.
 */
package com.wellelia.shoppingguide.util.common;

import android.content.Context;

/**
 * Size conversions.
 */
public class DimenUtil {

    private DimenUtil() {
    }

    public static int dp2px(Context context, double dp) {
        // Adds 0.5 before truncating: 1.5 dp at density 3.0 is 4.5, which becomes 5 px.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5);
    }

    /** Screen width in pixels. */
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
