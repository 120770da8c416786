/*
 * Shows a trip's day plan next to a map and handles saving or renaming, replanning, Facebook
 * sharing, hotel booking and swapping or adding places chosen in another screen. onCreate takes
 * the trip from the app-wide Applic instance or the intent, sets up either a Google map or an
 * offline map container, builds the TripDayController and opens a Facebook session. Session
 * callbacks feed loadUserData, which records login state in SharedPrefController; pendingShare and
 * shareAfterLogin let a share that waited for login resume later. New trip names arrive through
 * onResult, which starts replan or save tasks held on the controller; onDestroy cancels those
 * tasks.
 */
package com.tordeno.trips.list;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;
import com.actionbarsherlock.view.Window;
import com.facebook.Request;
import com.facebook.Response;
import com.facebook.Session;
import com.facebook.SessionState;
import com.facebook.UiLifecycleHelper;
import com.facebook.model.GraphUser;
import com.facebook.widget.FacebookDialog;
import com.facebook.widget.LoginButton;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.MapsInitializer;
import com.mobeta.android.dslv.DragSortListView;
import com.tordeno.Applic;
import com.tordeno.DrawableResources;
import com.tordeno.LayoutResources;
import com.tordeno.StringResourceIds;
import com.tordeno.ViewIds;
import com.tordeno.core.facebook.FacebookHelper;
import com.tordeno.core.tasks.ReplanTripTask;
import com.tordeno.core.tasks.SaveTripTask;
import com.tordeno.core.util.Callback;
import com.tordeno.core.util.ConnectivityReceiver;
import com.tordeno.core.util.LogLevel;
import com.tordeno.core.util.TordenoUtils;
import com.tordeno.core.util.TripNameDialog;
import com.tordeno.core.util.SharedPrefController;
import com.tordeno.maps.TripMap;
import com.tordeno.places.PlacesListFragment;
import com.tordeno.resources.City;
import com.tordeno.resources.Place;
import com.tordeno.resources.TripTable;
import com.tordeno.trip.Trip;
import com.tordeno.trip.TripActivity;
import com.tordeno.trip.TripDay;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class TripListOLD extends SherlockFragmentActivity implements Callback
{
	/**
	 * Created in onCreate and passed the onPause, onResume, onDestroy and onActivityResult calls;
	 * shareTrip replaces it before it presents the native share dialog.
	 */
	private UiLifecycleHelper uiHelper;
	public LinearLayout topBarLayout;
	public DragSortListView screenplayListView;
	public Button leftArrowButton;
	public Button rightArrowButton;
	public TextView dayOfTitleText;
	public TextView dayCountText;
	public TextView creatingText;
	public RelativeLayout mapLayout;
	public RelativeLayout osmContainer;
	TripDayController tripController;
	public TripMap mapHelper;
	/**
	 * Read from an intent extra. When false, onResult resets every day's startHour before saving,
	 * and a share tapped while the map is not loading is deferred.
	 */
	public boolean loadedTrip = false;
	/**
	 * Read from an intent extra. It selects the replan menu item and the replan branch of onResult
	 * instead of a local save.
	 */
	public boolean noUserTrip = false;
	public boolean mapAvailable = false;
	MapView mapView;
	GoogleMap googleMap;
	/**
	 * Copied from Applic in onCreate. While false, the menu offers save, or replan for trips with
	 * no user.
	 */
	public boolean tripSaved = true;
	public boolean tickEnabled = Applic.getInstance().useCache;
	/**
	 * Passed to FacebookHelper.openSession in onCreate, added to the session in onStart and
	 * removed in onStop, so it only fires while the activity is started.
	 */
	private Session.StatusCallback statusSessionCallback = new SessionOpenCallback(this);

	/**
	 * Set when share is tapped before the trip is ready. SessionOpenCallback checks it after each
	 * session status change. Choosing save clears it.
	 */
	boolean pendingShare = false;
	/**
	 * Shown only while the Facebook profile request runs. DismissDialogRunnable closes it and
	 * null-checks it because it may never have been created.
	 */
	ProgressDialog progressDialog = null;
	/**
	 * Only ever set to true here, so once a logged-in session is seen it stays true for later
	 * loadUserData calls.
	 */
	boolean pendingSave = false;
	Request.GraphUserCallback userCallback = new UserInfoCallback(this);
	private LoginButton loginButton;
	private Session.StatusCallback uiSessionCallback = new SessionStateCallback(this);
	/**
	 * Set by shareToFacebook when it has to trigger a login first, so that an opened session
	 * resumes the share.
	 */
	boolean shareAfterLogin = false;

	/**
	 * Only an opened state does anything: it calls onShareRequested again if a share was waiting
	 * for login. A closed state leaves all fields unchanged.
	 */
	void onSessionStateChange(SessionState state)
	{
		if(state.isOpened())
		{
			if(shareAfterLogin)
			{
				onShareRequested();
			}
		}
		else
		{
			state.isClosed();
		}
	}

	/**
	 * Caption and message come from the current city's name, the link from the trip code and
	 * title, and the picture URL from the controller's note. Nothing is shared when the city name
	 * is empty or the link is null. fromWidget picks the native share dialog, which is used only
	 * if uiHelper exists, or else a feed post through FacebookHelper.
	 */
	private void shareTrip(boolean fromWidget, String tripCode, String tripTitle)
	{
		City city = null;
		// The city is looked up once and stored in Applic.cachedCity, so later shares reuse it.
		if(Applic.getInstance().cachedCity == null)
		{
			city = Applic.getInstance().getCurrentCity();
			Applic.getInstance().cachedCity = city;
		}
		else 
		{
			city = Applic.getInstance().cachedCity;
		}
		String cityName = "";
		if(city != null)
		{
			cityName = city.name;
		}
		String caption = Applic.getInstance().getString(StringResourceIds.facebook_share_message_title, cityName);
		String message = Applic.getInstance().getString(StringResourceIds.facebook_share_message_content, cityName);
		// A city with id 3 gets a different message resource with the same city-name argument.
		if(city != null && city.id == 3)
		{
			message = Applic.getInstance().getString(StringResourceIds.facebook_share_message_content_rio, cityName);
		}
		
		String link = TordenoUtils.buildItineraryUrl(tripCode, tripTitle);
		
		String imageUrl = tripController.getNote();
		// A missing note becomes an empty picture URL so the builder and feed post never receive
		// null.
		if(imageUrl == null)
		{
			imageUrl = "";
		}
		
		if(!"".equals(cityName) && link != null)
		{
			if(fromWidget)
			{
				if (uiHelper != null) 
				{
					FacebookDialog.ShareDialogBuilder builder = 
							new FacebookDialog.ShareDialogBuilder(this)
							.setName(tripTitle)
							.setCaption(caption)
							.setDescription(message)
							.setLink(link)
							.setPicture(imageUrl);

					FacebookDialog shareDialog = builder.build();

					// The new helper tracks the presented dialog call, so its outcome reaches
					// onActivityResult, which hands it to uiHelper with a ShareDialogCallback.
					uiHelper = new UiLifecycleHelper(this, uiSessionCallback);
					uiHelper.trackPendingDialogCall(shareDialog.present());
				}
			}
			else
			{
				FacebookHelper.publishFeedPost(this, cityName, caption, message, link, imageUrl);
			}
		}
	}
	
	/**
	 * On every session status change it reloads user data first and then resumes a share flagged
	 * by pendingShare. It is static and holds the activity through an explicit reference.
	 */
	static class SessionOpenCallback implements Session.StatusCallback
	{
		TripListOLD context = null;
		
		SessionOpenCallback(TripListOLD context)
		{
			this.context = context;
		}
		
		@Override
	    public void call(Session session, SessionState state, Exception exception) {
			context.loadUserData();
			
			if(context.pendingShare)
			{
				context.onShareRequested();
			}
	    }
	}
	
	/**
	 * Any open progress dialog is dismissed first. With an open session the account-reset flag is
	 * cleared. If the user already counts as logged in (the preference flag is set, or the stored
	 * user id is not -1), pendingSave is set and no request is made. Otherwise a progress dialog
	 * is shown and the profile is requested, and UserInfoCallback stores it. Example: flag false
	 * and stored id 42 gives pendingSave true and no request. A missing or closed session clears
	 * the logged-in flag.
	 */
	protected final void loadUserData() 
	{
		updateOnUiThread();
		Session session = FacebookHelper.getOrOpenSession(this);
		if (session != null && session.isOpened()) 
		{
			SharedPrefController.setFacebookResetAccount(false);
			
			if(SharedPrefController.isFacebookLoggedIn() || SharedPrefController.getLoggedUserId().intValue() != -1)
			{
				pendingSave = true;
			}
			else 
			{
				// The last two arguments make the dialog indeterminate and cancelable by the user.
				progressDialog = ProgressDialog.show(this, "", getString(StringResourceIds.progress_dialog_wait), true, true);
				FacebookHelper.requestMe(userCallback);
			}
			
			if(pendingSave)
			{
				SharedPrefController.setFacebookLogedIn(true);
			}
		}
		else
		{
			SharedPrefController.setFacebookLogedIn(false);
		}
	}
	
	static class DismissDialogRunnable implements Runnable
	{
		private TripListOLD context;

		DismissDialogRunnable(TripListOLD c)
		{
			this.context = c;
		}
		
		@Override
		public void run()
		{
			if(context.progressDialog != null)
			{
				context.progressDialog.dismiss();
			}
		}
	}
	
	/**
	 * Runs when the profile request completes. It closes the progress dialog, logs the id and
	 * name, stores both in preferences and marks the user logged in.
	 */
	static class UserInfoCallback implements Request.GraphUserCallback
	{
		private TripListOLD context;
		
		UserInfoCallback(TripListOLD c)
		{
			this.context = c;
		}
		
		@Override
		public void onCompleted(GraphUser user, Response response) 
		{
			context.updateOnUiThread();
			
			TordenoUtils.logMessage(LogLevel.DEBUG, TordenoUtils.logTag, "ID: " + user.getId()
				+ " - Name: " + user.getName());
			SharedPrefController.setFacebookUserId(user.getId());
			SharedPrefController.setFacebookUserName(user.getName());
			SharedPrefController.setFacebookLogedIn(true);
		}
	}
	
	/**
	 * runOnUiThread runs the dismissal at once on the main thread, and posts it there from any
	 * other thread, such as a request callback.
	 */
	final void updateOnUiThread()
	{
		runOnUiThread(new DismissDialogRunnable(this));
	}
	
	/**
	 * The result is cast to a String name. A null name or a missing controller does nothing. Trips
	 * with no user are replanned on the server under the new name. Other trips are renamed, saved
	 * locally and then uploaded.
	 */
	@Override
	public final void onResult(Object result)
	{
		String newTripName = (String) result;
		if(newTripName != null && tripController != null)
		{
			if(noUserTrip)
			{
				// replan the trip under the new name
				TripDayController controller = tripController;
				if(ConnectivityReceiver.isConnectedToInternet())
				{
					// Any running sync task is cancelled before a new ReplanTripTask replaces it
					// in controller.syncTask.
					TordenoUtils.cancelTask(controller.syncTask);
					if(ConnectivityReceiver.isConnectedToInternet())
					{
						TripLoadCallback2 listener = new TripLoadCallback2(controller, (byte) 0);
						controller.syncTask = new ReplanTripTask(controller.activity, listener, Applic.getInstance().getCityConfig().id, controller.plan.id, newTripName);
						controller.syncTask.execute();
					}
				}
				else
				{
					// When offline, no task is started and only the no-connection alert is shown.
					ConnectivityReceiver.showNoConnectionAlert(controller.activity);
				}
			}
			else
			{
				// rename the trip, store it locally and send it to the server
				TripDayController controller = tripController;
				// The stored copy is deleted by id before the plan is changed and saved again, so
				// the save writes the renamed plan as a new row.
				TripTable.getInstance().deleteTrip(controller.plan.id.intValue());
				controller.plan.archived = false;
				controller.plan.title = newTripName;
				controller.plan.priority = 1;
				controller.activity.getSupportActionBar().setTitle(newTripName);
				// For trips not loaded through the intent flag, every day's startHour is set to 1
				// before the save.
				if(!controller.activity.loadedTrip)
				{
					for(TripDay day : controller.plan.days)
					{
						day.startHour = 1;
					}
				}
				// The save result is kept on the controller. A failed local save, or a successful
				// one while offline, only shows the save message and does not upload.
				controller.saveSucceeded = TripTable.getInstance().saveTrip(controller.plan);
				if(controller.saveSucceeded)
				{
					if(ConnectivityReceiver.isConnectedToInternet())
					{
						SaveTripNameCallback listener = new SaveTripNameCallback(controller);
						// Any earlier save task is cancelled before the new one is stored in
						// controller.saveTask. SaveTripNameCallback receives its result.
						TordenoUtils.cancelTask(controller.saveTask);
						int userId = Applic.getInstance().getCityConfig().id;
						int cityId = Applic.getInstance().getCurrentCity().id;
						int tripId = controller.plan.id;
						String tripTitle = controller.plan.title;
						controller.saveTask = new SaveTripTask(controller.activity, listener, userId, cityId, tripId, tripTitle);
						controller.saveTask.execute();
					}
					else
					{
						controller.showSaveMessage();
					}
				}
				else
				{
					controller.showSaveMessage();
				}
			}
		}
	}
	
	/**
	 * The share happens only once the controller reports the trip as reloaded. Otherwise this call
	 * just starts reloadTrip and shares nothing.
	 */
	public final void onShareRequested()
	{
		if(tripController != null)
		{
			if(tripController.reloaded)
			{
				shareToFacebook();
			}
			else
			{
				tripController.reloadTrip();
			}
		}
	}
	
	/**
	 * With no open session, shareAfterLogin is set and the login button, which is created in code
	 * and never added to the layout, is clicked to start login. With an open session the native
	 * dialog is tried first, and any exception falls back to a feed post. An exception from the
	 * fallback is only printed.
	 */
	public final void shareToFacebook() 
	{
		final boolean fromWidget = true;
		String tripCode = tripController.plan.tripCode;
		String tripTitle = tripController.plan.title;
		shareAfterLogin = false;
		
		if(FacebookHelper.getOrOpenSession(this) == null || !FacebookHelper.getOrOpenSession(this).isOpened())
		{
			shareAfterLogin = true;
			loginButton.performClick();
		}
		else
		{
			try
			{
				shareTrip(fromWidget, tripCode, tripTitle); 
			}
			catch(Exception e)
			{
				e.printStackTrace();
				try
				{
					shareTrip(!fromWidget, tripCode, tripTitle);
				}
				catch(Exception ge)
				{
					ge.printStackTrace();
				}
			}
		}
	}
	
	/**
	 * Hides the offline container and checks Google Play services. On success the Maps API is
	 * initialized. If services are unavailable or the check throws, a toast is shown and
	 * resultCode is forced to 1. Any nonzero code hides the map layout and returns false.
	 * ConnectionResult.SUCCESS is 0, so only success reaches the MapView branch. Example: a
	 * missing-services code shows the toast, is set to 1 and hides the map.
	 */
	private boolean setupMap(Bundle savedInstanceState)
	{
		boolean googleMapSuccess = true;

		osmContainer.setVisibility(View.GONE);
		
		int resultCode = 0;
		try
		{
			resultCode = GooglePlayServicesUtil.isGooglePlayServicesAvailable(this);
			if (resultCode == ConnectionResult.SUCCESS)
			{
				MapsInitializer.initialize(this);
			}
			else
			{
				Toast.makeText(this, getString(StringResourceIds.error_googleplay_services_not_available), Toast.LENGTH_LONG).show();
				resultCode = 1;
			}
		}
		catch (Exception exception)
		{
			Toast.makeText(this, getString(StringResourceIds.error_googleplay_services_not_available), Toast.LENGTH_LONG).show();
			resultCode = 1;
		}
		
		if (resultCode != 0)
		{
			mapLayout.setVisibility(View.GONE);
			googleMapSuccess = false;
		}
		else
		{
			mapView = (MapView) findViewById(ViewIds.act_trip_list_map_mapview);
			mapView.setVisibility(View.VISIBLE);
			// The MapView must receive the saved state through onCreate before its map is fetched
			// and wrapped in TripMap.
			mapView.onCreate(savedInstanceState);
			googleMap = ((MapView) findViewById(ViewIds.act_trip_list_map_mapview)).getMap();
			mapHelper = new TripMap(this, mapView, googleMap, true, true);
		}		
		
		return googleMapSuccess;
	}
	
	/**
	 * OK and cancelled results go to the Facebook session first. For the places request, result 1
	 * swaps the place of the selected activity and result 2 appends the places the user chose.
	 * Request 11 with result 10 removes the selected trip item. The share helper then gets the
	 * same OK or cancelled results.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		if(resultCode == Activity.RESULT_OK || resultCode == Activity.RESULT_CANCELED)
		{
			try
			{
				// getOrOpenSession can return null, as other callers check, and any failure here
				// is only printed.
				FacebookHelper.getOrOpenSession(this).onActivityResult(this, requestCode, resultCode, data);
			}
			catch(Exception e)
			{
				e.printStackTrace();
			}
		}
		
		if(requestCode == PlacesListFragment.DEFAULT_TAB)
		{
			if(resultCode == 1)
			{
				if(Applic.getInstance().selectedPlace != null)
				{
					// replace the place of the activity being swapped
					if(tripController.plan != null)
					{
						try
						{
							TripDayController controller = tripController;
							TripActivity itemToSwap = tripController.selectedItem;
							Place place = Applic.getInstance().selectedPlace;
							if(itemToSwap != null)
							{
								try
								{
									// Only the day shown at controller.dayIndex is searched.
									List<TripActivity> activities = controller.plan.days.get(controller.dayIndex).activities;
									for(TripActivity item : activities)
									{
										// Matches by id, not by reference, and skips activities
										// with no id. The day is marked updated before the change,
										// and only the first match is replaced.
										if(item.activityId != null && item.activityId.equals(itemToSwap.activityId))
										{
											controller.markTripUpdated();
											item.resourceId = place.id;
											item.activityKind = place;
											// The changed activity is inserted again at its own
											// index with the flag set to true.
											TripDayController.insertWithTransport(activities, item, activities.indexOf(item), true);
											break;
										}
									}
								}
								catch (Exception e)
								{
									TordenoUtils.logException(LogLevel.ERROR, TordenoUtils.logTag, e.getMessage(), e);
									e.printStackTrace();
								}
							}
							// The day view is refreshed even when no activity was swapped.
							tripController.refreshDay();
						}
						catch (Exception e)
						{
							TordenoUtils.logException(LogLevel.ERROR, TordenoUtils.logTag, e.getMessage(), e);
						}
					}
				}
			}
			else if(resultCode == 2)
			{
				if(Applic.getInstance().selectedResources != null)
				{
					TripDayController controller = tripController;
					List<Place> places = Applic.getInstance().selectedResources;
					// The day is marked updated once for the batch, not for every added
					// place.
					controller.markTripUpdated();
					// Insertion starts at the end of the current day's list.
					int position = controller.plan.days.get(controller.dayIndex).activities.size();
					if(position >= 0)
					{
						for(Place place : places)
						{
							TripActivity item = null;
							if(place != null)
							{
								item = new TripActivity();
								item.activityId = TripDayController.randomId();
								item.activityKind = place;
								item.resourceId = place.id;
								item.active = false;
								item.type = "VisitarRecurso";
								// Duration follows the plan's intensity. 1 uses the check-in
								// count, 3 the visit count, and 2 their integer mean, e.g. 30 and
								// 45 give 75 / 2 = 37. Any other intensity gives 0.
								switch(controller.plan.intensity)
								{
									case 1:
										item.duration = place.getCheckInCount();
										break;
									case 2:
									{
										int minDuration = place.getVisitCount();
										item.duration = (place.getCheckInCount() + minDuration) / 2;
										break;
									}
									case 3:
										item.duration = place.getVisitCount();
										break;
									default:
										item.duration = 0;
										break;
								}
							}
							// Null entries in the selection leave item null and are skipped.
							if(item != null)
							{
								TripDayController.insertWithTransport(controller.plan.days.get(controller.dayIndex).activities, item, position, false);
								// Each added place moves the next insert point by two slots, e.g.
								// starting at 4 the places go to 4, 6 and 8.
								position += 2;
							}
						}
						controller.refreshDay();
						try
						{
							// Posted to the list so the scroll runs after the refreshed list has
							// been laid out. A failure is only printed.
							controller.activity.screenplayListView.post(new ScrollToBottomRunnable(controller));
						}
						catch(Exception e)
						{
							e.printStackTrace();
						}
					}
				}
			}
		}
		else if(requestCode == 11)
		{
			if(resultCode == 10)
			{
				// Wraps the single selected item in a fresh selection list, so removeSelected
				// removes exactly that item.
				tripController.selectedItems = new ArrayList<TripActivity>();
				tripController.selectedItems.add(tripController.selectedTripItem);
				tripController.removeSelected();
			}
		}
		
		if(uiHelper != null && (resultCode == RESULT_OK || resultCode == RESULT_CANCELED))
		{
			uiHelper.onActivityResult(requestCode, resultCode, data,
	                new ShareDialogCallback(this));
		}
	}
	
	/**
	 * requestWindowFeature must run before setContentView, which Android requires before content
	 * is added. If neither Applic nor the intent supplies a trip, home is opened and the activity
	 * is finished. A non-offline build tries the Google map, and the offline build always gets the
	 * container-based TripMap. The login button is created in code only so shareToFacebook can
	 * click it. The session is then opened with statusSessionCallback.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);	
		tripSaved = Applic.getInstance().tripSaved;

		uiHelper = new UiLifecycleHelper(this, uiSessionCallback);
		uiHelper.onCreate(savedInstanceState);
		
		TordenoUtils.logMessage(LogLevel.DEBUG, TordenoUtils.logTag, "--------OnCreate--------");
		requestWindowFeature(Window.FEATURE_INDETERMINATE_PROGRESS);		
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setDisplayShowHomeEnabled(true);
		getSupportActionBar().setDisplayShowTitleEnabled(true);
		
		setSupportProgressBarIndeterminateVisibility(false);
		getSupportActionBar().setTitle("");
		setContentView(LayoutResources.activity_trip_list);
		initializeComponents();

		// Errors while reading extras are printed and ignored, which leaves both flags false and
		// the trip unset.
		if(this.getIntent() != null && this.getIntent().getExtras() != null)
		{
			try
			{
				loadedTrip = this.getIntent().getExtras().getBoolean("key_loaded_trip_extra", false);
				noUserTrip = this.getIntent().getExtras().getBoolean("KEY_LOADED_TRIP_NO_USER_EXTRA", false);
				// A trip already in Applic takes precedence over the one in the intent.
				if(Applic.getInstance().currentTrip == null)
				{
					Object tripExtra = this.getIntent().getExtras().get("KEY_XML_TRIP_VO_EXTRA");
					if(tripExtra != null)
					{
						Trip trip = (Trip) tripExtra;
						Applic.getInstance().currentTrip = trip;
					}
				}
			}
			catch(Exception e)
			{
				e.printStackTrace();
			}
		}
		
		if(Applic.getInstance().currentTrip == null)
		{
			// dismiss the activity
			TordenoUtils.openHome(this);
			this.finish();
		}
		
		ConnectivityReceiver.isConnectedToInternet();
		
		mapAvailable = false;
		if(Applic.isNotOfflineBuild())
		{
			mapAvailable = setupMap(savedInstanceState);
		}
		else
		{
			osmContainer.setVisibility(View.VISIBLE);
			mapHelper = new TripMap(this, osmContainer, true, true);
			mapAvailable = true;
		}

		tripController = new TripDayController(this);
		
		if(googleMap != null)
		{
			googleMap.setOnMapClickListener(new MapReadyListener(this));
		}
		
		if(mapHelper != null && mapHelper.mapView != null)
		{
			mapHelper.mapView.setOnClickListener(new ReloadClickListener(this));
		}
		
		loginButton = new LoginButton(this);
	    loginButton.setOnErrorListener(new LoginErrorListener(this));
	    loginButton.setReadPermissions(Arrays.asList("basic_info", "email"));
		loginButton.setSessionStatusCallback(new SessionStatusCallback(this));
		
		FacebookHelper.openSession(savedInstanceState, this, statusSessionCallback);
	}
	
	/**
	 * Sets the starting view state: the plan list is hidden, the "creating" text is shown, and the
	 * left arrow is visible with its clicked background and cannot be clicked or focused.
	 */
	private void initializeComponents()
	{
		topBarLayout = (LinearLayout)findViewById(ViewIds.act_trip_list_linear_top_bar);
		screenplayListView = (DragSortListView)findViewById(ViewIds.act_trip_list_listview_screenplay);
		leftArrowButton = (Button)findViewById(ViewIds.widget_top_bar_arrow_button_left_arrow);
		rightArrowButton = (Button)findViewById(ViewIds.widget_top_bar_arrow_button_right_arrow);
		dayOfTitleText = (TextView)findViewById(ViewIds.widget_top_bar_arrow_text_day_of_title);
		dayCountText = (TextView)findViewById(ViewIds.widget_top_bar_arrow_text_day_count);
		creatingText = (TextView)findViewById(ViewIds.act_trip_list_text_creating);
		mapLayout = (RelativeLayout)findViewById(ViewIds.act_trip_list_linear_map);
		osmContainer = (RelativeLayout)findViewById(ViewIds.act_trip_list_linear_osm_container);
		screenplayListView.setVisibility(View.GONE);
		creatingText.setVisibility(View.VISIBLE);
		leftArrowButton.setVisibility(View.VISIBLE);
		leftArrowButton.setBackgroundResource(DrawableResources.button_left_arrow_clicked);
		leftArrowButton.setClickable(false);
		leftArrowButton.setFocusable(false);
	}
	
	/**
	 * Items have no ids and are matched later by title. An unsaved trip with no user shows only
	 * replan. Otherwise save appears while unsaved, share always appears, and hotel booking
	 * appears when the start and end dates differ. Example: equal dates give no hotel item. The
	 * menu is kept in optionsMenu, which the replan handler checks.
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu topMenu)
	{
		if(noUserTrip && !tripSaved)
		{
			MenuItem gravarItem = topMenu.add(Applic.getInstance().getString(StringResourceIds.trip_list_text_button_replan)).setVisible(true).setTitle(Applic.getInstance().getString(StringResourceIds.trip_list_text_button_replan));
			gravarItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
		}
		else
		{
			if(!tripSaved)
			{
				MenuItem gravarItem = topMenu.add(Applic.getInstance().getString(StringResourceIds.trip_list_text_button_save)).setVisible(true).setTitle(Applic.getInstance().getString(StringResourceIds.trip_list_text_button_save));
				gravarItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
			}
			
			MenuItem shareItem = topMenu.add(Applic.getInstance().getString(StringResourceIds.places_details_text_share)).
					setVisible(true).setTitle(Applic.getInstance().getString(StringResourceIds.places_details_text_share)).setIcon(DrawableResources.bt_facebook);
			shareItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);

			//hotel booking if the trip has more than one day
			if(tripController != null && tripController.plan != null)
			{
				String beginDate = tripController.plan.startDate;
				String endDate = tripController.plan.endDate;
				if(beginDate != null && endDate != null && !beginDate.equals(endDate))
				{
					MenuItem hotelItem = topMenu.add(Applic.getInstance().getString(StringResourceIds.trip_list_text_button_book_hotel)).
							setVisible(true).setTitle(Applic.getInstance().getString(StringResourceIds.trip_list_text_button_book_hotel));
					hotelItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
				}
			}
		}
		
		optionsMenu = topMenu;
		return true;
	}
	
	/**
	 * Clears app-wide visibility and cache fields, cancels all four controller tasks and clears
	 * the map before super.onDestroy, and destroys the share helper after it.
	 */
	@Override
	protected void onDestroy()
	{
		TordenoUtils.logMessage(LogLevel.DEBUG, TordenoUtils.logTag, "--------OnDestroy--------");
		
		Applic.tripListVisible = false;
		Applic.getInstance().tripCache = null;
		Applic.getInstance().selectedResources = null;
		
		if(tripController != null)
		{
			TordenoUtils.cancelTask(tripController.saveTask);
			TordenoUtils.cancelTask(tripController.loadTask);
			TordenoUtils.cancelTask(tripController.syncTask);
			TordenoUtils.cancelTask(tripController.reloadTask);
		}
		
		if(mapHelper != null)
		{
			mapHelper.clearMap();
		}

		super.onDestroy();

		if (uiHelper != null)
		{
			uiHelper.onDestroy();
		}
	}
	
	/**
	 * Both the image loader's disc and memory caches are cleared before the system handler runs.
	 */
	@Override
	public void onLowMemory()
	{
		com.nostra13.universalimageloader.core.ImageLoader.getInstance().clearDiscCache();
		com.nostra13.universalimageloader.core.ImageLoader.getInstance().clearMemoryCache();
		super.onLowMemory();
	}
	
	public Menu optionsMenu;

	/**
	 * Items are matched by title text. Save clears pendingShare and opens the name dialog. Replan
	 * opens the dialog only once the menu has been built. Share is deferred through pendingShare
	 * when the map is not loading and the trip was not loaded through the intent, and runs at once
	 * otherwise. Hotel booking opens the booking list for the plan's dates. The method always
	 * returns true.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		if (item.getItemId() == android.R.id.home)
		{
			this.finish();
		}
		else if((item != null && item.getTitle().equals(Applic.getInstance().getString(StringResourceIds.trip_list_text_button_save))) ||
				(item == null && StringResourceIds.trip_list_text_button_save == 0))
		{
			pendingShare = false;
			new TripNameDialog(this, null).show();
		}
		else if((item != null && item.getTitle().equals(Applic.getInstance().getString(StringResourceIds.trip_list_text_button_replan))) ||
				(item == null && StringResourceIds.trip_list_text_button_replan == 0))
		{
			if(optionsMenu != null)
			{
				new TripNameDialog(this, null).show();
			}
		}
		else if((item != null && item.getTitle().equals(Applic.getInstance().getString(StringResourceIds.places_details_text_share))) ||
				(item == null && StringResourceIds.places_details_text_share == 0))
		{
			//share
			if(tripController != null && tripController.plan != null)
			{
				if(!tripController.mapLoading && !loadedTrip)
				{
					pendingShare = true;
				}
				else
				{
					onShareRequested();
				}
			}
		}
		else if((item != null && item.getTitle().equals(Applic.getInstance().getString(StringResourceIds.trip_list_text_button_book_hotel))) ||
				(item == null && StringResourceIds.trip_list_text_button_book_hotel == 0))
		{
			//hotel booking
			if(tripController != null && tripController.plan != null)
			{
				TordenoUtils.openBookingPlacesList(this, tripController.plan.startDate, tripController.plan.endDate);
			}
		}
		return true;
	}

	@Override
	protected void onPause()
	{
		super.onPause();

		if (mapHelper != null)
		{
			mapHelper.onPause();
		}

		if (uiHelper != null)
		{
			uiHelper.onPause();
		}
	}

	/**
	 * The spinner is hidden again on every resume, and a failure there is only printed.
	 */
	@Override
	protected void onResume()
	{
		TordenoUtils.logMessage(LogLevel.DEBUG, TordenoUtils.logTag, "--------OnResume--------");
		super.onResume();

		if (mapHelper != null)
		{
			mapHelper.onResume();
		}

		try
		{
			// Reset progress spinner to initial state
			setSupportProgressBarIndeterminateVisibility(false);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}

		if (uiHelper != null)
		{
			uiHelper.onResume();
		}
	}

	@Override
	protected void onSaveInstanceState(Bundle outState)
	{
		// The Facebook session is stored in the outgoing state. Any failure, such as a null
		// session, is only printed.
		super.onSaveInstanceState(outState);
		try
		{
			Session.saveSession(FacebookHelper.getOrOpenSession(this), outState);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}
	
	/**
	 * The mini map for the current day is loaded before super.onStart and the tutorial after it.
	 * The session callback added here is removed again in onStop.
	 */
	@Override
	protected void onStart()
	{
		TordenoUtils.logMessage(LogLevel.DEBUG, TordenoUtils.logTag, "--------OnStart--------");
		
		if(tripController != null)
		{
			tripController.loadMiniMap(tripController.dayIndex);
		}
		
		super.onStart();
		
		if(tripController != null)
		{
			tripController.showTutorial();
		}
		FacebookHelper.getOrOpenSession(this).addCallback(this.statusSessionCallback);

	}

	@Override
	public void onStop() {
		super.onStop();        
	    FacebookHelper.getOrOpenSession(this).removeCallback(statusSessionCallback);
	}
}
