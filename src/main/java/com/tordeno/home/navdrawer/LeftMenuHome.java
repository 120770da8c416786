/*
 * Main drawer activity. onCreate copies the drawer views into the base class fields, builds the
 * menu while recording each entry's position in the static index fields, and shows the home
 * fragment through selectItem. Taps then reach selectItem, which either swaps a fragment into the
 * content frame and closes the drawer, or starts another screen. A Play services LocationClient
 * connects when checkLocationServices passes; better fixes are stored in Applic.lastLocation, and
 * a disconnect triggers a reconnect attempt. The Facebook session is tied to onStart, onStop,
 * onSaveInstanceState and onActivityResult, and the drawer header follows the user held by Applic.
 */
package com.tordeno.home.navdrawer;

import com.tordeno.CityHelper;
import com.tordeno.core.util.TordenoUtils;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.location.Location;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.DrawerLayout;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.actionbarsherlock.view.MenuItem;
import com.bugsense.trace.BugSenseHandler;
import com.facebook.Session;
import com.facebook.widget.LoginButton;
import com.google.android.gms.location.LocationRequest;
import com.tordeno.Applic;
import com.tordeno.DrawableResources;
import com.tordeno.LayoutResources;
import com.tordeno.StringResourceIds;
import com.tordeno.ViewIds;
import com.tordeno.core.facebook.FacebookHelper;
import com.tordeno.core.util.Analytics;
import com.tordeno.core.util.ConnectivityReceiver;
import com.tordeno.core.util.LogLevel;
import com.tordeno.core.util.SharedPrefController;
import com.tordeno.directions.LocationHelper;
import com.tordeno.home.ErrorDialogFragment;
import com.tordeno.home.HomeFragment2;
import com.tordeno.login.LoginManager;
import com.tordeno.resources.LastCityDao;
import com.tordeno.resources.User;
import com.tordeno.trips.fraglistview.TripListFragment;

import java.util.ArrayList;
import java.util.List;

public class LeftMenuHome extends BaseDrawerActivity implements com.google.android.gms.common.GooglePlayServicesClient.ConnectionCallbacks,
        com.google.android.gms.common.GooglePlayServicesClient.OnConnectionFailedListener, com.google.android.gms.location.LocationListener {

    /**
     * Shows the Play services error dialog for errorCode inside an ErrorDialogFragment, passing
     * 9000 as the request code; a null dialog shows nothing, and any exception is only printed.
     */
    private static void showPlayServicesError(int errorCode, SherlockFragmentActivity activity) {
        try {
            Dialog dialog = com.google.android.gms.common.GooglePlayServicesUtil.getErrorDialog(errorCode, activity, 9000);
            if (dialog != null) {
                ErrorDialogFragment errorDialog = new ErrorDialogFragment();
                errorDialog.dialog = dialog;
                errorDialog.show(activity.getSupportFragmentManager(), "Location Updates");
            }
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Returns true only when Play services is available and a location provider is either found or
     * its lookup throws. If services are unavailable, the error dialog shows and the result is
     * false; if no provider is found, a dialog built from the disabled-location strings shows and
     * the result is false. Example: result code 0 with a null provider gives that dialog and
     * false.
     */
    private static boolean checkLocationServices(SherlockFragmentActivity activity) {
        boolean responseOk = false;
        boolean playServices;
        try {
            int playServicesResultCode = com.google.android.gms.common.GooglePlayServicesUtil.isGooglePlayServicesAvailable(activity);
            // 0 means Google Play services is available
            if (playServicesResultCode == 0) {
                Log.d("Location Updates", "Google Play services is available.");
                playServices = true;
            }
            else {
                showPlayServicesError(playServicesResultCode, activity);
                playServices = false;
            }
        }
        catch (Exception ex) {
            ex.printStackTrace();
            return responseOk;
        }
        if (!playServices) {
            return playServices;
        }
        String bestProvider;
        try {
            bestProvider = LocationHelper.getBestProvider(LocationHelper.getLocationManager(activity));
        }
        catch (Exception ex) {
            ex.printStackTrace();
            // A failing provider lookup does not block connecting: services are available, so true
            // is returned.
            return playServices;
        }
        if (bestProvider != null) {
            return playServices;
        }
        try {
            TordenoUtils.showRatingDialogWithListener(activity,
                    StringResourceIds.gps_internet_location_disabled_alert_title, StringResourceIds.gps_internet_location_disabled_alert);
        }
        catch (Exception ex) {
            // The nested try keeps a failure while logging from escaping the method.
            try {
                TordenoUtils.logException(LogLevel.ERROR, TordenoUtils.logTag, ex.getMessage(), ex);
                ex.printStackTrace();
            }
            catch (Exception logEx) {
                logEx.printStackTrace();
            }
        }
        return responseOk;
    }

    /**
     * When true, onStart skips sessionHelper.loadUserPhoto().
     */
    public boolean skipSessionStart = false;

    /**
     * Local handles to the drawer views; onCreate also copies them into the base class fields
     * drawerLayout, drawerList and drawerContainer.
     */
    private DrawerLayout drawerLayout2;
    private RelativeLayout drawerContainer2;
    private ListView drawerList2;

    private LinearLayout loggedOutLayout;
    private RelativeLayout loggedInLayout;
    private ImageView userPhoto;
    private TextView userNameText;

    public ImageView headerBackground;
    public Button optionsButton;
    public LinearLayout profilePhotoContainer;
    public LoginButton facebookButton;
    public Button signupEmailButton, registerButton;
    private com.nostra13.universalimageloader.core.ImageLoader imageLoader;
    private com.nostra13.universalimageloader.core.DisplayImageOptions imageOptions;

    /**
     * Both are built in onCreate; locationClient stays null if that setup throws, and
     * connectLocationIfAvailable checks for that.
     */
    private LocationRequest locationRequest;
    private com.google.android.gms.location.LocationClient locationClient;

    private boolean initialSelection = true;
    private ConnectivityReceiver connectivityReceiver;
    /**
     * Passed to openSession in onCreate, added to the session in onStart and removed in onStop.
     */
    private Session.StatusCallback sessionCallback = new EmptySessionCallback(this, (byte) 0);
    /**
     * Last HomeFragment2 made by selectItem; it is kept after other fragments replace it and is
     * used by onOptionsItemSelected.
     */
    private HomeFragment2 homeFragment = null;

    LoginManager loginManager;
    LeftMenuBinder sessionHelper;

    /**
     * With an unsupported account, closes and logs out the Facebook session and shows the
     * logged-out header. Otherwise shows the logged-in header with the user's name and photo; a
     * null user gives an empty name and no photo request.
     */
    final void refreshHeader() {
        User user = Applic.getInstance().getCityConfig();

        if (Applic.getInstance().hasUnsupportedAccount()) {
            FacebookHelper.closeSession();
            FacebookHelper.logout();
            loggedOutLayout.setVisibility(View.VISIBLE);
            loggedInLayout.setVisibility(View.GONE);
        }
        else {
            loggedOutLayout.setVisibility(View.GONE);
            loggedInLayout.setVisibility(View.VISIBLE);

            String fullName = "";
            // The name is firstName, plus a space and lastName when lastName is set: "first" and
            // "last" give "first last", and a null lastName gives "first".
            if (user != null) {
                fullName = user.firstName;
                String lastname = user.lastName;
                if (lastname != null) {
                    fullName += " " + lastname;
                }
            }
            // Loads into userPhoto with imageOptions: placeholder while loading, for an empty URI
            // and on failure, and memory and disc caching.
            if (user != null && user.pictureUrl != null) {
                imageLoader.displayImage(user.pictureUrl, userPhoto, imageOptions);
            }

            // fullName is null only when both name fields are null, and then the previous text
            // stays.
            if (fullName != null) {
                userNameText.setText(fullName);
            }

            headerBackground.setScaleType(ImageView.ScaleType.CENTER_CROP);
        }
    }

    /**
     * Runs from onCreate and again from the disconnect callback onDisconnected(). Each run repeats
     * checkLocationServices, which can show its dialogs again.
     */
    private void connectLocationIfAvailable() {
        try {
            boolean gpsOrNet = checkLocationServices(this);
            // Connects only when the checks pass and the client exists; a client that is already
            // connected is left alone, so repeated calls never connect twice.
            if (gpsOrNet && locationClient != null) {
                if (!locationClient.isConnected()) {
                    locationClient.connect();
                }
            }
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Updates are requested only once connected, using the 30-second high-accuracy request from
     * onCreate, and they arrive in onLocationChanged.
     */
    @Override
    public final void onConnected(Bundle connectionHint) {
        TordenoUtils.logMessage(LogLevel.INFO, TordenoUtils.logTag, "Location Services - Connected");
        try {
            locationClient.requestLocationUpdates(locationRequest, this);
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Compares position with the static indexes in order and acts on the first match; indexes left
     * at -1 never match. Fragment branches set the title and hand the fragment to showFragment.
     * Other destinations, around me and policies start other screens or show a toast and leave
     * fragment null, so the drawer stays open. Exceptions are logged, not rethrown.
     */
    @Override
    public final void selectItem(int position) {
        // Place lists sort by distance when a valid location exists and by reviews otherwise;
        // tours always use reviews.
        String orderMethod = "reviews";
        if (TordenoUtils.hasValidLocation()) {
            orderMethod = "distance";
        }

        initialSelection = false;
        Fragment fragment = null;

        try {
            Bundle args = new Bundle();

            if (position == homeIndex) {
                fragment = new HomeFragment2();
                homeFragment = (HomeFragment2) fragment;
                setTitle("");
            }
            else if (position == otherDestinationsIndex) {
                Analytics.trackEvent(this, "Roamly", "Menu", "Other-destinations");
                TordenoUtils.openCities(this, true);
            }
            else if (position == attractionsIndex) {
                Analytics.trackEvent(this, "Roamly", "Menu", "Attractions");
                fragment = TordenoUtils.newPlacesFragment(2, orderMethod);
                String title = TordenoUtils.getDrawerMenuTitle(2);
                setTitle(title);
            }
            else if (position == restaurantsIndex) {
                Analytics.trackEvent(this, "Roamly", "Menu", "Restaurants");
                fragment = TordenoUtils.newPlacesFragment(1, orderMethod);
                String title = TordenoUtils.getDrawerMenuTitle(1);
                setTitle(title);
            }
            else if (position == accommodationsIndex) {
                Analytics.trackEvent(this, "Roamly", "Menu", "Accommodations");
                fragment = TordenoUtils.newBookingPlacesFragment(orderMethod);
                String title = TordenoUtils.getDrawerMenuTitle(3);
                setTitle(title);
            }
            else if (position == itinerariesIndex) {
                Analytics.trackEvent(this, "Roamly", "Menu", "Itineraries");
                fragment = new TripListFragment();
                setTitle(StringResourceIds.trip_list_view_title);
            }
            else if (position == toursIndex) {
                Analytics.trackEvent(this, "Roamly", "Menu", "Tours");
                fragment = TordenoUtils.newPlacesFragment(5, "reviews");
                String title = TordenoUtils.getDrawerMenuTitle(5);
                setTitle(title);
            }
            else if (position == nightlifeIndex) {
                Analytics.trackEvent(this, "Roamly", "Menu", "Nightlife");
                fragment = TordenoUtils.newPlacesFragment(4, orderMethod);
                String title = TordenoUtils.getDrawerMenuTitle(4);
                setTitle(title);
            }
            else if (position == aroundMeIndex) {
                // Around me and metro map act only once sessionHelper exists, and onCreate sets it
                // after its first selectItem call.
                if (sessionHelper != null) {

                    // Without a valid location, around me shows a long toast instead of opening
                    // the selection.
                    if (TordenoUtils.hasValidLocation()) {
                        Analytics.trackEvent(this, "Roamly", "Menu", "Aroundme");
                        TordenoUtils.openPlacesSelection(this, false, true, false, "distance");
                    }
                    else {
                        Toast.makeText(this, StringResourceIds.drawer_menu_around_me_alert_mgs, Toast.LENGTH_LONG).show();
                    }
                }
            }
            else if (position == metroMapIndex) {
                if (sessionHelper != null) {
                    fragment = TordenoUtils.createExploreFragment();
                    setTitle(StringResourceIds.explore_button_text_metro_map);
                }
            }
            else if (position == policiesIndex) {
                TordenoUtils.openTerms(this);
            }

            // The row is checked even when no fragment was made.
            drawerList2.setItemChecked(position, true);
            showFragment(fragment);
        }
        catch (Exception ex) {
            TordenoUtils.logException(LogLevel.ERROR, TordenoUtils.logTag, ex.getMessage(), ex);
        }
    }

    /**
     * Replaces Applic.lastLocation only when LocationHelper.isBetterLocation prefers the new fix
     * over the stored one.
     */
    @Override
    public final void onLocationChanged(Location newLocation) {
        Location prev = Applic.getInstance().lastLocation;
        if (LocationHelper.isBetterLocation(newLocation, prev)) {
            Applic.getInstance().lastLocation = newLocation;
            TordenoUtils.logMessage(LogLevel.INFO, TordenoUtils.logTag, "-Location Changed!-");
        }
    }

    /**
     * A null fragment is ignored, leaving the content and the drawer as they are; otherwise the
     * content frame is replaced and the drawer closes.
     */
    public final void showFragment(Fragment fragment) {
        if (fragment != null) {
            getSupportFragmentManager().beginTransaction().replace(ViewIds.content_frame, fragment).commit();
            drawerLayout2.closeDrawer(drawerContainer2);
        }
    }

    @Override
    public final void onConnectionFailed(com.google.android.gms.common.ConnectionResult result) {
        // A resolvable failure starts the Play services resolution with request code 9000;
        // otherwise showPlayServicesError shows the error dialog.
        if (result.hasResolution()) {
            try {
                result.startResolutionForResult(this, 9000);
            }
            catch (IntentSender.SendIntentException ex) {
                ex.printStackTrace();
            }
        }
        else {
            showPlayServicesError(result.getErrorCode(), this);
        }
    }

    /**
     * Wraps the base context before the activity uses it, so resources and inflation go through
     * the Calligraphy wrapper.
     */
    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(new uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper(base));
    }

    @Override
    public final void onDisconnected() {
        try {
            TordenoUtils.logMessage(LogLevel.INFO, TordenoUtils.logTag, "Location Services - Disconnected. try re-connect");
            connectLocationIfAvailable();
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every result, whatever its request code, is forwarded to the session from
        // FacebookHelper.getOrOpenSession.
        super.onActivityResult(requestCode, resultCode, data);
        Session session = FacebookHelper.getOrOpenSession(this);
        session.onActivityResult(this, requestCode, resultCode, data);
    }

    /**
     * Order matters here: the progress feature comes before setContentView, the views are found
     * before the menu is built, the menu and indexes exist before selectItem(homeIndex), and the
     * header views exist before refreshHeader.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        try {
            // A failure to start crash reporting is printed and does not stop creation.
            BugSenseHandler.initAndStartSession(this, "YOUR_BUGSENSE_API_KEY");
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }

        Applic.sessionPending = false;

        // Window features must be requested before setContentView adds content.
        requestWindowFeature((long) Window.FEATURE_INDETERMINATE_PROGRESS);

        // Navigation Drawer
        imageLoader = com.nostra13.universalimageloader.core.ImageLoader.getInstance();
        com.nostra13.universalimageloader.core.DisplayImageOptions.Builder builder = new com.nostra13.universalimageloader.core.DisplayImageOptions.Builder();
        builder.showStubImage(DrawableResources.bg_photo_perfil);
        builder.showImageForEmptyUri(DrawableResources.bg_photo_perfil);
        builder.showImageOnFail(DrawableResources.bg_photo_perfil);
        builder.cacheInMemory(true);
        builder.cacheOnDisc(true);
        imageOptions = builder.build();

        setContentView(LayoutResources.nav_drawer_layout);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(true);
        setSupportProgressBarIndeterminateVisibility(false);

        setTitle("");

        // When CityHelper.isDefaultCity() holds, the last selected destination id is restored from
        // shared preferences into Applic; otherwise the current city id goes through
        // LastCityDao.findOrCreate.
        if (CityHelper.isDefaultCity()) {
            int selectedCtyId = SharedPrefController.getLastSelectedDestiny();
            Applic.setActualCityId(selectedCtyId);
        }
        else {
            int actualCityId = Applic.getActualCityId();
            LastCityDao.getInstance().findOrCreate(actualCityId);
        }

        drawerLayout2 = (DrawerLayout) findViewById(ViewIds.drawer_layout);
        drawerList2 = (ListView) findViewById(ViewIds.left_drawer);
        drawerContainer2 = (RelativeLayout) findViewById(ViewIds.relative_left_container);

        loggedOutLayout = (LinearLayout) findViewById(ViewIds.nav_draw_header_layout_login);
        loggedInLayout = (RelativeLayout) findViewById(ViewIds.nav_draw_header_layout_user_info);

        userPhoto = (ImageView) findViewById(ViewIds.nav_draw_header_user_photo);
        userNameText = (TextView) findViewById(ViewIds.nav_draw_header_text_name_user);

        headerBackground = (ImageView) findViewById(ViewIds.nav_draw_header_image_bg);
        optionsButton = (Button) findViewById(ViewIds.nav_draw_header_button_options);
        profilePhotoContainer = (LinearLayout) findViewById(ViewIds.nav_draw_header_linear_profile_photo_container);
        facebookButton = (LoginButton) findViewById(ViewIds.nav_draw_button_facebook);
        facebookButton.setBackgroundResource(DrawableResources.button_facebook_selector);
        signupEmailButton = (Button) findViewById(ViewIds.nav_draw_button_signup_email);
        registerButton = (Button) findViewById(ViewIds.nav_draw_button_register);

        // hide preferences button
        optionsButton.setVisibility(View.GONE);

        // drawer setup
        setTitle("");
        // These copies let BaseDrawerActivity toggle the drawer from the home button and sync the
        // toggle in onPostCreate.
        drawerLayout = drawerLayout2;
        drawerList = drawerList2;
        drawerContainer = drawerContainer2;
        // getTitle() returns the activity's own title, which the setTitle override never changes,
        // so both fields start from it rather than from the empty string just set.
        currentTitle = originalTitle = getTitle();
        drawerToggle = new DrawerToggle(this, this, drawerLayout2, DrawableResources.ic_drawer,
                StringResourceIds.drawer_open, StringResourceIds.drawer_close);
        // The toggle receives the drawer's open and close events and restores currentTitle on
        // close.
        drawerLayout2.setDrawerListener(drawerToggle);

        List<NavItem> mMenuItems = new ArrayList<>();

        // Each ++currentIndex yields the next list position, starting at 0. Example: home 0,
        // attractions 1 through around me 7; with a metro map, metro 8, other destinations 9 and
        // policies 10, and without one, other destinations 8 and policies 9.
        int currentIndex = -1;
        Applic application = Applic.getInstance();

        {
            String title = application.getString(StringResourceIds.drawer_menu_item_home);
            // Icon 0 with DIVIDED_ARROW: the adapter hides the icon and shows the arrow and top
            // divider.
            int rowType = DrawerItemType.DIVIDED_ARROW;
            NavItem item = new NavItem(rowType, 0, title);
            mMenuItems.add(item);
            BaseDrawerActivity.homeIndex = ++currentIndex;
        }

        {
            String title = application.getString(StringResourceIds.drawer_menu_item_attractions);
            int iconRes = DrawableResources.ic_menu_attractions_white;
            NavItem item = new NavItem(DrawerItemType.ITEM, iconRes, title);
            // The adapter shows a subtitle only for TITLE and TITLE_ARROW rows.
            title = application.getString(StringResourceIds.drawer_menu_item_title_about_city);
            item.subtitle = title;
            mMenuItems.add(item);
            BaseDrawerActivity.attractionsIndex = ++currentIndex;
        }

        {
            String title = application.getString(StringResourceIds.drawer_menu_item_restaurants);
            int iconRes = DrawableResources.ic_menu_restaurants_white;
            NavItem item = new NavItem(DrawerItemType.ITEM, iconRes, title);
            mMenuItems.add(item);
            BaseDrawerActivity.restaurantsIndex = ++currentIndex;
        }

        {
            String title = application.getString(StringResourceIds.drawer_menu_item_hotel);
            int iconRes = DrawableResources.ic_menu_hotels_white;
            NavItem item = new NavItem(DrawerItemType.ITEM, iconRes, title);
            mMenuItems.add(item);
            BaseDrawerActivity.accommodationsIndex = ++currentIndex;
        }

        {
            String title = application.getString(StringResourceIds.drawer_menu_item_trip);
            int iconRes = DrawableResources.ic_menu_trips_white;
            NavItem item = new NavItem(DrawerItemType.ITEM, iconRes, title);
            mMenuItems.add(item);
            BaseDrawerActivity.itinerariesIndex = ++currentIndex;
        }

        {
            String title = application.getString(StringResourceIds.drawer_menu_item_tour);
            int iconRes = DrawableResources.ic_menu_tours_white;
            NavItem item = new NavItem(DrawerItemType.ITEM, iconRes, title);
            mMenuItems.add(item);
            BaseDrawerActivity.toursIndex = ++currentIndex;
        }

        {
            String title = application.getString(StringResourceIds.drawer_menu_item_ballads);
            int iconRes = DrawableResources.ic_menu_ballads_white;
            NavItem item = new NavItem(DrawerItemType.ITEM, iconRes, title);
            mMenuItems.add(item);
            BaseDrawerActivity.nightlifeIndex = ++currentIndex;
        }

        {
            String title = application.getString(StringResourceIds.drawer_menu_item_around_me);
            int iconRes = DrawableResources.ic_menu_location_white;
            NavItem item = new NavItem(DrawerItemType.ITEM, iconRes, title);
            mMenuItems.add(item);
            BaseDrawerActivity.aroundMeIndex = ++currentIndex;
        }

        // The metro entry is added only when CityHelper.hasMetroMap() holds; otherwise
        // metroMapIndex is not assigned here.
        if (CityHelper.hasMetroMap()) {
            String title = application.getString(StringResourceIds.drawer_menu_item_metro_map);
            int iconRes = DrawableResources.ic_menu_metro_map_white;
            NavItem item = new NavItem(DrawerItemType.ITEM, iconRes, title);
            mMenuItems.add(item);
            BaseDrawerActivity.metroMapIndex = ++currentIndex;
        }

        {
            String title = application.getString(StringResourceIds.drawer_menu_item_other_destinations);
            int rowType = DrawerItemType.DIVIDED_ARROW;
            NavItem item = new NavItem(rowType, 0, title);
            mMenuItems.add(item);
            BaseDrawerActivity.otherDestinationsIndex = ++currentIndex;
        }

        {
            String title = application.getString(StringResourceIds.drawer_menu_item_policies);
            // ARROW row: arrow with no top divider.
            int rowType = DrawerItemType.ARROW;
            NavItem item = new NavItem(rowType, 0, title);
            mMenuItems.add(item);
            BaseDrawerActivity.policiesIndex = ++currentIndex;
        }

        drawerAdapter = new DrawerMenuAdapter(this, mMenuItems);
        drawerList2.setAdapter(drawerAdapter);
        // The listener passes the tapped position to selectItem, which compares it with the
        // indexes just assigned.
        drawerList2.setOnItemClickListener(new DrawerItemClickListener(this, (byte) 0));
        // Shows the home fragment first; sessionHelper is still null at this point.
        selectItem(homeIndex);

        try {
            // High accuracy, with both the normal and the fastest update interval at 30000 ms,
            // that is 30 seconds.
            locationRequest = LocationRequest.create();
            locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
            locationRequest.setInterval(30000L);
            locationRequest.setFastestInterval(30000L);
            // The activity serves as context, connection callbacks and failure listener.
            locationClient = new com.google.android.gms.location.LocationClient(this, this, this);
            connectLocationIfAvailable();
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }

        // Clears the first-run flag on the first creation, so later launches read it as false.
        if (SharedPrefController.isFirstAppRun()) {
            SharedPrefController.setFirstAppRun(false);
        }

        refreshHeader();

        // Login wiring comes after refreshHeader; the handler and the session callbacks all
        // receive this activity.
        LeftMenuLoginHandler handler = new LeftMenuLoginHandler(this);
        loginManager = new LoginManager(this, handler);
        facebookButton.setOnErrorListener(new LoginErrorListener(this));
        facebookButton.setReadPermissions(FacebookHelper.permissions);
        facebookButton.setSessionStatusCallback(new LeftMenuSessionCallback(this));
        sessionHelper = new LeftMenuBinder(this);

        FacebookHelper.openSession(savedInstanceState, this, sessionCallback);
        loginManager.startFacebookLogin();
    }

    @Override
    protected void onDestroy() {
        // Updates are removed only while connected, but disconnect runs in either case.
        boolean disconnectLocation = locationClient.isConnected();
        if (disconnectLocation) {
            locationClient.removeLocationUpdates(this);
        }
        locationClient.disconnect();

        // UNREGISTER RECEIVER
        if (connectivityReceiver != null) {
            unregisterReceiver(connectivityReceiver);
        }

        // Close BugSense session
        BugSenseHandler.closeSession(this);

        // Clear cached data
        Applic.getInstance().cachedAttractions = null;
        Applic.getInstance().cachedTrips = null;
        Applic.getInstance().cachedAccommodations = null;
        Applic.getInstance().cachedTours = null;
        super.onDestroy();
    }

    @Override
    public void onLowMemory() {
        // clean cache
        com.nostra13.universalimageloader.core.ImageLoader.getInstance().clearDiscCache();
        com.nostra13.universalimageloader.core.ImageLoader.getInstance().clearMemoryCache();

        super.onLowMemory();
    }

    /**
     * Every item, home included, first calls showTutoMenu on the last HomeFragment2; failures are
     * printed and the base class still toggles the drawer.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        try {
            if (homeFragment != null) {
                homeFragment.showTutoMenu();
            }
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        // Clears the pending session flag each time the activity resumes, as onCreate also does.
        super.onResume();
        Applic.sessionPending = false;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved into the bundle that onCreate hands to FacebookHelper.openSession.
        Session session = FacebookHelper.getOrOpenSession(this);
        Session.saveSession(session, outState);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // sessionCallback is added here and removed in onStop, so it hears session changes only
        // between start and stop.
        Session session = FacebookHelper.getOrOpenSession(this);
        session.addCallback(sessionCallback);
        // Skipped when skipSessionStart is set or while sessionHelper is still null.
        if (sessionHelper != null && !skipSessionStart) {
            sessionHelper.loadUserPhoto();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        Session session = FacebookHelper.getOrOpenSession(this);
        session.removeCallback(sessionCallback);
    }
}
