package com.wellelia.shoppingguide.model;

/**
 * 限时抢购Banner page; the field is the image url.
 */
public class RushBuyBannerBean {
    /**
     * Gson sets this by field name. With no setter, only parsing fills it.
     */
    private String url;

    public String getUrl() {
        return url;
    }
}
