/*
 * Appends yesterday's new goods to the live today's-new presenter. It fetches page 1 of day=1 with
 * size 100 through ApiClient, then either hands the list to appendYesterday or shows the error as
 * a short toast. Nothing happens when no presenter is live.
 */
package com.wellelia.shoppingguide.presenter.apresenter;

import android.widget.Toast;

import com.wellelia.shoppingguide.data.api.ApiClient;
import com.wellelia.shoppingguide.model.GoodsNormalBean;
import com.wellelia.shoppingguide.presenter.fpresenter.NewsArrivalPresenterImpl;

/**
 * 小编推荐尾部：“加载昨日”把昨日上新追加到今日上新列表
 */
public class XbtjPresenter {

    /** 昨日上新一次取完 **/
    private static final int YESTERDAY_SIZE = 100;

    public static void loadYesterdayData() {
        // The presenter is read once and captured, so the callback uses this same instance even if
        // another becomes live before the answer arrives.
        final NewsArrivalPresenterImpl presenter = NewsArrivalPresenterImpl.getLive();
        if (presenter == null) {
            return;
        }
        ApiClient.get(presenter.getContext(), "goods?day=1&page=1&size=" + YESTERDAY_SIZE,
                NewsArrivalPresenterImpl.PAGE_TYPE, new ApiClient.Callback<ApiClient.Page<GoodsNormalBean>>() {
                    @Override
                    public void onSuccess(ApiClient.Page<GoodsNormalBean> data) {
                        presenter.appendYesterday(data.list);
                    }

                    @Override
                    public void onError(String message) {
                        Toast.makeText(presenter.getContext(), message, Toast.LENGTH_SHORT).show();
                    }
                });
    }
}
