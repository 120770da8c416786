package com.tordeno.home.navdrawer;

import android.app.Activity;
import android.support.v4.widget.DrawerLayout;
import android.view.View;

/**
 * b(View) re-applies host.currentTitle after the base handling, so the action bar shows the last
 * title passed to setTitle.
 */
final class DrawerToggle extends android.support.v4.app.a_2 {

    final BaseDrawerActivity host;

    DrawerToggle(BaseDrawerActivity host, Activity activity, DrawerLayout drawerLayout, int drawerImageRes, int openDrawerContentDescRes, int closeDrawerContentDescRes) {
        super(activity, drawerLayout, drawerImageRes, openDrawerContentDescRes, closeDrawerContentDescRes);
        this.host = host;
    }

    @Override
    public final void a(View drawerView) {
        super.a(drawerView);
    }

    @Override
    public final void b(View drawerView) {
        super.b(drawerView);
        host.getSupportActionBar().setTitle(host.currentTitle);
    }
}
