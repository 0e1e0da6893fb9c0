/*
 * Gives the personal-center presenter the host activity, the cache-size text, the version name
 * texts and layout, and the top logo image.
 */
package com.wellelia.shoppingguide.ui.fragment.contract;

import android.app.Activity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 个人中心视图
 */
public interface IndexPersonalView {
    Activity getHostActivity();
    TextView getCacheSizeView();
    TextView getVersionNameRemindView();
    TextView getVersionNameView();
    TextView getVersionNameNotificationView();
    LinearLayout getVersionNameLayout();
    ImageView getTopLogoView();
}
