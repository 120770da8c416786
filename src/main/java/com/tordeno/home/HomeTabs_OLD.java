/*
 * Runs the home screen activity. onCreate builds the pager and action bar, registers the
 * connectivity receiver, starts the location client, opens the Facebook session and finally
 * creates a HomeLoader; the tabs themselves are added later through setupTabs. The Play services
 * callbacks on this activity request updates on connect and reconnect on disconnect. Failures go
 * to a resolution activity or an error dialog under request code 9000, and that result returns
 * through onActivityResult. onDestroy undoes these registrations and cancels the HomeLoader tasks.
 */
package com.tordeno.home;

import com.tordeno.CityHelper;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.IntentSender;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.location.Location;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.util.Log;
import android.view.Window;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;
import com.bugsense.trace.BugSenseHandler;
import com.facebook.Session;
import com.google.android.gms.location.LocationRequest;
import com.tordeno.Applic;
import com.tordeno.DrawableResources;
import com.tordeno.StringResourceIds;
import com.tordeno.ViewIds;
import com.tordeno.cities.CitiesList;
import com.tordeno.core.facebook.FacebookHelper;
import com.tordeno.core.util.ConnectivityReceiver;
import com.tordeno.core.util.FlingControlViewPager;
import com.tordeno.core.util.LogLevel;
import com.tordeno.core.util.TordenoUtils;
import com.tordeno.core.util.SharedPrefController;
import com.tordeno.core.util.TabItemView;
import com.tordeno.directions.LocationHelper;
import com.tordeno.explore.ExploreHomeFragment;
import com.tordeno.profile.ProfileHomeFragment;
import com.tordeno.trips.TripsHomeFragOLD;

/**
 * Home screen activity. It hosts the tab pager and keeps a location client whose accepted fixes go
 * into Applic.lastLocation. It also holds the connectivity receiver and the Facebook session
 * callback for its whole life.
 */
public class HomeTabs_OLD extends SherlockFragmentActivity implements
		com.google.android.gms.common.GooglePlayServicesClient.ConnectionCallbacks,
		com.google.android.gms.common.GooglePlayServicesClient.OnConnectionFailedListener, com.google.android.gms.location.LocationListener {

	/**
	 * Registered in onCreate and unregistered in onDestroy, but only if construction succeeded.
	 */
	private ConnectivityReceiver connectivityReceiver;
	
	/**
	 * Created in onCreate with this activity as both the connection listener and the failure
	 * listener. onConnected then subscribes this activity for updates.
	 */
	private com.google.android.gms.location.LocationClient locationClient;
    private LocationRequest locationRequest;
    
    /**
     * Created last in onCreate. Its tasks are cancelled in onDestroy, and a non-null value is
     * required for the requestCode 5 reconnect.
     */
    private HomeLoader homeData;
	
	// Tab positions
	public static int tabCup = -1;
	public static int tabJourney = -1;
	
	/**
	 * These positions follow the order of the addTab calls in setupTabs: roadmaps 0, guide 1,
	 * profile 2. With tabCup and tabJourney at -1, those two match no page position.
	 */
	public static int tabRoadmaps=0;
	public static int tabGuideRio=1;
	public static int tabMyProfile=2;
	
	/**
	 * Built in code rather than inflated, and set as the activity's whole content view.
	 */
	private FlingControlViewPager viewPager;
	/**
	 * Assigned in setupTabs.
	 */
	public TabsPagerAdapter tabsAdapter;

    /** Show the error dialog */
    public static void showErrorDialog(int errorCode, SherlockFragmentActivity activity) {
    	try {
	        // Request code 9000 is the one onActivityResult handles, so a resolution started from
	        // this dialog comes back there and retries the connection on RESULT_OK.
	        Dialog errorDialog = com.google.android.gms.common.GooglePlayServicesUtil.getErrorDialog(
	                    errorCode,
	                    activity, 9000);
	        // A null dialog is skipped, and then nothing is shown.
	        if (errorDialog != null) {
	            // Create a new DialogFragment for the error dialog
	            ErrorDialogFragment errorFragment =
	                    new ErrorDialogFragment();
	            // The dialog is handed over through the public field, which onCreateDialog
	            // returns.
	            errorFragment.dialog = errorDialog;
	            errorFragment.show(
	                    activity.getSupportFragmentManager(),
	                    "Location Updates");
	        }
    	} catch (Exception e) {
    		e.printStackTrace();
    	}
    }
    
    /**
     * Connects only when checkLocationServices passes. With promoteServices true, that check also
     * prompts the user when no provider is enabled. A client that is already connected is left
     * alone, so repeated calls do not reconnect it.
     */
    private void connectLocationClient(boolean promoteServices) {
    	try {
	        // Start updates if necessary
	        if (checkLocationServices(promoteServices, this) && locationClient != null) {
	        	if (!locationClient.isConnected()) {
		        	locationClient.connect();
	        	}
	        }
    	} catch (Exception e) {
    		e.printStackTrace();
    	}
    }

    
    /**
     * Determine if location services are available.
     * Return true, or display an error dialog and return false.
     */
    public static boolean checkLocationServices(boolean promoteServices, SherlockFragmentActivity activity) {
    	// Starts false, so an exception thrown before the Play services check yields false. An
    	// exception thrown later, in the provider branch, leaves it true.
    	boolean available = false;
        // Check that Google Play services is available
    	try {
	        int resultCode = com.google.android.gms.common.GooglePlayServicesUtil.isGooglePlayServicesAvailable(activity);
	        // If Google Play services is available
	        if (resultCode == 0) {
	            Log.d("Location Updates",
	                    "Google Play services is available.");
	            available = true;
	        // Google Play services was not available for some reason
	        } else {
	            // Get the error dialog from Google Play services
	            showErrorDialog(resultCode, activity);
	            // Returns before the provider check, so promoteServices has no effect when Play
	            // services is unavailable.
	            return false;
	        }
	        
	        // With promoteServices, a device with no enabled GPS or network provider returns false
	        // and shows the disabled-location dialog. Without it, the provider state is never
	        // checked.
	        if (promoteServices) {
	        	String provider = LocationHelper.getBestProvider(LocationHelper.getLocationManager(activity));
	           	if (provider == null) {// no gps or network location provider enabled
	           		available = false;
	           		try {
						TordenoUtils.showRatingDialogWithListener(activity, StringResourceIds.gps_internet_location_disabled_alert_title, StringResourceIds.gps_internet_location_disabled_alert);
					} catch (Exception e) {
						TordenoUtils.logException(LogLevel.ERROR, TordenoUtils.logTag, e.getMessage(), e);
						e.printStackTrace();
					}
	        	}

	        }
    	} catch (Exception e) {
    		e.printStackTrace();
    	}
	    return available;
	}

	/**
	 * Listens for connectivity changes and points the static ConnectivityReceiver.appContext at
	 * this activity. onDestroy clears that field only if it still points here.
	 */
	private synchronized void registerConnectivityReceiver() {
		IntentFilter intentFilter = new IntentFilter(
				ConnectivityManager.CONNECTIVITY_ACTION);
		registerReceiver(connectivityReceiver, intentFilter);
		ConnectivityReceiver.appContext=HomeTabs_OLD.this;
	}
	
	/**
	 * The same instance is added in onStart and removed in onStop, so the removal finds the
	 * callback that was added.
	 */
	private Session.StatusCallback sessionCallback = new SessionStatusCallback(this);
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);	
		Applic.homeStarted=false;
		
		try {
			BugSenseHandler.initAndStartSession(HomeTabs_OLD.this, "YOUR_BUGSENSE_API_KEY");
		} catch(Exception e) {
			e.printStackTrace();
		}
		
		// Instantiate a ViewPager and a PagerAdapter.
        viewPager = new FlingControlViewPager(this);
        viewPager.setFlingAllowed(true);
        
        // An id is needed because FragmentPagerAdapter tags its fragments with the pager id.
        // onActivityResult rebuilds that tag to find the profile fragment.
        viewPager.setId(ViewIds.act_home_tabs_viewpager);
        // Up to three pages on each side of the current page keep their fragments.
        viewPager.setOffscreenPageLimit(3);
        
        // Window features must be requested before setContentView, which comes on the next line.
        requestWindowFeature((long) Window.FEATURE_INDETERMINATE_PROGRESS);
        setContentView(viewPager);
		ActionBar actionBar = getSupportActionBar();
		actionBar.setNavigationMode(ActionBar.NAVIGATION_MODE_TABS);
		actionBar.setDisplayHomeAsUpEnabled(false);
		actionBar.setDisplayShowHomeEnabled(true);
		actionBar.setDisplayShowTitleEnabled(true);
		actionBar.setIcon(new ColorDrawable(Color.TRANSPARENT));
		// The progress indicator starts hidden, and onResume hides it again.
		setSupportProgressBarIndeterminateVisibility(false);
		
		try {
			// Failures are only printed. If construction throws, connectivityReceiver stays null,
			// which onDestroy checks for.
			connectivityReceiver = new ConnectivityReceiver(HomeTabs_OLD.this);
			registerConnectivityReceiver();
			ConnectivityReceiver.isConnectedToInternet();
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		try {
	        // Create the LocationRequest object
	        locationRequest = LocationRequest.create();
	        locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
	        // 22000 ms is 22 seconds. Because the fastest interval has the same value, this client
	        // does not take fixes faster than that.
	        locationRequest.setInterval(22000L);
	        locationRequest.setFastestInterval(22000L);
	        
			locationClient = new com.google.android.gms.location.LocationClient(HomeTabs_OLD.this, HomeTabs_OLD.this, HomeTabs_OLD.this);
			// true lets the first connection prompt the user about disabled providers.
			connectLocationClient(true);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		try {
			// On recreation, savedInstanceState carries the session that onSaveInstanceState
			// stored.
			FacebookHelper.openSession(savedInstanceState, this, sessionCallback);
		} catch (Exception e) {
			e.printStackTrace();
		} 
		
		// Clears the first-run flag on the first home launch, so later launches read false.
		if (SharedPrefController.isFirstAppRun()) {
			SharedPrefController.setFirstAppRun(false);
		}
		
		// Created after the location and session setup. The tabs are not built here; setupTabs is
		// called later, for example by TabsRefreshCallback through HomeLoader.tabs.
		homeData = new HomeLoader(this);
	}
	
	/**
	 * Builds six tab views and adds them in order. The first three give the positions tabRoadmaps
	 * 0, tabGuideRio 1 and tabMyProfile 2, which onTabSelected and onActivityResult rely on. The
	 * last three also open ProfileHomeFragment. The method ends by selecting the roadmaps tab and
	 * setting its title.
	 */
	public final void setupTabs() {
		ActionBar actionBar = getSupportActionBar();
		
		TabItemView guideRioTabView = new TabItemView(HomeTabs_OLD.this);
		guideRioTabView.setMenuIco(DrawableResources.ico_menu_guid_rio_selector);
		
		TabItemView roadmapTabView = new TabItemView(HomeTabs_OLD.this);
		roadmapTabView.setMenuIco(DrawableResources.ico_menu_roadmaps_selector);
		
		TabItemView myProfileTabView = new TabItemView(HomeTabs_OLD.this);
		myProfileTabView.setMenuIco(DrawableResources.ico_menu_profile_selector);
		
		TabItemView theCupTabView = new TabItemView(HomeTabs_OLD.this);
		theCupTabView.setMenuIco(DrawableResources.ico_menu_profile_selector);
		
		TabItemView theJourneyTabView = new TabItemView(HomeTabs_OLD.this);
		theJourneyTabView.setMenuIco(DrawableResources.ico_menu_profile_selector);
		
		TabItemView cupTabView = new TabItemView(HomeTabs_OLD.this);
		cupTabView.setMenuIco(DrawableResources.ico_menu_profile_selector);
		
		guideRioTabView.setMenuText(getString(StringResourceIds.home_tabs_menu_item_guide_rio));
		roadmapTabView.setMenuText(getString(StringResourceIds.home_tabs_menu_item_roadmaps));
		myProfileTabView.setMenuText(getString(StringResourceIds.home_tabs_menu_item_my_profile));
		
		// When the user has a first name, it replaces the profile tab label.
		if(Applic.getInstance().getCityConfig() != null) {
			String cityName = Applic.getInstance().getCityConfig().firstName;
			if(cityName != null) {
				myProfileTabView.setMenuText(cityName);
			}
		}
		
		// The adapter attaches itself to the pager, and getCount stays zero until the addTab calls
		// below.
		tabsAdapter = new TabsPagerAdapter(this, viewPager);
		
		tabsAdapter.addTab(actionBar.newTab().setCustomView(roadmapTabView), TripsHomeFragOLD.class);
		tabsAdapter.addTab(actionBar.newTab().setCustomView(guideRioTabView), ExploreHomeFragment.class);
		tabsAdapter.addTab(actionBar.newTab().setCustomView(myProfileTabView), ProfileHomeFragment.class);
		tabsAdapter.addTab(actionBar.newTab().setCustomView(theCupTabView), ProfileHomeFragment.class);
		tabsAdapter.addTab(actionBar.newTab().setCustomView(theJourneyTabView), ProfileHomeFragment.class);
		tabsAdapter.addTab(actionBar.newTab().setCustomView(cupTabView), ProfileHomeFragment.class);
	
		actionBar.setSelectedNavigationItem(tabRoadmaps);
		actionBar.setTitle(getString(StringResourceIds.home_tabs_menu_item_roadmaps));
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// The destinations item is added only for the default city or when CityHelper.flag is set.
		// onOptionsItemSelected recognises it by its title, not by an id.
		if (CityHelper.isDefaultCity() || CityHelper.flag) {
			menu.add(Applic.getInstance().getString(
					StringResourceIds.home_tabs_menu_item_destinations))
					.setVisible(true)
					.setTitle(
							Applic.getInstance().getString(
									StringResourceIds.home_tabs_menu_item_destinations))
					.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
		}
		return true;
	}
	
	@Override
	protected void onDestroy() {
		// If the client is connected
        if (locationClient.isConnected()) {
            /*
             * Remove location updates for a listener.
             * The current Activity is the listener, so
             * the argument is "this".
             */
            locationClient.removeLocationUpdates(this);
        }
        // Disconnect runs whether or not updates were removed, so the client is disconnected on
        // every destroy.
        locationClient.disconnect();
        if (connectivityReceiver != null) {
			unregisterReceiver(connectivityReceiver);
		}
        // Cleared only when it still names this activity, so a registration made by another
        // instance is kept.
        if (ConnectivityReceiver.appContext == HomeTabs_OLD.this) {
        	ConnectivityReceiver.appContext = null;
        }
        
        // homeData is null only if onCreate stopped before its last line. Each of its six tasks
        // then goes through TordenoUtils.cancelTask.
        if (homeData != null) {
        	TordenoUtils.cancelTask(homeData.placesTask);
        	TordenoUtils.cancelTask(homeData.daysTask);
        	TordenoUtils.cancelTask(homeData.favoritesTask);
        	TordenoUtils.cancelTask(homeData.cityTask);
        	TordenoUtils.cancelTask(homeData.tripTask);
        	TordenoUtils.cancelTask(homeData.photosTask);
        }
        
        BugSenseHandler.closeSession(HomeTabs_OLD.this);
        Applic.getInstance().homeActivity=null;
		super.onDestroy();	
	}
	
	@Override
	public boolean onOptionsItemSelected(
			com.actionbarsherlock.view.MenuItem item) {
		switch (item.getItemId()) {
		case android.R.id.home:
			finish();
			break;
		}
	
		// After the switch, every item is also compared by title with the destinations label, and
		// a match opens CitiesList.
		if (item.getTitle().equals(
				Applic.getInstance().getString(
						StringResourceIds.home_tabs_menu_item_destinations))) {
			startActivity(new Intent(HomeTabs_OLD.this,
					CitiesList.class));
		}
		return true;
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// resultCode 99 reloads trip data in the profile fragment. The fragment is found by the
		// tag FragmentPagerAdapter gives it: "android:switcher:" plus the pager id and the
		// position tabMyProfile, which is 2. On success the method returns, skipping the location
		// reconnect and super.onActivityResult.
		if (resultCode == 99) {
        	try {
        		String fragTag = "android:switcher:"+ViewIds.act_home_tabs_viewpager+":"+HomeTabs_OLD.tabMyProfile;
        		ProfileHomeFragment myProfHom = (ProfileHomeFragment)getSupportFragmentManager().findFragmentByTag(fragTag);
        		if (myProfHom != null && myProfHom.getView()!=null && myProfHom.presenter!=null) {
        			myProfHom.presenter.reloadTripData(false);
        			return;
        		}
        	} catch (Exception e) {
        		e.printStackTrace();
        	}
        }
	    // requestCode 5 reconnects without the provider prompt, but only once homeData exists.
	    if (requestCode == 5 && homeData != null) {
	        connectLocationClient(false);
	    }
	    switch (requestCode) {
	        // 9000 is the code used by showErrorDialog and onConnectionFailed. RESULT_OK retries
	        // the connection with the provider prompt; every path then passes the result on to
	        // super.
	        case 9000 :
	        switch (resultCode) {
	            case Activity.RESULT_OK :
	            	/*
	                 * Try the request again
	                 */
	            	connectLocationClient(true);
	            super.onActivityResult(requestCode, resultCode, data);
	                break;
	            default:
	                super.onActivityResult(requestCode, resultCode, data);
	                break;
	            }
	            break;
	        default:
	           super.onActivityResult(requestCode, resultCode, data);
	            break;
	        }
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		
		try {
			// Hides the indicator each time the activity returns to the foreground.
			setSupportProgressBarIndeterminateVisibility(false);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		try {
			// The session is written into outState, which onCreate passes to
			// FacebookHelper.openSession when the activity is recreated.
			Session session = FacebookHelper.getOrOpenSession(this); 
			Session.saveSession(session, outState);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	@Override
	public void onStart() {
		super.onStart();
		try {
			// sessionCallback is attached here and removed in onStop, so it is registered only
			// while the activity is started. Its call method does nothing.
			FacebookHelper.getOrOpenSession(this).addCallback(sessionCallback);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	@Override
	public void onStop() {
		super.onStop();
		FacebookHelper.getOrOpenSession(this).removeCallback(sessionCallback);
	}

	// Location
	@Override
	public void onConnected(Bundle connectionHint) {//onGooglePlayServicesConnectionSuccess
		TordenoUtils.logMessage(LogLevel.INFO, TordenoUtils.logTag, "Location Services - Connected");
		try {
			// Updates are requested only after the client connects. With this activity as the
			// listener, they arrive in onLocationChanged.
			locationClient.requestLocationUpdates(locationRequest, this);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onConnectionFailed(com.google.android.gms.common.ConnectionResult connectionResult) {//onGooglePlayServicesConnectionFailure
		/*
         * Google Play services can resolve some errors it detects.
         * If the error has a resolution, try sending an Intent to
         * start a Google Play services activity that can resolve
         * error.
         */
        if (connectionResult.hasResolution()) {
            try {
                // Start an Activity that tries to resolve the error
                connectionResult.startResolutionForResult(this, 9000);
                /*
                 * Thrown if Google Play services canceled the original
                 * PendingIntent
                 */
            } catch (IntentSender.SendIntentException e) {
                // Log the error
                e.printStackTrace();
            }
        } else {
            /*
             * If no resolution is available, display a dialog to the
             * user with the error.
             */
            showErrorDialog(connectionResult.getErrorCode(),  this);
        }
	}

	@Override
	public void onDisconnected() {// onGooglePlayServicesDisconnect
		try {
			TordenoUtils.logMessage(LogLevel.INFO, TordenoUtils.logTag,"Location Services - Disconnected. try re-connect");
			// Reconnects through connectLocationClient, which checks Play services and providers
			// again before connecting.
			connectLocationClient(true);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onLocationChanged(Location location) {//onLocationChanged
		// A fix replaces Applic.lastLocation only if LocationHelper.isBetterLocation prefers it to
		// the stored one; other fixes are dropped without notice.
		if ( LocationHelper.isBetterLocation(location, Applic.getInstance().lastLocation)) {
			Applic.getInstance().lastLocation=location;
			TordenoUtils.logMessage(LogLevel.INFO, TordenoUtils.logTag, "-Location Changed!-");
		} 
	}

}
