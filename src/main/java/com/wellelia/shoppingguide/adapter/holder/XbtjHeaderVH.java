/*
 * Header row holding a ConvenientBanner carousel of image URLs. bindBanners chooses looping and
 * page indicators from the list size. It then hands the list to setPages with a creator that
 * builds one XbtjBannerHolder per page, and each holder gets a click listener that ignores the
 * tap.
 */
package com.wellelia.shoppingguide.adapter.holder;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.dataoke.shoppingguide.app419719.R;

import java.util.List;

/**
 * 小编推荐Banner
 */
public class XbtjHeaderVH extends RecyclerView.ViewHolder {

    private Activity activity;
    private Context context;

    /**
     * This header's own banner.
     */
    public ConvenientBanner banner;
    private List<String> imageUrls;

    public XbtjHeaderVH(View itemView, Activity activity) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        // The banner is found by id rather than through @Bind, so it is null if the layout lacks
        // banner_header_xbtj.
        this.banner = (ConvenientBanner) itemView.findViewById(R.id.banner_header_xbtj);
        this.activity = activity;
        this.context = this.activity.getApplicationContext();
    }

    /**
     * 绑定数据的方法
     */
    public void bindBanners(List<String> imageUrls) {
        this.imageUrls = imageUrls;
        // An empty list skips all setup and leaves the banner showing whatever it had before.
        if (this.imageUrls.size() > 0) {
            if (this.imageUrls.size() > 1) {
                // With two or more URLs, for example three, the carousel wraps from the last page
                // to the first and shows centered dots drawn with the normal and selected oval
                // drawables.
                banner.setCanLoop(true);
                banner.setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL)
                        .setPageIndicator(new int[]{R.drawable.shape_oval_radius_ad_normal, R.drawable.shape_oval_radius_ad_selected});
            } else {
                // With exactly one URL looping is turned off, and no indicator is set in this
                // method.
                banner.setCanLoop(false);
            }
            //设置轮播数据
            banner.setPages(new CBViewHolderCreator() {
                @Override
                public Object createHolder() {
                    // The carousel calls this to get page holders, and each call builds a new
                    // XbtjBannerHolder with its own listener.
                    return createBannerHolder();
                }

                public XbtjBannerHolder createBannerHolder() {
                    XbtjBannerHolder holder= new XbtjBannerHolder();
                    // A listener is still set because XbtjBannerHolder calls it on every tap
                    // without checking, so the tap needs somewhere to go even though it does
                    // nothing.
                    holder.setOnItemClickListener(new XbtjBannerHolder.OnItemClickListener() {
                        @Override
                        public void onItemClick(View view, int position) {
                            // 暂不处理点击
                        }
                    });
                    return holder;
                }
            }, this.imageUrls);
        }
    }

}
