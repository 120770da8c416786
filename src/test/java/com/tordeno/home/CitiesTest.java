/*
 * Drives the city list and the city intro through their UI and checks what each choice leaves
 * behind: the next activity, the saved last-destination id, the current city id and the newest
 * last-city record. Helpers start the list and wait for its grid adapter, read the names out of
 * the grid, and open the action-bar search by tapping its icon. The paging tests insert extra
 * cities straight into the server's database through reflection. They delete them by id range in a
 * finally block, so tests that run later still see only the seed cities.
 */
package com.tordeno.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.tordeno.Applic;
import com.tordeno.AppTest;
import com.tordeno.R;
import com.tordeno.ViewIds;
import com.tordeno.cities.CitiesIntro;
import com.tordeno.cities.CitiesList;
import com.tordeno.core.util.SharedPrefController;
import com.tordeno.home.navdrawer.LeftMenuHome;
import com.tordeno.resources.City;
import com.tordeno.resources.LastCityDao;

import java.sql.Connection;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Jobs 10 and 11: the city list (the server's cities, search, paging, the choice) and the old city intro. */
public class CitiesTest extends AppTest {

	/**
	 * Reads every city name from the grid's adapter, in order. A grid with no adapter yet gives an
	 * empty list rather than failing, so wait conditions can call this before the first load
	 * arrives.
	 */
	private static List<String> names(GridView grid) {
		List<String> names = new ArrayList<>();
		for (int i = 0; grid.getAdapter() != null && i < grid.getAdapter().getCount(); i++) {
			names.add(((City) grid.getAdapter().getItem(i)).name);
		}
		return names;
	}

	/**
	 * Starts the list and waits until its grid has an adapter, so callers never read a grid with
	 * no adapter.
	 */
	private static CitiesList cities() throws InterruptedException {
		CitiesList list = start(CitiesList.class, new Intent(RuntimeEnvironment.getApplication(), CitiesList.class));
		waitFor(() -> list.gridView.getAdapter() != null);
		return list;
	}

	/** The search box of the action bar, opened as the user does by tapping its icon. */
	private static EditText searchBox(CitiesList list) throws InterruptedException {
		ArrayList<View> icon = new ArrayList<>();
		// The icon is found by its content description, so this depends on that description being
		// exactly Search; get(0) throws if no view matches.
		list.getWindow().getDecorView().findViewsWithText(icon, "Search", View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
		icon.get(0).performClick();
		// Settling lets the expanded search view inflate before its text field is looked up.
		settle();
		return (EditText) list.findViewById(R.id.abs__search_src_text);
	}

	@Test
	public void choosingACityOfTheServersListSavesItAsLastCityAndOpensItsHome() throws Exception {
		CitiesList list = cities();
		// The seed's three cities come back sorted by name.
		assertEquals(Arrays.asList("Porto Alegre", "Rio de Janeiro", "São Paulo"), names(list.gridView));

		// Position 2 is São Paulo. The item id argument is passed equal to the position.
		list.gridView.performItemClick(list.gridView.getChildAt(2), 2, 2);
		assertEquals(LeftMenuHome.class.getName(),
				shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
		assertTrue(list.isFinishing());
		// The choice is stored by city id, 5 for São Paulo, both as the last destination in
		// preferences and as the app's current city. It is also the first record the ordered
		// last-city query returns.
		assertEquals(5, SharedPrefController.getLastSelectedDestiny());
		assertEquals(5, Applic.getActualCityId());
		assertEquals("São Paulo", LastCityDao.getInstance().queryOrdered(true).name);
	}

	@Test
	public void searchAsksFromThreeLettersIgnoresAccentsAndAnEmptyBoxBringsAllBack() throws Exception {
		CitiesList list = cities();
		EditText box = searchBox(list);
		// A two-letter query does not filter: all three cities stay, although only Rio de Janeiro
		// contains ri.
		box.setText("ri");
		settle();
		assertEquals(3, names(list.gridView).size());
		// Upper-case SAO without the tilde still finds São Paulo, so matching ignores both case
		// and accents. The filtered list arrives later, not at once, so the test waits for it.
		box.setText("SAO");
		waitFor(() -> names(list.gridView).equals(Arrays.asList("São Paulo")));
		// Clearing the box brings back all three cities.
		box.setText("");
		waitFor(() -> names(list.gridView).size() == 3);
	}

	@Test
	public void scrollingToTheEndLoadsTheNextPagesAndANewSearchReplacesTheList() throws Exception {
		// The 41 extra cities make 44 in all. With pages of 20, the first load shows fewer than
		// 44, and further loads complete the list.
		Connection store = addTestCities();
		try {
			CitiesList list = cities();
			settle();
			assertTrue(names(list.gridView).size() < 44);
			// Each pass selects the last shown row, which makes the list load its next page. The
			// cap of ten passes stops a stuck paging loop and lets the assertion below fail
			// instead.
			for (int swipes = 0; names(list.gridView).size() < 44 && swipes < 10; swipes++) {
				list.gridView.setSelection(names(list.gridView).size() - 1);
				settle();
			}
			assertEquals(44, names(list.gridView).size());
			// Names sort as text, so Vila Teste 41 is the last of all 44, after São Paulo.
			assertEquals("Vila Teste 41", names(list.gridView).get(43));

			// A new search replaces the 44 loaded rows instead of appending. Only the two names
			// containing teste 4 remain; Vila Teste 04 does not match because of its zero.
			searchBox(list).setText("teste 4");
			waitFor(() -> names(list.gridView).equals(Arrays.asList("Vila Teste 40", "Vila Teste 41")));
		} finally {
			removeTestCities(store);
		}
	}

	@Test
	public void aSearchThatReplacesALongerListStillLoadsItsNextPages() throws Exception {
		Connection store = addTestCities();
		try {
			CitiesList list = cities();
			for (int swipes = 0; names(list.gridView).size() < 44 && swipes < 10; swipes++) {
				list.gridView.setSelection(names(list.gridView).size() - 1);
				settle();
			}
			// The 41 matching test cities are fewer than the 44 already loaded. The loop below
			// shows that paging starts again for the new query and reaches all 41.
			searchBox(list).setText("vila teste");
			// Rio de Janeiro does not match, so its absence shows that the search result has
			// replaced the old list.
			waitFor(() -> !names(list.gridView).contains("Rio de Janeiro"));
			for (int swipes = 0; names(list.gridView).size() < 41 && swipes < 10; swipes++) {
				list.gridView.setSelection(names(list.gridView).size() - 1);
				settle();
			}
			assertEquals(41, names(list.gridView).size());
		} finally {
			removeTestCities(store);
		}
	}

	@Test
	public void aLoadMoreWithoutAConnectionLeavesTheNextReloadReplacingTheList() throws Exception {
		Connection store = addTestCities();
		ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
		// The current network is kept so it can be restored after the offline step.
		NetworkInfo network = connectivity.getActiveNetworkInfo();
		try {
			CitiesList list = cities();
			settle();
			int shown = names(list.gridView).size();
			// With no active network, scrolling to the end cannot load more. The app shows a
			// dialog, which is dismissed with its OK button.
			shadowOf(connectivity).setActiveNetworkInfo(null);
			list.gridView.setSelection(shown - 1);
			settle();
			ShadowDialog.getLatestDialog().findViewById(ViewIds.act_dialog_button_dialogOk).performClick();
			shadowOf(connectivity).setActiveNetworkInfo(network);

			// The adapter from before the reload is kept to detect the reload: either a new
			// adapter or a changed row count ends the wait.
			Object grid = list.gridView.getAdapter();
			searchBox(list); // opening the search reloads the list from its first page
			waitFor(() -> list.gridView.getAdapter() != grid || names(list.gridView).size() != shown);
			// Porto Alegre appears once, so the reload replaced the list instead of appending the
			// first page again after the failed load.
			assertEquals(1, Collections.frequency(names(list.gridView), "Porto Alegre"));
		} finally {
			removeTestCities(store);
		}
	}

	/** Adds 41 cities to the server's store: three pages of 20 with the seed's three. */
	static Connection addTestCities() throws Exception {
		// Reads the server class's static db field by reflection, so that field must already hold
		// an open connection when this runs.
		java.lang.reflect.Field field = Class.forName("server.TordenoServer").getDeclaredField("db");
		field.setAccessible(true);
		Connection store = (Connection) field.get(null);
		try (Statement st = store.createStatement()) {
			for (int i = 1; i <= 41; i++) {
				// The %02d padding keeps text order equal to numeric order, so 09 sorts before 10.
				// Ids 9001 to 9041 are exactly the range that removeTestCities deletes.
				st.executeUpdate(String.format("INSERT INTO City (_id, name, latitude, longitude, enabled) VALUES (%d, 'Vila Teste %02d', -10, -50, 1)", 9000 + i, i));
			}
		}
		return store;
	}

	static void removeTestCities(Connection store) throws Exception {
		try (Statement st = store.createStatement()) {
			st.executeUpdate("DELETE FROM City WHERE _id BETWEEN 9001 AND 9041");
		}
	}

	@Test
	public void introOffersTheLastDestinationAndOpensItsHome() throws Exception {
		// Id 4 is the city the assertions below tie to Porto Alegre. Starting the intro also makes
		// it the current city.
		SharedPrefController.setLastSelectedDestiny(4);
		CitiesIntro intro = start(CitiesIntro.class, new Intent(RuntimeEnvironment.getApplication(), CitiesIntro.class));
		assertEquals("Porto Alegre", ((TextView) intro.findViewById(ViewIds.act_cities_intro_text_last_city_name)).getText().toString());
		assertEquals(4, Applic.getActualCityId());

		// Tapping the offered destination opens the drawer home and closes the intro.
		intro.lastDestinyLayout.performClick();
		assertEquals(LeftMenuHome.class.getName(),
				shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
		assertTrue(intro.isFinishing());
	}

	@Test
	public void introWithoutALastDestinationOffersTheNearestCityAndKeepsItOrSkipsToTheList() throws Exception {
		// With -1 as the last destination and no location set by this test, the intro finishes at
		// once and opens the list.
		SharedPrefController.setLastSelectedDestiny(-1);
		CitiesIntro nothing = start(CitiesIntro.class, new Intent(RuntimeEnvironment.getApplication(), CitiesIntro.class));
		assertTrue(nothing.isFinishing());
		assertEquals(CitiesList.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());

		Location campinas = new Location("gps");
		campinas.setLatitude(-22.9);
		campinas.setLongitude(-47.06);
		// A fix near Campinas is closer to São Paulo than to the other two cities, so São Paulo is
		// offered. Its id 5 becomes current even before any tap.
		Applic.getInstance().lastLocation = campinas;
		CitiesIntro near = start(CitiesIntro.class, new Intent(RuntimeEnvironment.getApplication(), CitiesIntro.class));
		assertEquals("São Paulo", ((TextView) near.findViewById(ViewIds.act_cities_intro_text_last_city_name)).getText().toString());
		assertEquals("The destination closest to you", ((TextView) near.findViewById(ViewIds.act_cities_intro_text_last_city_title)).getText().toString());
		assertEquals(5, Applic.getActualCityId());

		// Asking to choose another city opens the list and finishes the intro.
		near.chooseDestinyLayout.performClick();
		Intent list = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(CitiesList.class.getName(), list.getComponent().getClassName());
		assertTrue(near.isFinishing());

		// a tap on the nearest city opens its home, kept as the list keeps its choice
		near.lastDestinyLayout.performClick();
		assertEquals(LeftMenuHome.class.getName(),
				shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
		// Keeping the nearest city stores it the same way a choice from the list does: id 5 in
		// preferences and São Paulo as the newest last-city record.
		assertEquals(5, SharedPrefController.getLastSelectedDestiny());
		assertEquals("São Paulo", LastCityDao.getInstance().queryOrdered(true).name);
	}
}
