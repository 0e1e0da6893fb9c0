package com.wellelia.shoppingguide.model;

/**
 * 今日上新Banner page; the field is the image url.
 */
public class TodayNewBannerBean {
    /**
     * Gson sets this by field name. With no setter, only parsing fills it.
     */
    private String image;

    public String getImage() {
        return image;
    }
}
