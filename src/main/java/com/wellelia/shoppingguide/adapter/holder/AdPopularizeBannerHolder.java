/*
 * Supplies one page of a ConvenientBanner carousel for an Ad_Popularize_Data item. createView
 * inflates item_banner_new_ad and keeps its ImageView. UpdateUI then loads the item's image URL
 * into that view and forwards taps, with the page position, to the registered listener. createView
 * has to run before UpdateUI, because UpdateUI uses the ImageView stored by createView.
 */
package com.wellelia.shoppingguide.adapter.holder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.bigkoo.convenientbanner.holder.Holder;
import com.dataoke.shoppingguide.app419719.R;
import com.wellelia.shoppingguide.model.db.Ad_Popularize_Data;
import com.wellelia.shoppingguide.util.picload.ImageLoader;

/**
 * 广告推广bannerHolder
 */

public class AdPopularizeBannerHolder implements Holder<Ad_Popularize_Data> {
    private View rootView;
    private ImageView imageView;
    private OnItemClickListener listener;

    @Override
    public View createView(Context context) {
        // Passing null as the root returns the layout's root view unattached, so the carousel can
        // add it to its page itself.
        rootView = LayoutInflater.from(context).inflate(R.layout.item_banner_new_ad, null);
        imageView= (ImageView) rootView.findViewById(R.id.img_new_banner);
        return rootView;
    }

    @Override
    public void UpdateUI(Context context, final int position, Ad_Popularize_Data data) {
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position captured here is the one given to this UpdateUI call, so a reused
                // page view reports the page it was last bound to.
                listener.onItemClick(v,position);
            }
        });
        ImageLoader.loadImage(context, data.getImg_url(),imageView);
    }
    /**
     * Must be set before the first tap, since onClick calls the listener without checking it.
     */
    public void setOnItemClickListener(OnItemClickListener listener){
        this.listener = listener;
    }
    public interface OnItemClickListener{
        void onItemClick(View view, int position);
    }
}
