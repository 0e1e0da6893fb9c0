package com.wellelia.shoppingguide.model;

/**
 * 咚咚抢Banner page; the field is the image url.
 */
public class DdqBannerBean {
    /**
     * Gson sets this by field name. With no setter, only parsing fills it.
     */
    private String url;

    public String getUrl() {
        return url;
    }
}
