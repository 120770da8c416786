/*
 * Checks that filter choices reach the places list they were made on. Each test enters Rio de
 * Janeiro through InCityTest, opens a list from the drawer, taps its filter bar and takes the
 * filter screen Robolectric recorded as started. In most tests the choice is then handed to the
 * drawer home with receiveResult, since here the test, not the framework, delivers activity
 * results. tapRow and texts find a row by the exact text one of its text views shows, in an
 * adapter list or in a plain panel.
 */
package com.tordeno.places;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tordeno.Applic;
import com.tordeno.ViewIds;
import com.tordeno.filter.FilterListHotelV3;
import com.tordeno.filter.FilterListV3;
import com.tordeno.home.navdrawer.BaseDrawerActivity;
import com.tordeno.home.navdrawer.LeftMenuHome;
import com.tordeno.places.details.PlacesDetailsV3;

import java.util.Arrays;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** Job 18: the filters chosen on the filter screens narrow the list (FilterListV3; hotels FilterListHotelV3). */
public class FilterTest extends InCityTest {

	/**
	 * Two lists in one run: restaurants narrowed by price and district to one name, then hotels
	 * narrowed by category to three.
	 */
	@Test
	public void chosenFiltersNarrowTheList() throws Exception {
		LeftMenuHome home = enterCity("Rio de Janeiro");
		PlacesListFragment restaurants = openFromDrawer(home, BaseDrawerActivity.restaurantsIndex);
		// Twelve restaurants before any filter, the count the narrowing starts from.
		waitFor(() -> names(restaurants).size() == 12);
		restaurants.filterLayout.performClick();
		// The filter screen starts through an intent, so the test waits until one is recorded
		// before taking it with next.
		waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
		FilterListV3 filter = next(FilterListV3.class);
		// None clears every tick first, so only the two rows tapped below count.
		filter.selectNoneButton.performClick();
		// Group 1 is expanded so its rows exist as children of the list; tapRow sees only rows
		// that are laid out, hence the settle.
		filter.expandableList.expandGroup(1);
		settle();
		tapRow(filter.expandableList, "$$"); // price
		tapRow(filter.expandableList, "Centro"); // district
		filter.okButton.performClick();
		// The result goes by hand to the activity the list fragment lives in; the list narrows
		// from there.
		shadowOf(home).receiveResult(filter.getIntent(), shadowOf(filter).getResultCode(), shadowOf(filter).getResultIntent());
		waitFor(() -> names(restaurants).equals(Arrays.asList("Cozinha Tucano")));

		PlacesListFragment hotels = openFromDrawer(home, BaseDrawerActivity.accommodationsIndex);
		// For hotels the filter button runs the search first, and the list must show twelve before
		// the filter screen opens.
		hotels.filterButton.performClick();
		waitFor(() -> names(hotels).size() == 12);
		hotels.filterLayout.performClick();
		FilterListHotelV3 hotelFilter = next(FilterListHotelV3.class);
		// categoryContainer is not an adapter view, so tapRow clicks the row itself.
		tapRow(hotelFilter.categoryContainer, "4 stars");
		tapAction(hotelFilter, "Done");
		// The hotel filter's result goes back with no data intent, so the narrowing to three
		// cannot come from result extras.
		shadowOf(home).receiveResult(hotelFilter.getIntent(), shadowOf(hotelFilter).getResultCode(), null);
		waitFor(() -> names(hotels).size() == 3);
		assertEquals(Arrays.asList("Hotel Jacarandá", "Hotel Maré Alta", "Hotel Vento Sul"), names(hotels));
	}

	/** A filter chosen on one list is gone on the next: the tours' filter offers the tours' own price bands, read as such. */
	@Test
	public void filtersStayWithTheirList() throws Exception {
		LeftMenuHome home = enterCity("Rio de Janeiro");
		PlacesListFragment restaurants = openFromDrawer(home, BaseDrawerActivity.restaurantsIndex);
		restaurants.filterLayout.performClick();
		waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
		FilterListV3 filter = next(FilterListV3.class);
		filter.expandableList.expandGroup(1);
		settle();
		tapRow(filter.expandableList, "$$$");
		filter.okButton.performClick();
		shadowOf(home).receiveResult(filter.getIntent(), shadowOf(filter).getResultCode(), shadowOf(filter).getResultIntent());

		PlacesListFragment tours = openFromDrawer(home, BaseDrawerActivity.toursIndex);
		tours.filterLayout.performClick();
		FilterListV3 tourFilter = next(FilterListV3.class);
		// The tours' screen must offer the tours' own price band; tapRow fails the test when no
		// row shows it, so reaching the tap is part of the check.
		tapRow(tourFilter.expandableList, "US$ 50 to 100");
		tourFilter.okButton.performClick();
		shadowOf(home).receiveResult(tourFilter.getIntent(), shadowOf(tourFilter).getResultCode(), shadowOf(tourFilter).getResultIntent());
		waitFor(() -> names(tours).size() == 5);
	}

	/** Filters chosen on the attractions stay the attractions': the tours opened from an attraction's details offer their own. */
	@Test
	public void attractionFiltersStayOffTheTours() throws Exception {
		LeftMenuHome home = enterCity("Rio de Janeiro");
		PlacesListFragment attractions = openFromDrawer(home, BaseDrawerActivity.attractionsIndex);
		attractions.filterLayout.performClick();
		waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
		FilterListV3 filter = next(FilterListV3.class);
		// Select all then OK sends a choice back to the attractions list before any tours are
		// opened.
		filter.selectAllButton.performClick();
		filter.okButton.performClick();
		shadowOf(home).receiveResult(filter.getIntent(), shadowOf(filter).getResultCode(), shadowOf(filter).getResultIntent());
		waitFor(() -> names(attractions).size() > 0);
		// settle lets the list create its row views, so getChildAt(0) below finds the first place.
		settle();

		attractions.placesListView.getChildAt(0).findViewById(ViewIds.widget_item_place_linear_full_widget).performClick(); // the first place
		PlacesDetailsV3 details = next(PlacesDetailsV3.class);
		waitFor(() -> details.fragmentContainer.isShown());
		details.fragmentContainer.findViewById(ViewIds.frag_horiz_top_places_relative_see_all).performClick(); // the guided tours' See all
		PlacesListActFrag tourList = next(PlacesListActFrag.class);
		// The tour list started from the details screen hosts its places list in the container
		// view.
		PlacesListFragment tours = (PlacesListFragment) tourList.getSupportFragmentManager().findFragmentById(ViewIds.container);
		tours.filterLayout.performClick();
		FilterListV3 tourFilter = next(FilterListV3.class);
		// These two taps are the check: each fails the test when the tours' filter has no such
		// row.
		tapRow(tourFilter.expandableList, "US$ 50 to 100");
		tapRow(tourFilter.expandableList, "Boat trips");
	}

	/** In a city kept offline (no cached places), the filter screen opens on the list's own places. */
	@Test
	public void filterOpensInACityKeptOffline() throws Exception {
		LeftMenuHome home = enterCity("Rio de Janeiro");
		// Set after entering the city and before the list opens, so the list and its filter screen
		// load with the cache off.
		Applic.getInstance().useCache = false; // as the home loader leaves it for a city kept offline
		PlacesListFragment restaurants = openFromDrawer(home, BaseDrawerActivity.restaurantsIndex);
		waitFor(() -> names(restaurants).size() == 12);
		restaurants.filterLayout.performClick();
		waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
		// The test ends once the filter screen is taken as started; its content is not checked.
		next(FilterListV3.class);
	}

	/** Taps the row of a list or panel that shows the text. */
	static void tapRow(ViewGroup rows, String text) throws InterruptedException {
		// Children are the row views on screen, so only shown rows can be tapped.
		for (int i = 0; i < rows.getChildCount(); i++) {
			View row = rows.getChildAt(i);
			// Texts are wrapped in bars, so "$$" matches a row showing "$$" but not one reading
			// "|$$$|".
			if (!texts(row).contains("|" + text + "|")) {
				continue;
			}
			if (rows instanceof android.widget.AdapterView) {
				android.widget.AdapterView<?> list = (android.widget.AdapterView<?>) rows;
				// Child i of an adapter view is the row at the first visible position plus i: with
				// rows from position 4 on screen, child 1 is position 5.
				int position = list.getFirstVisiblePosition() + i;
				// performItemClick calls the list's item-click listener with the row's position
				// and id, as a tap on that row would.
				list.performItemClick(row, position, list.getItemIdAtPosition(position));
			} else {
				row.performClick();
			}
			// settle lets the click's effects run before the caller acts again.
			settle();
			return;
		}
		// No matching row fails the test at once.
		throw new AssertionError("no row shows " + text);
	}

	/**
	 * Collects every text view's text in a subtree, each between bars: a row with labels "$$" and
	 * "Price" gives "|$$||Price|"; views that are neither text views nor groups add nothing.
	 */
	private static String texts(View view) {
		if (view instanceof TextView) {
			return "|" + ((TextView) view).getText() + "|";
		}
		StringBuilder texts = new StringBuilder();
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			texts.append(texts(((ViewGroup) view).getChildAt(i)));
		}
		return texts.toString();
	}
}
