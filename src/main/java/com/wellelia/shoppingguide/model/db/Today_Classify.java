package com.wellelia.shoppingguide.model.db;

/**
 * 今日分类: one goods category of the Today tab.
 */
public class Today_Classify {
    /**
     * Gson fills these fields by name. With no setters, only parsing fills them.
     */
    private String cid;
    private String name;
    private String image;

    public String getCid() {
        return cid;
    }

    public String getName() {
        return name;
    }

    public String getImage() {
        return image;
    }
}
