/*
 * Tests the saved-trips screen (LoadTripList) and the user's trip catalogue (TripListFragment).
 * Each test creates a user and trips on the server first, signs in, and only then opens the
 * screen, so the screen must load them. Sorting and filtering run through OrderList and the filter
 * screen, whose results are passed back by finished(). titles() reads the adapter only while the
 * list is visible, so a hidden list counts as empty.
 */
package com.tordeno.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.tordeno.Applic;
import com.tordeno.ViewIds;
import com.tordeno.filter.FilterItemView;
import com.tordeno.filter.FilterListTripsListViewV3;
import com.tordeno.filter.OrderList;
import com.tordeno.resources.User;
import com.tordeno.trip.Trip;
import com.tordeno.trips.fraglistview.ActFragTripListView;
import com.tordeno.trips.fraglistview.TripAdapter;
import com.tordeno.trips.fraglistview.TripListFragment;
import com.tordeno.trips.list.TripListOLD;
import com.tordeno.trips.list.TripListV3;
import com.tordeno.trips.load.LoadTripList;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Jobs 31 (saved trips) and 32 (the trip catalogue), with the rules they rest on. */
public class TripsOfUserTest extends UserAppTest {

	/**
	 * Each call starts a new screen, so calling it again reloads the trips from the server, and it
	 * returns only once the loading text has gone.
	 */
	private static LoadTripList savedTrips() throws InterruptedException {
		LoadTripList screen = start(LoadTripList.class, new Intent(RuntimeEnvironment.getApplication(), LoadTripList.class));
		waitFor(() -> screen.textLoading.getVisibility() == View.GONE);
		return screen;
	}

	/**
	 * getView with a null convertView builds a fresh row, so text can be read for any position,
	 * including rows not on screen.
	 */
	private static String rowText(ListView list, int position, int id) {
		return ((TextView) list.getAdapter().getView(position, null, list).findViewById(id)).getText().toString();
	}

	@Test
	public void savedTripsComeFromTheServerOpenAndAreRemovedThereToo() throws Exception {
		int user = newUser("Saver");
		newTrip(user, "Saved on the web", 2, "1");
		signIn(user, "Saver");
		// City 3 matches the city newTrip creates trips in, so the saved trip belongs to this
		// city's list.
		Applic.setActualCityId(3);

		LoadTripList screen = savedTrips();
		assertEquals(1, screen.listTrips.getAdapter().getCount());
		assertEquals("Saved on the web", rowText(screen.listTrips, 0, ViewIds.widget_list_item_load_trip_text_name));
		assertEquals("2 days", rowText(screen.listTrips, 0, ViewIds.widget_list_item_load_trip_text_days_number));

		View row = screen.listTrips.getAdapter().getView(0, null, screen.listTrips);
		// The load button starts TripListOLD with the whole trip as an extra, and its two days
		// must survive the trip.
		row.findViewById(ViewIds.widget_list_item_load_trip_button_load_trip).performClick();
		Intent open = started();
		assertEquals(TripListOLD.class.getName(), open.getComponent().getClassName());
		assertEquals(2, ((Trip) open.getSerializableExtra("KEY_XML_TRIP_VO_EXTRA")).days.size());

		// The same row view is used for removal. After the dialog's OK, the screen shows "no trip
		// found" at once, while removal on the server is polled until the trip is gone.
		row.findViewById(ViewIds.widget_list_item_load_trip_button_remove).performClick();
		ShadowDialog.getLatestDialog().findViewById(ViewIds.act_dialog_button_dialogOk).performClick();
		assertEquals(View.VISIBLE, screen.linearNoTripFound.getVisibility());
		waitFor(() -> !server("GET", "/recursos/api/trips/?city_id=3&just_user=1&user_id=" + user, null).contains("Saved on the web"));
		// A newly loaded screen must also find nothing, so the removal held on the server.
		assertEquals(View.VISIBLE, savedTrips().linearNoTripFound.getVisibility());
	}

	@Test
	public void aLaterSyncReplacesTheStoredTripWithTheServersChange() throws Exception {
		int user = newUser("Renamer");
		int trip = newTrip(user, "First name", 1, "1");
		signIn(user, "Renamer");
		Applic.setActualCityId(3);
		assertEquals("First name", rowText(savedTrips().listTrips, 0, ViewIds.widget_list_item_load_trip_text_name));

		Thread.sleep(1100); // the sync asks for what changed after its last run, to the second
		// The rename is made on the server, as another device would make it, and the server must
		// answer OK.
		assertEquals("OK", server("POST", "/mobile/save_trip/", "user_id=" + user + "&city_id=3&trip_id=" + trip + "&trip_name=Second+name"));
		ListView list = savedTrips().listTrips;
		// One row with the new name shows that the changed trip replaced the stored one instead of
		// being added beside it.
		assertEquals(1, list.getAdapter().getCount());
		assertEquals("Second name", rowText(list, 0, ViewIds.widget_list_item_load_trip_text_name));
	}

	/** The catalogue of the user's own trips, as the profile opens it. */
	private static TripListFragment catalogue(int userId, String name) throws InterruptedException {
		User user = signIn(userId, name);
		Applic.setActualCityId(3);
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActFragTripListView.class);
		intent.putExtra("friend_profile", user);
		intent.putExtra("showUserTrips", true);
		ActFragTripListView screen = start(ActFragTripListView.class, intent);
		TripListFragment list = (TripListFragment) screen.getSupportFragmentManager().findFragmentById(ViewIds.container);
		// The adapter is set only once loading has ended, so callers can read it straight away.
		waitFor(() -> list.tripList.getAdapter() != null);
		return list;
	}

	private static List<String> titles(TripListFragment list) {
		List<String> titles = new ArrayList<>();
		// A hidden list gives no titles, which is how the empty search result shows up.
		if (list.tripList.getVisibility() == View.VISIBLE) {
			for (Trip trip : ((TripAdapter) list.tripList.getAdapter()).trips) {
				titles.add(trip.title);
			}
		}
		return titles;
	}

	@Test
	public void catalogueListsAndPagesTheTripsAndOpensOne() throws Exception {
		int user = newUser("Pager");
		for (int i = 1; i <= 11; i++) {
			newTrip(user, "Trip " + i, 1, "2");
		}
		TripListFragment list = catalogue(user, "Pager");
		// The count is waited for rather than asserted at once, since the rows may arrive in more
		// than one load.
		waitFor(() -> list.tripList.getAdapter().getCount() == 11);
		// Eleven distinct titles mean no trip is listed twice.
		assertEquals(11, titles(list).stream().distinct().count());

		// Position 10 is the eleventh and last row. The test waits until an activity has started
		// before popping its intent.
		tap(list.tripList, 10);
		waitFor(() -> org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
		Intent open = started();
		assertEquals(TripListV3.class.getName(), open.getComponent().getClassName());
		assertEquals(titles(list).get(10), ((Trip) open.getSerializableExtra("KEY_XML_TRIP_VO_EXTRA")).title);
		// A trip opened from the user's own catalogue carries no KEY_LOADED_TRIP_NO_USER_EXTRA.
		assertFalse(open.hasExtra("KEY_LOADED_TRIP_NO_USER_EXTRA"));
	}

	@Test
	public void sortFilterAndSearchChangeTheList() throws Exception {
		int user = newUser("Sorter");
		newTrip(user, "Alpha beach", 1, "1,6");
		int museum = newTrip(user, "Beta museum", 2, "6");
		int park = newTrip(user, "Gamma park", 2, "1,6");
		// The plan of the museum trip is fetched once, and that of the park trip twice, by users 2
		// and 3. That gives park 2 views, museum 1 and beach 0, which is the most-visited order
		// checked below.
		server("GET", "/recursos/api/trip_plan/" + museum + "/?user_id=2", null);
		server("GET", "/recursos/api/trip_plan/" + park + "/?user_id=2", null);
		server("GET", "/recursos/api/trip_plan/" + park + "/?user_id=3", null);
		TripListFragment list = catalogue(user, "Sorter");
		Activity screen = list.getActivity();
		assertEquals(List.of("Gamma park", "Beta museum", "Alpha beach"), titles(list)); // most visited first

		// The sort button starts OrderList for a result. The request is popped and started, and
		// after the tap finished() hands the result back to the catalogue.
		list.sortButton.performClick();
		Intent request = started();
		OrderList order = start(OrderList.class, request);
		order.findViewById(ViewIds.act_order_list_bt_trips_most_replanned).performClick();
		finished(screen, request, order);
		assertEquals(List.of("Alpha beach", "Beta museum", "Gamma park"), titles(list)); // none replanned: oldest first

		list.filterButton.performClick();
		request = started();
		FilterListTripsListViewV3 filter = start(FilterListTripsListViewV3.class, request);
		// After minus the days value is expected to read 0. Two taps on plus then set it to 2, and
		// the label changes to "days of trip".
		filter.minusButton.performClick();
		assertEquals("0", filter.daysNumberValue.getText().toString());
		filter.motivationsContainer.getChildAt(5).performClick(); // cultural
		filter.plusButton.performClick();
		filter.plusButton.performClick();
		assertEquals("days of trip", filter.daysOfTripText.getText().toString());
		// Done is found by its text among the visible views of the filter window.
		shown(filter.getWindow().getDecorView(), "Done").performClick();
		finished(screen, request, filter);
		// Only the two 2-day trips with motivation 6 remain; Alpha beach lasts one day.
		assertEquals(List.of("Gamma park", "Beta museum"), titles(list)); // cultural, 2 days

		// Reopening the filter must show the earlier choices: 2 days and the cultural box checked.
		// It is closed without sending a result.
		list.filterButton.performClick();
		filter = start(FilterListTripsListViewV3.class, started());
		assertEquals("2", filter.daysNumberValue.getText().toString());
		assertTrue(((FilterItemView) filter.motivationsContainer.getChildAt(5)).checkBox.isChecked());
		filter.finish();

		// The search action is found by its text or its content description, and settle lets the
		// search field expand before it is looked up.
		shown(screen.getWindow().getDecorView(), "Search").performClick();
		settle();
		TextView query = (TextView) screen.getWindow().getDecorView().findViewById(com.tordeno.R.id.abs__search_src_text);
		query.setText("mu");
		settle();
		assertEquals(List.of("Gamma park", "Beta museum"), titles(list)); // from three letters on
		query.setText("museum");
		waitFor(() -> titles(list).size() == 1);
		assertEquals(List.of("Beta museum"), titles(list)); // the filter stays
		// A query matching no trip hides the list and shows the "Nothing found" message.
		query.setText("zzz");
		waitFor(() -> titles(list).isEmpty());
		assertEquals("Nothing found", ((TextView) list.getView().findViewById(ViewIds.widget_empty_list_msg_text_title)).getText().toString());
	}

	@Test
	public void searchOfTwoWordsFindsTheTrip() throws Exception {
		int user = newUser("Seeker");
		newTrip(user, "Alpha beach", 1, "1");
		newTrip(user, "Beta museum", 1, "6");
		TripListFragment list = catalogue(user, "Seeker");
		Activity screen = list.getActivity();
		shown(screen.getWindow().getDecorView(), "Search").performClick();
		settle();
		((TextView) screen.getWindow().getDecorView().findViewById(com.tordeno.R.id.abs__search_src_text)).setText("beta museum");
		waitFor(() -> titles(list).size() == 1);
		assertEquals(List.of("Beta museum"), titles(list));
	}
}
