package com.tordeno.trips;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.tordeno.AppTest;
import com.tordeno.Applic;
import com.tordeno.core.tasks.TripLoadTask;
import com.tordeno.resources.LastCityDao;
import com.tordeno.resources.LastCityRecord;
import com.tordeno.trip.Trip;
import com.tordeno.trips.list.TripListV3;
import com.tordeno.trips.stages.TripNavigator;

import java.time.Duration;
import java.time.LocalDate;

import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Helpers of the trip tests: the chosen city, trips made on the server, opening a trip as the app does. */
public abstract class TripTest extends AppTest {

	/** Rio de Janeiro becomes the current city, stored as the cities list stores the one picked. */
	protected static void chooseRio() throws Exception {
		LastCityRecord rio = new LastCityRecord();
		rio.id = 3;
		rio.name = "Rio de Janeiro";
		rio.latitude = -22.9068;
		rio.longitude = -43.1729;
		LastCityDao.getInstance().beginTransaction();
		LastCityDao.getInstance().clearAll();
		LastCityDao.getInstance().save(rio);
		LastCityDao.getInstance().setTransactionSuccessful();
		LastCityDao.getInstance().endTransaction();
		Applic.getInstance().cachedCity = null;
		Applic.setActualCityId(3);
	}

	/** The trip as the server has it (trip_plan reply). */
	protected static JSONObject plan(int tripId, int viewer) throws Exception {
		return new JSONObject(server("GET", "/recursos/api/trip_plan/" + tripId + "/?trip_id=" + tripId + "&user_id=" + viewer, null));
	}

	/** A new trip of the user in Rio, planned by the server from today; its id. */
	protected static int createTrip(int user, int days) throws Exception {
		return createTrip(user, days, "Test trip");
	}

	/** A new trip of the user in Rio with this title, planned by the server from today; its id. */
	protected static int createTrip(int user, int days, String title) throws Exception {
		String reply = server("POST", "/mobile/create_trip/", "version=2&title=" + java.net.URLEncoder.encode(title, "UTF-8") + "&start_date=" + LocalDate.now() + "&number_days=" + days
				+ "&city_id=3&user_id=" + user + "&intensity=2&tordeno_suggest=1");
		return new JSONObject(reply).getJSONObject("trip").getInt("id");
	}

	/** Opens the trip in the itinerary editor as the trip lists do: the app's trip request, then TripNavigator. */
	protected static TripListV3 openTrip(int tripId, int user, boolean own) throws Exception {
		Activity host = Robolectric.buildActivity(Activity.class).setup().get();
		new TripLoadTask(host, result -> TripNavigator.openTripList(host, (Trip) result, own), tripId, user).execute();
		waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
		TripListV3 editor = next(TripListV3.class);
		waitFor(() -> editor.dragListView.getVisibility() == View.VISIBLE);
		return editor;
	}

	/** Opens the user's saved trip in the saved-trip editor (TripListOLD) from the saved trips screen, as the profile does. */
	protected static com.tordeno.trips.list.TripListOLD openSavedTrip(int tripId) throws Exception {
		com.tordeno.trips.load.LoadTripList saved = start(com.tordeno.trips.load.LoadTripList.class,
				new Intent(RuntimeEnvironment.getApplication(), com.tordeno.trips.load.LoadTripList.class));
		waitFor(() -> saved.listTrips.getAdapter() != null && saved.listTrips.getAdapter().getCount() > 0);
		com.tordeno.trips.load.TripListAdapter rows = (com.tordeno.trips.load.TripListAdapter) saved.listTrips.getAdapter();
		for (int i = 0; i < rows.getCount(); i++) {
			if (rows.trips.get(i).id == tripId) {
				rows.getView(i, null, saved.listTrips).findViewById(com.tordeno.ViewIds.widget_list_item_load_trip_button_load_trip).performClick();
			}
		}
		waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
		com.tordeno.trips.list.TripListOLD editor = next(com.tordeno.trips.list.TripListOLD.class);
		waitFor(() -> editor.screenplayListView.getVisibility() == View.VISIBLE);
		return editor;
	}

	/** A finger's tap on the view (for views that act on touch events). */
	protected static void tap(View view) {
		int[] at = new int[2];
		view.getLocationInWindow(at);
		float x = at[0] + view.getWidth() / 2f;
		float y = at[1] + view.getHeight() / 2f;
		long now = SystemClock.uptimeMillis();
		View root = view.getRootView();
		root.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
		root.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
	}

	/** The intent of the activity the given one started last, dropping it from the app's list. */
	protected static Intent started() {
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}
}
