package com.tordeno.home.navdrawer;

public final class NavItem {

    public int iconRes = NavItemDefaults.ICON;
    public int id;
    public String subtitle;
    public String title;

    /**
     * Argument order is icon, id, title. Subtitle stays null, and the default icon is always
     * overwritten.
     */
    public NavItem(int i, int i2, String str) {
        this.id = i2;
        this.title = str;
        this.iconRes = i;
    }
}
