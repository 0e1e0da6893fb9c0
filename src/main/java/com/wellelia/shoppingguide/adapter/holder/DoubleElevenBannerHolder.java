/*
 * Supplies one carousel page for a CommonDoubleElevenBean. createView inflates item_banner_new_ad
 * and keeps its img_new_banner ImageView. UpdateUI loads the bean's getImage URL into that view
 * and reports taps, with the page position, to the listener. UpdateUI relies on createView having
 * stored the ImageView first.
 */
package com.wellelia.shoppingguide.adapter.holder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.bigkoo.convenientbanner.holder.Holder;
import com.dataoke.shoppingguide.app419719.R;
import com.wellelia.shoppingguide.model.CommonDoubleElevenBean;
import com.wellelia.shoppingguide.util.picload.ImageLoader;

public class DoubleElevenBannerHolder implements Holder<CommonDoubleElevenBean> {
    private View rootView;
    private ImageView imageView;
    private DoubleElevenBannerHolder.OnItemClickListener listener;

    @Override
    public View createView(Context context) {
        // Inflating with a null root leaves the view detached, so the carousel owns where it is
        // added.
        rootView = LayoutInflater.from(context).inflate(R.layout.item_banner_new_ad, null);
        imageView= (ImageView) rootView.findViewById(R.id.img_new_banner);
        return rootView;
    }

    @Override
    public void UpdateUI(Context context, final int position, CommonDoubleElevenBean data) {
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The final position parameter is captured here, so a tap reports the page index
                // from the most recent UpdateUI on this view.
                listener.onItemClick(v,position);
            }
        });
        ImageLoader.loadImage(context,data.getImage(),imageView);
    }
    /**
     * Register before taps can happen, since onClick calls this listener unconditionally.
     */
    public void setOnItemClickListener(DoubleElevenBannerHolder.OnItemClickListener listener){
        this.listener = listener;
    }
    public interface OnItemClickListener{
        void onItemClick(View view, int position);
    }
}
