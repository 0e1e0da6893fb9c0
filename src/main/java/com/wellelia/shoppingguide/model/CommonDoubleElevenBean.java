package com.wellelia.shoppingguide.model;

/**
 * 双十一活动Banner page; the field is the image url.
 */
public class CommonDoubleElevenBean {
    /**
     * Gson sets this by field name. With no setter, only parsing fills it.
     */
    private String image;

    public String getImage() {
        return image;
    }
}
