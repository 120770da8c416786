/*
 * Builds the home screen fragment. It inflates the layout, keeps references to its views in public
 * fields and hands them to a new HomePresenter, which fills them. It also shows a one-time home
 * menu tutorial, adds one action bar item that opens the other-destinations list, and swaps the
 * action bar logo while the fragment is alive. The presenter and its callbacks write into the view
 * fields, so the fields must be bound before the presenter is created.
 */
package com.tordeno.home;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.actionbarsherlock.app.SherlockFragment;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuInflater;
import com.actionbarsherlock.view.MenuItem;
import com.tordeno.Applic;
import com.tordeno.DrawableResources;
import com.tordeno.LayoutResources;
import com.tordeno.StringResourceIds;
import com.tordeno.ViewIds;
import com.tordeno.core.util.Analytics;
import com.tordeno.core.util.LogLevel;
import com.tordeno.core.util.TordenoUtils;
import com.tordeno.core.util.SharedPrefController;

/**
 * Home screen showing the current city's header, photos and place categories.
 */
public final class HomeFragment2 extends SherlockFragment
{
    /**
     * These public view fields are read and written by HomePresenter and CityInfoCallback. They
     * stay null until onCreateView runs.
     */
    public ImageView cityBgImage;
    public TextView cityNameView;
    public TextView cityDescView;
    public Button createTripButton;
    public LinearLayout cityInfoLayout;
    public TextView cityNameText;
    public TextView cityDescText;
    public ImageView bigPhotoView, rightPhotoOne, rightPhotoTwo;
    public TextView photoCountText;
    public HomePresenter presenter = null;
    
    /**
     * Package-private so that TutoDismissListener can hide it.
     */
    RelativeLayout tutoMenu;

    /**
     * Shows the home menu tutorial if its flag is set, then clears the flag.
     */
    public final void showTutoMenu() {
        // Hiding first means that a call with the flag already cleared, such as from the home
        // button, leaves the tutorial hidden.
        tutoMenu.setVisibility(View.GONE);

        if (SharedPrefController.isShowTutoHomeMenu()) {
            tutoMenu.setVisibility(View.VISIBLE);
            SharedPrefController.prefs = SharedPrefController.getPrefs();
            if (SharedPrefController.prefs != null) {
                try {
                    SharedPreferences.Editor editor = SharedPrefController.prefs.edit();
                    // Writing false here makes the tutorial appear only once; commit writes the
                    // change synchronously.
                    editor.putBoolean("KeyShowTutoHomeMenu", false);
                    editor.commit();
                } catch (Exception e) {
                    TordenoUtils.logException(LogLevel.ERROR, TordenoUtils.logTag,
                            e.getMessage(), e);
                }
            } else {
                TordenoUtils.logMessage(LogLevel.ERROR, TordenoUtils.logTag,
                        "Error in SharedPrefControll");
            }
        }

        // The dismiss listener is attached whether or not the tutorial is shown.
        tutoMenu.setOnClickListener(new TutoDismissListener(this));
    }

    @Override
    public final void onCreateOptionsMenu(final Menu menu,
            final MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        try {
            // Clearing removes any items already in the menu, so only the destinations item is
            // shown.
            menu.clear();
            final String destButtoneString = Applic.getInstance()
                    .getString(StringResourceIds.drawer_menu_item_other_destinations);
            // The item is added by title only, with no id, so onOptionsItemSelected identifies it
            // by comparing titles.
            MenuItem item = menu.add(destButtoneString);
            item.setVisible(true).setTitle(destButtoneString)
            .setIcon(DrawableResources.ab_ico_destinations)
            .setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final View onCreateView(final LayoutInflater inflater, final ViewGroup container,
            final Bundle savedInstanceState)
    {
        this.setHasOptionsMenu(true);
        super.onCreate(savedInstanceState);

        View v = inflater.inflate(LayoutResources.frag_home, container, false);

        cityBgImage = (ImageView) v.findViewById(ViewIds.widget_title_city_home_image_bg);
        cityNameView = (TextView) v.findViewById(ViewIds.widget_title_home_text_city_name);
        cityDescView = (TextView) v.findViewById(ViewIds.widget_title_home_text_city_description);
        createTripButton = (Button) v.findViewById(ViewIds.widget_title_home_button_create_trip);
        cityInfoLayout = (LinearLayout) v.findViewById(ViewIds.frag_home_city_info_layout);
        cityNameText = (TextView) v.findViewById(ViewIds.frag_home_text_city_name);
        cityDescText = (TextView) v.findViewById(ViewIds.frag_home_text_city_desc);
        bigPhotoView = (ImageView) v.findViewById(ViewIds.frag_home_image_big_photo);
        rightPhotoOne = (ImageView) v.findViewById(ViewIds.frag_home_image_right_photo1);
        rightPhotoTwo = (ImageView) v.findViewById(ViewIds.frag_home_image_right_photo2);
        photoCountText = (TextView) v.findViewById(ViewIds.frag_home_text_right_photo_count);
        tutoMenu = (RelativeLayout) v.findViewById(ViewIds.frag_home_relative_menu_tuto);

        // The texts are emptied and the info block hidden until CityInfoCallback shows them with
        // loaded data.
        cityNameText.setText("");
        cityDescText.setText("");
        cityInfoLayout.setVisibility(View.GONE);

        showTutoMenu();
        // The presenter is created last because its constructor attaches listeners to the views
        // found above.
        presenter = new HomePresenter(this);

        getSherlockActivity().getSupportActionBar()
                .setLogo(DrawableResources.ab_tordeno_white);

        return v;
    }

    @Override
    public final void onDestroy()
    {
        // Restores a pin logo in place of the one set in onCreateView.
        getSherlockActivity().getSupportActionBar().setLogo(
                DrawableResources.ico_pin);
        super.onDestroy();
    }

    @Override
    public final boolean onOptionsItemSelected(final MenuItem item)
    {
        switch (item.getItemId()) {
        case android.R.id.home:
            // Re-runs showTutoMenu, which hides the tutorial unless its flag is still set.
            showTutoMenu();
            break;

        default:
            break;
        }
        // The title is compared with the same string resource used in onCreateOptionsMenu.
        if (item.getTitle().equals(Applic.getInstance()
                .getString(StringResourceIds.drawer_menu_item_other_destinations)))
        {
            Analytics.trackEvent(getActivity(), "Tordeno", "Home",
                    "Other-destinations");

            TordenoUtils.openCities(getActivity(), true);
        }
        // Returns true for every item, so each selection counts as handled here.
        return true;
    }
}
