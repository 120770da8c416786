/*
 * Base for drawer activities: subclasses set the drawer views and toggle fields in onCreate and
 * implement selectItem for a tapped row position. The home button opens or closes the drawer
 * container, onPostCreate syncs the toggle's indicator, and setTitle stores currentTitle, which
 * DrawerToggle restores when the drawer closes.
 */
package com.tordeno.home.navdrawer;

import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.actionbarsherlock.view.MenuItem;

public abstract class BaseDrawerActivity extends SherlockFragmentActivity {

    /**
     * Static list positions of the drawer entries, shared by all instances; -1 means unassigned
     * and never equals a real row position, which is 0 or more.
     */
    public static int attractionsIndex = -1;
    public static int restaurantsIndex = -1;
    public static int accommodationsIndex = -1;
    public static int itinerariesIndex = -1;
    public static int toursIndex = -1;
    public static int nightlifeIndex = -1;
    public static int aroundMeIndex = -1;
    public static int metroMapIndex = -1;
    public static int homeIndex = -1;
    public static int otherDestinationsIndex = -1;
    public static int festivalsIndex = -1;
    public static int shoppingIndex = -1;
    public static int policiesIndex = -1;

    android.support.v4.app.ActionBarDrawerToggle drawerToggle;
    DrawerLayout drawerLayout;
    ListView drawerList;
    RelativeLayout drawerContainer;

    CharSequence originalTitle;
    CharSequence currentTitle;
    public DrawerMenuAdapter drawerAdapter = null;

    public abstract void selectItem(int position);

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the home button toggles the drawer; every item, home included, still goes on to the
        // superclass.
        if (item.getItemId() == android.R.id.home && drawerLayout != null) {
            if (drawerLayout != null) {
                if (drawerLayout.isDrawerOpen(drawerContainer)) {
                    drawerLayout.closeDrawer(drawerContainer);
                }
                else {
                    drawerLayout.openDrawer(drawerContainer);
                }
            }
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        // drawerToggle must already be set, normally in the subclass onCreate, or the sync below
        // fails.
        super.onPostCreate(savedInstanceState);
        // sync the drawer indicator with the current drawer state
        this.drawerToggle.syncState();
    }

    @Override
    public void setTitle(CharSequence title) {
        // Activity.setTitle is not called, so getTitle() keeps the activity's own title while
        // currentTitle and the action bar follow this value.
        currentTitle = title;
        getSupportActionBar().setTitle(currentTitle);
    }
}
