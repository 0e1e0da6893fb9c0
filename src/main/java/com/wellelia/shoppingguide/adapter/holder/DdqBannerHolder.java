/*
 * Supplies one carousel page for a DdqBannerBean. createView inflates item_banner_ddq and keeps
 * its img_new_banner ImageView. UpdateUI loads the bean's getUrl image into that view and passes
 * taps, with the page position, to the listener. UpdateUI depends on the ImageView stored by
 * createView.
 */
package com.wellelia.shoppingguide.adapter.holder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.bigkoo.convenientbanner.holder.Holder;
import com.dataoke.shoppingguide.app419719.R;
import com.wellelia.shoppingguide.model.DdqBannerBean;
import com.wellelia.shoppingguide.util.picload.ImageLoader;

public class DdqBannerHolder implements Holder<DdqBannerBean> {
    private View rootView;
    private ImageView imageView;
    private DdqBannerHolder.OnItemClickListener listener;

    @Override
    public View createView(Context context) {
        // The root is null, so the inflated view comes back unattached for the carousel to place.
        rootView = LayoutInflater.from(context).inflate(R.layout.item_banner_ddq, null);
        imageView= (ImageView) rootView.findViewById(R.id.img_new_banner);
        return rootView;
    }

    @Override
    public void UpdateUI(Context context, final int position, DdqBannerBean data) {
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each UpdateUI call replaces the click listener, so the reported position follows
                // the latest bind of this view.
                listener.onItemClick(v,position);
            }
        });
        ImageLoader.loadImage(context, data.getUrl(),imageView);
    }
    /**
     * Needs to be called before any tap arrives, because onClick uses the listener directly.
     */
    public void setOnItemClickListener(DdqBannerHolder.OnItemClickListener listener){
        this.listener = listener;
    }
    public interface OnItemClickListener{
        void onItemClick(View view, int position);
    }
}
