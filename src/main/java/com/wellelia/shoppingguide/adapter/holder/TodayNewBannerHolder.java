package com.wellelia.shoppingguide.adapter.holder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.bigkoo.convenientbanner.holder.Holder;
import com.dataoke.shoppingguide.app419719.R;
import com.wellelia.shoppingguide.model.TodayNewBannerBean;
import com.wellelia.shoppingguide.util.picload.ImageLoader;

/**
 * 每日上新bannerHolder
 */
public class TodayNewBannerHolder implements Holder<TodayNewBannerBean> {

    /**
     * Set in createView and reused by every UpdateUI call on this holder.
     */
    private View rootView;
    private ImageView imageView;
    private OnItemClickListener listener;

    @Override
    public View createView(Context context) {
        rootView = LayoutInflater.from(context).inflate(R.layout.item_banner_new, null);
        imageView= (ImageView) rootView.findViewById(R.id.img_new_banner);
        return rootView;
    }

    @Override
    public void UpdateUI(Context context, final int position, TodayNewBannerBean data) {
        // Replaced on each update so the click reports the page currently shown.
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Throws on click if no listener was set.
                listener.onItemClick(v,position);
            }
        });
        ImageLoader.loadImage(context, data.getImage(),imageView);
    }
    public void setOnItemClickListener(OnItemClickListener listener){
        this.listener = listener;
    }
    public interface OnItemClickListener{
        void onItemClick(View view, int position);
    }
}
