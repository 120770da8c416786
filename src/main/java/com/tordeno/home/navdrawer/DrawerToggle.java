/*
 * Drawer open and close listener that LeftMenuHome creates in onCreate and installs both as the
 * drawer listener and as the base class drawerToggle.
 */
package com.tordeno.home.navdrawer;

import android.app.Activity;
import android.support.v4.widget.DrawerLayout;
import android.view.View;

/**
 * onDrawerClosed(View) re-applies host.currentTitle after the base handling, so the action bar shows the last
 * title passed to setTitle.
 */
final class DrawerToggle extends android.support.v4.app.ActionBarDrawerToggle {

    final BaseDrawerActivity host;

    /**
     * host gives access to currentTitle and the action bar, while activity goes to the superclass;
     * LeftMenuHome passes itself as both.
     */
    DrawerToggle(BaseDrawerActivity host, Activity activity, DrawerLayout drawerLayout, int drawerImageRes, int openDrawerContentDescRes, int closeDrawerContentDescRes) {
        super(activity, drawerLayout, drawerImageRes, openDrawerContentDescRes, closeDrawerContentDescRes);
        this.host = host;
    }

    @Override
    public final void onDrawerOpened(View drawerView) {
        super.onDrawerOpened(drawerView);
    }

    @Override
    public final void onDrawerClosed(View drawerView) {
        super.onDrawerClosed(drawerView);
        host.getSupportActionBar().setTitle(host.currentTitle);
    }
}
