/*
 * Supplies one carousel page for a RushBuyBannerBean. createView inflates item_banner_ddq and
 * keeps its img_new_banner ImageView. UpdateUI loads the bean's getUrl image into that view and
 * sends taps, with the page position, to the listener. UpdateUI uses the ImageView set by
 * createView, so the calls must come in that order.
 */
package com.wellelia.shoppingguide.adapter.holder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.bigkoo.convenientbanner.holder.Holder;
import com.dataoke.shoppingguide.app419719.R;
import com.wellelia.shoppingguide.model.RushBuyBannerBean;
import com.wellelia.shoppingguide.util.picload.ImageLoader;

public class RushBuyBannerHolder implements Holder<RushBuyBannerBean> {

    private View rootView;
    private ImageView imageView;
    private OnItemClickListener listener;

    @Override
    public View createView(Context context) {
        // With a null root the inflated page is returned unattached for the carousel to add.
        rootView = LayoutInflater.from(context).inflate(R.layout.item_banner_ddq, null);
        imageView= (ImageView) rootView.findViewById(R.id.img_new_banner);
        return rootView;
    }

    @Override
    public void UpdateUI(Context context, final int position, RushBuyBannerBean data) {
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener set by the latest UpdateUI wins, so a reused page view reports its
                // current position.
                listener.onItemClick(v,position);
            }
        });
        ImageLoader.loadImage(context, data.getUrl(),imageView);
    }
    /**
     * Must be called before the first tap, because onClick calls the listener without a check.
     */
    public void setOnItemClickListener(RushBuyBannerHolder.OnItemClickListener listener){
        this.listener = listener;
    }
    public interface OnItemClickListener{
        void onItemClick(View view, int position);
    }
}
