package com.tordeno.home.navdrawer;

/**
 * Default values of a new NavItem.
 */
final class NavItemDefaults {

    static final int ROW_TYPE = DrawerItemType.SIMPLE;
}
