// Small stand-in for the third-party library ConvenientBanner (com.bigkoo:convenientbanner 2.0.x),
// written for this project from its callers.
package com.bigkoo.convenientbanner.holder;

import android.content.Context;
import android.view.View;

/**
 * One banner page: createView builds its view, UpdateUI fills it with the data of a position.
 */
public interface Holder<T> {
    View createView(Context context);

    void UpdateUI(Context context, int position, T data);
}
