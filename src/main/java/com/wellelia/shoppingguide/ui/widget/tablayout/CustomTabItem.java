/*
 * Holds only a tab's title, which CustomTabLayout reads when it builds its tabs.
 */
package com.wellelia.shoppingguide.ui.widget.tablayout;

/**
 * One tab of a CustomTabLayout.
 */
public class CustomTabItem {
    private String title;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
