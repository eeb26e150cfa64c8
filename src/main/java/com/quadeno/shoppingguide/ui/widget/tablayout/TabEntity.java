/*
 * Holds one tab's title, which CustomTabLayout reads when it builds the tab; the title is null
 * until set.
 */
package com.quadeno.shoppingguide.ui.widget.tablayout;

/**
 * Tab 实体
 */
public class TabEntity {

    private String title;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
