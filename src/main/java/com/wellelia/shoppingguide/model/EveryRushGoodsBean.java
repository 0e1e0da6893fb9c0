/*
 * Plain data holder for one rush-round goods item, filled by Gson by field name and read through
 * getters. Only countTime and countTag have setters, so they are the only values callers can
 * change after parsing.
 */
package com.wellelia.shoppingguide.model;

/**
 * 咚咚抢 goods of one rush round; Gson fills the fields by name. countTime is the seconds left
 * (0 means over), countTag the countdown state the adapters keep.
 */
public class EveryRushGoodsBean {
    private String id;
    private String name;
    private String pic_url;
    private String url;
    private String activity_type;
    private String yijuhua;
    private String hd_leixing;
    private String substract;
    private String rushRoundTag;
    /**
     * Parsed as a double; when the JSON lacks it, the value stays 0.
     */
    private double sale_price;
    private int item_sold_num;
    /**
     * When the JSON lacks it, the value stays 0, the same value that marks a finished round.
     */
    private long countTime;
    /**
     * Nothing here gives its values a meaning; it is only stored and read back.
     */
    private int countTag;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPic_url() {
        return pic_url;
    }

    public String getUrl() {
        return url;
    }

    public String getActivity_type() {
        return activity_type;
    }

    public String getYijuhua() {
        return yijuhua;
    }

    public String getHd_leixing() {
        return hd_leixing;
    }

    public String getSubstract() {
        return substract;
    }

    public String getRushRoundTag() {
        return rushRoundTag;
    }

    public double getSale_price() {
        return sale_price;
    }

    public int getItem_sold_num() {
        return item_sold_num;
    }

    public long getCountTime() {
        return countTime;
    }

    public void setCountTime(long countTime) {
        this.countTime = countTime;
    }

    public int getCountTag() {
        return countTag;
    }

    public void setCountTag(int countTag) {
        this.countTag = countTag;
    }
}
