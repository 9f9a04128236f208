package com.selrolor.sportlifes.model;

/**
 * A drawer row: its title and icon resource.
 */
public class NavigationMenuItem {
    private final String title;
    private final int icon;

    /**
     * Items are immutable, so changing a title or icon needs a new item.
     */
    public NavigationMenuItem(String title, int icon) {
        this.title = title;
        this.icon = icon;
    }

    public String getTitle() { return title; }
    public int getIcon() { return icon; }
}
