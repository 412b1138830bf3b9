/*
 * Holds the id, title, icon and selected flag of one menu entry; the fields are public, so callers
 * set them directly.
 */
package com.quaderel.news.util;

import android.graphics.drawable.Drawable;

public class MenuItemModel {

    /**
     * The default entry has id -1, no title or icon, and is unselected.
     */
    public MenuItemModel() {
        this (-1, null, null);
    }

    public MenuItemModel(int id, String title, Drawable icon) {
        this.title = title;
        this.icon = icon;
        this.id = id;
    }

    public int getId() {
        return id;
    }

    public int id;

    public Drawable getIcon() {
        return icon;
    }

    public Drawable icon;

    public String getTitle() {
        return title;
    }

    public String title;

    public boolean isSelected() {
        return selected;
    }

    public boolean selected;

}
