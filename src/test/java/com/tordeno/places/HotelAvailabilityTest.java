/*
 * Exercises the hotel availability search: a test enters the city, opens the hotels list, sets a
 * check-out date through pickCheckout and presses the filter button to search. The first test
 * checks the hotels found and the dates handed to a hotel's details, the second the case where no
 * night is booked.
 */
package com.tordeno.places;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.CalendarView;

import com.tordeno.ViewIds;
import com.tordeno.core.util.CalendarPicker;
import com.tordeno.core.util.TordenoUtils;
import com.tordeno.home.navdrawer.BaseDrawerActivity;
import com.tordeno.home.navdrawer.LeftMenuHome;

import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.TreeSet;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Job 19: hotels from the drawer are searched by availability for the chosen dates, guests and rooms. */
public class HotelAvailabilityTest extends InCityTest {

	@Test
	public void searchShowsTheHotelsWithRoomForTheGuestsOnTheChosenDates() throws Exception {
		LeftMenuHome home = enterCity("Rio de Janeiro");
		PlacesListFragment hotels = openFromDrawer(home, BaseDrawerActivity.accommodationsIndex);
		// Check-out three days after today; check-in stays at today, as the extras checked below
		// show.
		Date checkout = pickCheckout(home, hotels, 3);
		assertEquals(TordenoUtils.formatDayOfMonth(checkout), hotels.checkoutDayNumberText.getText().toString());

		// Index 3 of the guests-and-rooms spinner.
		hotels.personsSpinner.setSelection(3); // 4 guests, 1 room
		hotels.filterButton.performClick();
		// The names are compared as sets, so their order in the list does not matter.
		waitFor(() -> names(hotels).size() == 4);
		assertEquals(new TreeSet<>(Arrays.asList("Albergue Aurora Tardia", "Hotel Gaivota", "Hotel Jacarandá", "Pousada Lua Cheia")),
				new TreeSet<>(names(hotels)));

		hotels.placesListView.getChildAt(0).findViewById(ViewIds.widget_item_place_linear_full_widget).performClick();
		// getNextStartedActivity takes the intent the row tap started; both dates go as ISO
		// strings under these exact keys.
		Intent details = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(TordenoUtils.formatIsoDate(TordenoUtils.getTodayMidnight()), details.getStringExtra("extra_checkin_date"));
		assertEquals(TordenoUtils.formatIsoDate(checkout), details.getStringExtra("extra_checout_date"));
	}

	/** A stay that ends the day it starts has no hotel: the message, an empty list and the search bar again. */
	@Test
	public void aStayOfNoNightFindsNoHotel() throws Exception {
		LeftMenuHome home = enterCity("Rio de Janeiro");
		PlacesListFragment hotels = openFromDrawer(home, BaseDrawerActivity.accommodationsIndex);
		// 0 days puts check-out on the check-in day, a stay of no nights.
		pickCheckout(home, hotels, 0);
		hotels.filterButton.performClick();
		waitFor(() -> "No hotel is available for these dates.".equals(ShadowToast.getTextOfLatestToast()));
		// The no-hotel case must show only as a toast; a showing dialog fails the test.
		assertTrue("no error was reported", ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing());
		assertEquals(View.VISIBLE, hotels.emptyListLayout.getVisibility());
		assertTrue(hotels.topFilterContainer.isShown());
	}

	/** Opens the check-out calendar and taps the day that many days after today. */
	static Date pickCheckout(LeftMenuHome home, PlacesListFragment hotels, int days) throws Exception {
		hotels.checkoutDateLayout.performClick();
		CalendarPicker picker = next(CalendarPicker.class);
		Calendar day = Calendar.getInstance();
		day.setTime(TordenoUtils.getTodayMidnight());
		// add rolls over month and year: three days after 30 January is 2 February.
		day.add(Calendar.DAY_OF_MONTH, days);
		// The calendar's day callback is called directly with Calendar's fields; its month is
		// 0-based, as CalendarView passes it.
		picker.onSelectedDayChange((CalendarView) picker.findViewById(ViewIds.act_calendar_calendar_view),
				day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
		// The picker's result code goes back to the home activity by hand, with no data intent.
		shadowOf(home).receiveResult(picker.getIntent(), shadowOf(picker).getResultCode(), null);
		settle();
		// The date returned is midnight of the chosen day, which the callers compare with the
		// dates the screen shows and passes on.
		return day.getTime();
	}
}
