package com.wellelia.shoppingguide.util.picload;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * Loads network images into image views with Glide.
 */
public class ImageLoader {

    private ImageLoader() {
    }

    /** Does nothing for a null or empty url. */
    public static void loadImage(Context context, String url, ImageView imageView) {
        // With an empty url, the view keeps whatever image it already had.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        Glide.with(context).load(url).into(imageView);
    }
}
