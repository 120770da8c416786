/*
 * Builds the trip screen in onCreate from intent extras and the app-wide current trip, wiring up
 * the map, the DayStrip, a TripListController and a login button created in code. The controller
 * held in presenter owns the trip state and the background tasks, and this activity forwards menu,
 * back-key and result events to it. Places returned from the places screen become VisitarRecurso
 * activities inserted into the selected day. Session callbacks are added in onStart and removed in
 * onStop, and pendingLogin links a login started for sharing to the share that follows it.
 */
package com.tordeno.trips.list;

import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;
import com.facebook.Session;
import com.facebook.SessionState;
import com.facebook.UiLifecycleHelper;
import com.facebook.widget.LoginButton;
import com.google.android.gms.maps.MapView;
import com.mobeta.android.dslv.DragSortListView;
import com.tordeno.Applic;
import com.tordeno.LayoutResources;
import com.tordeno.StringResourceIds;
import com.tordeno.ViewIds;
import com.tordeno.core.facebook.FacebookHelper;
import com.tordeno.core.tasks.TripLoadTask;
import com.tordeno.core.tasks.TripPlanSaveTask;
import com.tordeno.core.util.Analytics;
import com.tordeno.core.util.Callback;
import com.tordeno.core.util.ConnectivityReceiver;
import com.tordeno.core.util.LogLevel;
import com.tordeno.core.util.TordenoUtils;
import com.tordeno.login.LoginManager;
import com.tordeno.maps.TripMap;
import com.tordeno.places.PlacesListFragment;
import com.tordeno.resources.Place;
import com.tordeno.trip.Trip;
import com.tordeno.trip.TripActivity;

import java.util.Iterator;
import java.util.List;

/**
 * Trip screen for the current trip: a draggable list of the selected day's activities, a day
 * strip, a map and the Facebook share flow. Title edits arrive through the Callback interface in
 * onResult.
 */
public class TripListV3 extends SherlockFragmentActivity implements Callback {
	/**
	 * Times of day as HH:mm:ss text. They are public, static and mutable, so one value is shared
	 * across all instances.
	 */
	public static String morningTime = "09:00:00";
	public static String afternoonTime = "14:00:00";
	public static String eveningTime = "20:00:00";

	public TripListController presenter;
	public Trip trip;
	/**
	 * Set from the intent extra key_loaded_trip_extra.
	 */
	public boolean loadedTrip = false;

	/**
	 * True when the intent marks the trip as not the user's own. It switches the menu to Replan
	 * and makes onResult reload the trip remotely instead of saving it.
	 */
	public boolean noUserTrip = false;

	public Menu menu;

	public com.google.android.gms.maps.GoogleMap googleMap;
	public MapView mapView;

	public RelativeLayout mapLayout, osmContainer;
	public DragSortListView dragListView;
	public Button expandMapButton;
	public LinearLayout topBarContainer;
	public LinearLayout fullLayoutContainer;
	public Button deleteButton;
	public TextView creatingText;
	public boolean mapsReady = false;
	public RelativeLayout mapContainer;
	public LinearLayout topItemsLayout;
	public GestureDetector gestureDetector;
	public HorizontalScrollView topScrollView;
	public DayStrip topBarController;
	public TripMap mapController;

	/**
	 * Overwritten in onCreate from the app's useCache flag.
	 */
	public boolean tickEnabled = true;
	public boolean defaultEnabled = true;
	public UiLifecycleHelper uiHelper;
	/**
	 * Added to the session in onStart and removed in onStop.
	 */
	public Session.StatusCallback sessionCallback = new FacebookSessionCallback(this);
	public boolean otherUserMode = true;
	public LoginButton loginButton;
	LoginManager loginHelper;
	/**
	 * True while a share is waiting for a Facebook login to finish.
	 */
	boolean pendingLogin = false;

	// Publishes the trip once a pending Facebook login has opened the session
	static void handleSessionStateChange(TripListV3 activity, SessionState state) {
		if (state.isOpened()) {
			if (activity.pendingLogin && activity.presenter != null) {
				TripListController controller = activity.presenter;
				String description = controller.trip.description;
				String title = controller.trip.title;
				// Cleared before sharing, so a repeated open-state callback does not share twice.
				controller.activity.pendingLogin = false;
				if (FacebookHelper.getOrOpenSession(controller.activity) != null
						&& FacebookHelper.getOrOpenSession(controller.activity).isOpened()) {
					// First tries shareTrip with true; any exception leads to one retry with
					// false, and a failure there is only printed.
					try {
						controller.shareTrip(true, description, title);
					} catch (Exception e) {
						e.printStackTrace();
						try {
							controller.shareTrip(false, description, title);
						} catch (Exception fallbackError) {
							fallbackError.printStackTrace();
						}
					}
				} else {
					// The session is not open yet, so the share stays pending and login starts
					// through the login button.
					controller.activity.pendingLogin = true;
					controller.activity.loginButton.performClick();
				}
			}
		} else {
			state.isClosed();
		}
	}

	static void startDayDrag(TripListV3 activity, DayItemView item) {
		// Plus-mode items are never dragged.
		if (!item.plusMode) {
			// The clip data is empty; the anchor view, passed as the drag's local state, is what a
			// drop target can read.
			ClipData data = ClipData.newPlainText("", "");
			View.DragShadowBuilder shadowBuilder = activity.topBarController.createDragShadow();
			activity.topBarController.anchorView.startDrag(data, shadowBuilder, activity.topBarController.anchorView, 0);
		}
	}

	@Override
	protected void attachBaseContext(Context newBase) {
		// Wrapped here because the base context is attached before onCreate, so every layout the
		// activity inflates goes through the wrapper.
		newBase = new uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper(newBase);
		super.attachBaseContext(newBase);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only OK and CANCELED results reach the session and the UI helper. Session errors are
		// printed and do not stop the rest of the method.
		if (resultCode == Activity.RESULT_OK || resultCode == Activity.RESULT_CANCELED) {
			try {
				FacebookHelper.getOrOpenSession(this).onActivityResult(this, requestCode, resultCode, data);
			} catch (Exception exc) {
				exc.printStackTrace();
			}
		}

		if (uiHelper != null && (resultCode == Activity.RESULT_OK || resultCode == Activity.RESULT_CANCELED)) {
			uiHelper.onActivityResult(requestCode, resultCode, data, new PostStatusListener(this));
		}
		// Places picked on the places screen come back through Applic.selectedResources, not through
		// the result intent.
		if (requestCode == PlacesListFragment.DEFAULT_TAB && Applic.getInstance().selectedResources != null
				&& Applic.getInstance().selectedResources.size() > 0) {
			TripListController controller = presenter;
			List<Place> places = Applic.getInstance().selectedResources;
			// Marked unsaved first, so back and home will prompt through showExitDialog.
			controller.setUnsaved(true);
			List<TripActivity> dayActivities = controller.trip.days.get(controller.selectedDayIndex).activities;
			// Insert the new places after the anchor item, or at the end when it is not in the day
			int insertIndex = TripListController.indexOfType(controller.scrollPosition, dayActivities);
			// E.g. an anchor at index 3 makes insertion start at 4; a negative index (anchor not
			// found) appends at the day's size.
			if (insertIndex < 0) {
				insertIndex = dayActivities.size();
			} else {
				insertIndex++;
			}
			if (insertIndex >= 0) {
				Iterator<Place> iterator = places.iterator();
				int position = insertIndex;
				while (iterator.hasNext()) {
					Place place = iterator.next();
					TripActivity tripActivity = null;
					if (place != null) {
						tripActivity = new TripActivity();
						// Random id; no uniqueness check is made here.
						tripActivity.activityId = TordenoUtils.randomInt();
						tripActivity.activityKind = place;
						tripActivity.resourceId = place.id;
						tripActivity.active = false;
						tripActivity.type = "VisitarRecurso";
						// Visit duration depends on the trip's duration mode
						switch (controller.trip.intensity) {
							case 1:
								tripActivity.duration = place.getVisitCount() * 60;
								break;
							case 2: {
								int maxDuration = place.getCheckInCount() * 60;
								// Mode 2 uses the integer mean in seconds, e.g. min 30 and max 45
								// minutes give 2250. Unknown modes get duration 0.
								tripActivity.duration = (place.getVisitCount() * 60 + maxDuration) / 2;
								break;
							}
							case 3:
								tripActivity.duration = place.getCheckInCount() * 60;
								break;
							default:
								tripActivity.duration = 0;
								break;
						}
					}
					// Null places produce no activity and do not advance the position.
					if (tripActivity != null) {
						tripActivity.dayPart = controller.scrollPosition;
						ItineraryUtils.insertActivity(controller.trip.days.get(controller.selectedDayIndex).activities, tripActivity,
								position);
						// Each later place goes two slots further on, e.g. a start of 4 gives 4, 6
						// and 8.
						position += 2;
					}
				}
				controller.refreshCurrentDay();
				try {
					// Posted, so the scroll runs after the list has handled refreshCurrentDay; it
					// scrolls to the first inserted index.
					controller.activity.dragListView.post(new ScrollToPositionTask(controller, insertIndex));
				} catch (Exception exc) {
					exc.printStackTrace();
				}
			}
			// Tracked once per returned batch, not once per place.
			Analytics.trackEvent(this, "Tordeno", "Trip", "Add-place");
		}
	}

	@SuppressWarnings("deprecation")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		tickEnabled = Applic.getInstance().useCache;

		// Window features must be requested before setContentView below.
		requestWindowFeature((long) Window.FEATURE_INDETERMINATE_PROGRESS);

		getSupportActionBar().setDisplayHomeAsUpEnabled(true);

		// toggle visibility of the action bar icon
		getSupportActionBar().setDisplayShowHomeEnabled(true);

		getSupportActionBar().setDisplayShowTitleEnabled(true);

		setSupportProgressBarIndeterminateVisibility(false);

		getSupportActionBar().setTitle("");

		setContentView(LayoutResources.activity_trip_list_v3);

		creatingText = (TextView) findViewById(ViewIds.act_trip_v3_list_text_creating);

		mapLayout = (RelativeLayout) findViewById(ViewIds.act_trip_v3_list_linear_map);
		osmContainer = (RelativeLayout) findViewById(ViewIds.act_trip_v3_list_linear_osm_container);

		dragListView = (DragSortListView) findViewById(ViewIds.act_trip_v3_list_listview_dragsort);

		expandMapButton = (Button) findViewById(ViewIds.act_trip_v3_list_bt_expand_map);
		topBarContainer = (LinearLayout) findViewById(ViewIds.act_trip_v3_list_topbar_container);
		fullLayoutContainer = (LinearLayout) findViewById(ViewIds.act_trip_v3_list_full_layout_container);
		deleteButton = (Button) findViewById(ViewIds.act_trip_v3_list_button_delete);
		mapContainer = (RelativeLayout) findViewById(ViewIds.act_trip_v3_list_relative_map_container);

		topItemsLayout = (LinearLayout) findViewById(ViewIds.act_trip_v3_list_linear_top_items);

		topScrollView = (HorizontalScrollView) findViewById(ViewIds.act_trip_v3_list_hscrollview_top);

		if (getIntent() != null && getIntent().getExtras() != null) {
			try {
				loadedTrip = getIntent().getExtras().getBoolean("key_loaded_trip_extra", false);
				noUserTrip = getIntent().getExtras().getBoolean("KEY_LOADED_TRIP_NO_USER_EXTRA", false);
				// The serialized trip in the extras is used only when the app has no current trip
				// yet.
				if (Applic.getInstance().currentTrip == null) {
					Object obj = getIntent().getExtras().get("KEY_XML_TRIP_VO_EXTRA");
					if (obj != null) {
						Trip xmlTrip = (Trip) obj;
						Applic.getInstance().currentTrip = xmlTrip;
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		// With no trip at all, the home screen opens and this activity finishes.
		if (Applic.getInstance().currentTrip == null) {
			TordenoUtils.openHome(this);
			finish();
		}

		mapsReady = false;
		// Online builds let TripMapConfigurator set up the map and report whether it is ready.
		// Offline builds show osmContainer with a TripMap in it and count as ready at once.
		if (Applic.isNotOfflineBuild()) {
			mapsReady = TripMapConfigurator.initMap(this, savedInstanceState);
		} else {
			osmContainer.setVisibility(View.VISIBLE);
			mapController = new TripMap(this, osmContainer, true, true);
			mapsReady = true;
		}

		// Uses the app's current trip unless trip was already set.
		if (trip == null) {
			trip = Applic.getInstance().currentTrip;
		}

		gestureDetector = new GestureDetector(this, new TripGestureListener(this));

		// The day strip gets the gesture detector, the scroll view and the trip, and is told
		// whether the trip belongs to another user.
		topBarController = new DayStrip(this, topItemsLayout, gestureDetector, topScrollView, trip, noUserTrip);

		if (noUserTrip) {
			otherUserMode = true;

			Analytics.trackEvent(this, "Tordeno", "Trip", "Other-user");
		}

		presenter = new TripListController(this, trip);

		// googleMap is non-null here only if map setup assigned it.
		if (googleMap != null) {
			googleMap.setOnMapClickListener(new MapReadyCallback(this));
		}

		if (mapController != null) {
			if (mapController.mapView != null) {
				mapController.mapView.setOnClickListener(new MapToggleClickListener(this));
			}
		}

		// facebook
		loginButton = new LoginButton(this);
		loginHelper = new LoginManager(this, new ConfirmListener(this));

		loginButton.setOnErrorListener(new TripListLoginErrorListener(this));

		loginButton.setReadPermissions(FacebookHelper.permissions);

		loginButton.setSessionStatusCallback(new TripListSessionCallback(this));

		// Opens or restores the session from the saved state with sessionCallback, before
		// LoginManager is asked to start login.
		FacebookHelper.openSession(savedInstanceState, this, sessionCallback);

		loginHelper.startFacebookLogin();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// The user's own trips get Save when there is room; other users' trips always show Replan.
		// Items get no id, so onOptionsItemSelected matches them by title.
		if (!noUserTrip) {
			menu.add(Applic.getInstance().getString(StringResourceIds.trip_list_text_button_save)).setVisible(true)
					.setTitle(Applic.getInstance().getString(StringResourceIds.trip_list_text_button_save))
					.setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
		} else {
			menu.add(Applic.getInstance().getString(StringResourceIds.trip_list_text_button_replan)).setVisible(true)
					.setTitle(Applic.getInstance().getString(StringResourceIds.trip_list_text_button_replan))
					.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
		}

		this.menu = menu;

		return true;
	}

	@Override
	protected void onDestroy() {
		// Clears app-wide state tied to this screen and cancels the controller's sync and store
		// tasks before the map is torn down.
		Applic.tripListActive = false;

		Applic.getInstance().tripCache = null;

		Applic.getInstance().selectedResources = null;

		if (presenter != null) {
			TordenoUtils.cancelTask(presenter.remoteSync);
			TordenoUtils.cancelTask(presenter.tripStore);
		}

		if (mapController != null) {
			mapController.onDestroy();
		}

		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean result = false;

		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Back with unsaved changes shows the exit dialog and returns without calling super,
			// so the activity stays open.
			if (trip != null && presenter.isUnsaved()) {
				if (presenter != null) {
					presenter.showExitDialog();
				}
				return result;
			}
		}
		result = super.onKeyDown(keyCode, event);
		return result;
	}

	@Override
	public void onLowMemory() {
		// Low memory empties both the disk and the memory image caches.
		com.nostra13.universalimageloader.core.ImageLoader.getInstance().clearDiscCache();
		com.nostra13.universalimageloader.core.ImageLoader.getInstance().clearMemoryCache();
		super.onLowMemory();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {

			case android.R.id.home:
				// Home behaves like back: unsaved changes prompt, otherwise the activity finishes.
				if (trip != null && presenter.isUnsaved()) {
					if (presenter != null) {
						presenter.showExitDialog();
					}
				} else {
					finish();
				}
		}

		// Runs for every item after the switch, matching by title. Save and Replan both open the
		// share dialog, but Replan first sends unsupported accounts to login.
		if (item != null && item.getTitle().equals(Applic.getInstance().getString(StringResourceIds.trip_list_text_button_save))) {
			if (presenter != null) {
				presenter.showShareDialog();
			}
		} else if (item != null && item.getTitle().equals(Applic.getInstance().getString(StringResourceIds.trip_list_text_button_replan))) {
			if (Applic.getInstance().hasUnsupportedAccount()) {
				TordenoUtils.openLogin(this);
			} else {
				if (presenter != null) {
					presenter.showShareDialog();
					Analytics.trackEvent(this, "Tordeno", "Trip", "Replan");
				}
			}
		}
		// Always reports the item as handled.
		return true;
	}

	@Override
	protected void onPause() {
		super.onPause();

		if (mapController != null) {
			mapController.onPause();
		}
	}

	@Override
	protected void onResume() {
		TordenoUtils.logMessage(LogLevel.INFO, TordenoUtils.logTag, "--------OnResume--------");
		super.onResume();

		if (mapController != null) {
			mapController.onResume();
		}

		try {
			setSupportProgressBarIndeterminateVisibility(false);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		Session.saveSession(FacebookHelper.getOrOpenSession(this), outState);
	}

	@Override
	protected void onStart() {
		// The mini map is configured for the selected day before super.onStart.
		if (presenter != null) {
			TripMapConfigurator.configureMiniMap(this, presenter.selectedDayIndex);
		}

		super.onStart();

		if (presenter != null) {
			presenter.showTutorialIfNeeded();
		}

		// facebook
		FacebookHelper.getOrOpenSession(this).addCallback(sessionCallback);
	}

	@Override
	protected void onStop() {
		super.onStop();

		// facebook
		FacebookHelper.getOrOpenSession(this).removeCallback(sessionCallback);
	}

	@Override
	public final void onResult(final Object obj) {
		// Stays 0.0, like latitude, when no last location is known.
		double longitude = 0.0;
		// Expects the edited title as a String.
		String newText = (String) obj;
		if (newText != null && presenter != null) {
			// Any change of title marks the trip archived.
			if (!newText.equals(trip.title)) {
				trip.archived = true;
			}
			// Another user's trip is reloaded remotely under the new title. This needs a
			// connection; without one, only an alert is shown.
			if (noUserTrip) {
				TripListController controller = presenter;
				if (ConnectivityReceiver.isConnectedToInternet()) {
					int tripId = controller.trip.id;
					// The city config id is passed as the user id.
					int userId = Applic.getInstance().getCityConfig().id;
					Location location = Applic.getInstance().lastLocation;
					double latitude;
					if (location != null) {
						latitude = location.getLatitude();
						longitude = location.getLongitude();
					} else {
						latitude = 0.0;
					}
					controller.trip.title = newText;
					TripLoadCallback listener = new TripLoadCallback(controller);
					controller.tripStore = new TripLoadTask(controller.activity, listener, tripId, userId, newText, latitude, longitude);
					controller.tripStore.execute();
				} else {
					ConnectivityReceiver.showNoConnectionAlert(controller.activity);
				}
			} else {
				TripListController controller = presenter;
				// For the user's own trip, unsaved changes start a fresh save task after
				// cancelling any running one; with nothing unsaved, onTripSaved runs at once.
				if (controller.isUnsaved()) {
					if (newText != null) {
						controller.trip.title = newText;
					}
					TordenoUtils.cancelTask(controller.remoteSync);
					TripStatusCallback listener = new TripStatusCallback(controller);
					controller.remoteSync = new TripPlanSaveTask(controller.activity, listener, controller.trip);
					controller.remoteSync.execute();
				} else {
					controller.onTripSaved();
				}
			}
		}
	}

	public final void setActionBarTitle(String value) {
		String textValue = value;
		// A null title shows as an empty action bar title.
		if (value == null) {
			textValue = "";
		}
		getSupportActionBar().setTitle(textValue);
	}

}
