package com.wellelia.shoppingguide.model.db;

/**
 * 推广广告 banner page; img_url is the image url.
 */
public class Ad_Popularize_Data {
    /**
     * Gson sets this by field name. With no setter, only parsing fills it.
     */
    private String img_url;

    public String getImg_url() {
        return img_url;
    }
}
