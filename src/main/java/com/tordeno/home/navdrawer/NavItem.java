package com.tordeno.home.navdrawer;

public final class NavItem {

    public int rowType = NavItemDefaults.ROW_TYPE;
    public int iconRes;
    public String subtitle;
    public String title;

    /**
     * Argument order is row type, icon resource, title. Subtitle stays null, and the default row
     * type is always overwritten.
     */
    public NavItem(int rowType, int iconRes, String title) {
        this.iconRes = iconRes;
        this.title = title;
        this.rowType = rowType;
    }
}
