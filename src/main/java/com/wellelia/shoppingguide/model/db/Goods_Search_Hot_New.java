package com.wellelia.shoppingguide.model.db;

/**
 * 热门搜索词 (hot search word); also built by hand for a typed or detected keyword.
 */
public class Goods_Search_Hot_New {
    private String name;
    private String describe;
    /**
     * This defaults to 0 when built by hand and not set.
     */
    private int act;

    public String getName() {
        return name;
    }

    /**
     * Setters let a typed or detected keyword be wrapped in the same type as server words.
     */
    public void setName(String name) {
        this.name = name;
    }

    public String getDescribe() {
        return describe;
    }

    public void setDescribe(String describe) {
        this.describe = describe;
    }

    public int getAct() {
        return act;
    }

    public void setAct(int act) {
        this.act = act;
    }
}
