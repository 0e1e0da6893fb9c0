/*
 * A plain EditText subclass. The two-argument constructor is the one layout inflation calls, so it
 * must stay.
 */
package com.wellelia.shoppingguide.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * Search input box.
 */
public class CleanableEditText extends EditText {

    public CleanableEditText(Context context) {
        super(context);
    }

    public CleanableEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
