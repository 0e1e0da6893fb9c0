/*
 * Adds nothing to WebView: each constructor passes its arguments straight to the matching WebView
 * constructor.
 */
package com.wellelia.shoppingguide.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * WebView of the home page effects layer.
 */
public class XWebView extends WebView {

    public XWebView(Context context) {
        super(context);
    }

    public XWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
