/*
 * Header row of a category list that shows one optional image. The constructor binds
 * toCategoryDesc via ButterKnife and takes the application context from the activity.
 * loadCategoryImage then either shows and loads the image or hides the view.
 */
package com.wellelia.shoppingguide.adapter.holder;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app419719.R;
import com.wellelia.shoppingguide.util.picload.ImageLoader;

public class TodayCategoryListHeader1VH extends RecyclerView.ViewHolder {

    private Activity activity;
    private Context context;

    @Bind(R.id.image_category_list_header1)
    ImageView toCategoryDesc;

    private String imageUrl;

    public TodayCategoryListHeader1VH(View itemView, Activity activity) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        this.activity = activity;
        // Image loading later receives this application context, not the activity itself.
        this.context = this.activity.getApplicationContext();
    }

    public void loadCategoryImage(String imageUrl) {
        this.imageUrl = imageUrl;
        // A null or empty URL hides the image with GONE, so the header takes no space. Any other
        // string makes the view visible and starts loading it.
        if (this.imageUrl != null && !this.imageUrl.equals("")) {
            toCategoryDesc.setVisibility(View.VISIBLE);
            ImageLoader.loadImage(context, this.imageUrl, toCategoryDesc);
        } else {
            toCategoryDesc.setVisibility(View.GONE);
        }
    }
}
