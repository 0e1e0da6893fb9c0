package com.wellelia.shoppingguide.model;

/**
 * 普通商品 (one goods item of the "goods" list); Gson fills the fields by name.
 */
public class GoodsNormalBean {
    private String id;
    private String title;
    private String image;
    private String url;
    private String cid;
    /**
     * This may be null. The grid holder then shows "0".
     */
    private String sell_num;
    /**
     * Missing prices and coupon values stay 0 and are formatted as such.
     */
    private double price;
    private double coupon_value;
    private int is_tmall;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getImage() {
        return image;
    }

    public String getUrl() {
        return url;
    }

    public String getCid() {
        return cid;
    }

    /** Text, because it goes straight into TextView.setText. */
    public String getSell_num() {
        return sell_num;
    }

    public double getPrice() {
        return price;
    }

    public double getCoupon_value() {
        return coupon_value;
    }

    /** 0 means not a Tmall shop. */
    public int getIs_tmall() {
        return is_tmall;
    }
}
