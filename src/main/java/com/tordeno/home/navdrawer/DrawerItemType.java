package com.tordeno.home.navdrawer;

/**
 * Row types of the drawer menu, kept in NavItem.rowType and compared by DrawerMenuAdapter.
 */
public final class DrawerItemType {

    public static final int SIMPLE = 0;
    public static final int ITEM = 1;
    public static final int TITLE = 2;
    public static final int DIVIDED_ARROW = 3;
    public static final int ARROW = 4;
    public static final int TITLE_ARROW = 5;
}
