/*
 * Drives the trip wizard end to end, as a signed-in user with Rio chosen. It fills in stage one,
 * picks the end date in the calendar screen, picks options in stage two, creates the trip and
 * opens its itinerary. It then checks the itinerary the app shows against the trip the server
 * stored.
 */
package com.tordeno.trips;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.CalendarView;

import com.tordeno.ViewIds;
import com.tordeno.core.util.CalendarPicker;
import com.tordeno.trips.list.TripListV3;
import com.tordeno.trips.stages.TripsStageOneV3;
import com.tordeno.trips.stages.TripsStageTwoV3;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

/** Job 28: the trip wizard sends the name, dates, motivations and places per day; the server plans the trip; its itinerary opens. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TripWizardTest extends TripTest {

	@Test
	public void wizardPlansTheTripAndOpensItsItinerary() throws Exception {
		signIn(2, "Ana");
		chooseRio();
		TripsStageOneV3 one = start(TripsStageOneV3.class, new Intent(RuntimeEnvironment.getApplication(), TripsStageOneV3.class));
		one.tripNameEdit.setText("Carnival week");
		// The end-date field opens the calendar screen for a result. The test starts that screen
		// itself from the captured intent.
		one.date2Layout.performClick();
		ShadowActivity.IntentForResult pick = shadowOf(one).getNextStartedActivityForResult();
		CalendarPicker picker = start(CalendarPicker.class, pick.intent);
		assertFalse(picker.isFinishing());
		LocalDate end = LocalDate.now().plusDays(2);
		// CalendarView counts months from zero, hence the minus one: a March end date is passed as
		// month 2.
		picker.onSelectedDayChange((CalendarView) picker.findViewById(ViewIds.act_calendar_calendar_view), end.getYear(), end.getMonthValue() - 1,
				end.getDayOfMonth());
		// Only the picker's result code is delivered, with null data.
		shadowOf(one).receiveResult(pick.intent, shadowOf(picker).getResultCode(), null);
		// Drains two intents from the app's started list, so the wait after Create is met only by
		// the screen that Create starts.
		started();
		started();

		one.nextLayout.performClick();
		TripsStageTwoV3 two = next(TripsStageTwoV3.class);
		// The cultural toggle is expected to reach the server as motivation 6, and one press on
		// the plus image as intensity 3.
		two.culturalToggle.performClick();
		two.plusImage.performClick();
		two.createButtonLayout.performClick();
		waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
		TripListV3 itinerary = next(TripListV3.class);

		assertEquals("Carnival week", itinerary.getSupportActionBar().getTitle());
		// Both ends are counted: today to today plus 2 gives 3 days.
		assertEquals(3, itinerary.trip.days.size());
		JSONObject plan = plan(itinerary.trip.id, 2);
		JSONObject trip = plan.getJSONObject("trip");
		assertEquals("[6]", trip.getJSONArray("motivations").toString());
		assertEquals(3, trip.getInt("intensity"));
		assertEquals(LocalDate.now().toString(), trip.getString("start_date"));
		assertEquals(end.toString(), trip.getString("end_date"));
		// a cultural trip visits museums and culture first (the Rio attractions of categories 3 and 7), 4 places a day
		JSONArray day1 = plan.getJSONArray("trip_plan").getJSONObject(0).getJSONArray("day_trip_plan");
		List<Integer> visits = new ArrayList<Integer>();
		for (int i = 0; i < day1.length(); i++) {
			if ("VisitarRecurso".equals(day1.getJSONObject(i).getString("type_activity"))) {
				visits.add(day1.getJSONObject(i).getJSONObject("main_resource").getInt("id"));
			}
		}
		assertEquals(4, visits.size());
		// Every visit on day one must come from this set; the message lists the visits found.
		assertTrue(visits.toString(), Arrays.asList(3202, 3203, 3206, 3209, 3210).containsAll(visits));
	}
}
