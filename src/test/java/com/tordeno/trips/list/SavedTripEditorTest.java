/*
 * Tests the saved-trip editor (TripListOLD) on a new two-day trip of user 3, opened from the saved
 * trips screen. One test moves to the second day, opens the day's map, adds attraction 3202
 * through the places list and swaps two rows. It then names and saves the trip and checks the
 * server's copy. The other calls TripDayController.insertWithTransport directly and must lay out
 * the day as the ItineraryUtils test does.
 */
package com.tordeno.trips.list;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.tordeno.StringResourceIds;
import com.tordeno.ViewIds;
import com.tordeno.maps.PlacesMap;
import com.tordeno.places.PlacesListActFrag;
import com.tordeno.places.PlacesListFragment;
import com.tordeno.resources.Place;
import com.tordeno.trip.TripActivity;
import com.tordeno.trips.TripTest;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Job 30: the saved-trip editor (TripListOLD): day arrows, the day's map, adding an attraction, dragging, saving with a name. */
public class SavedTripEditorTest extends TripTest {

	@Test
	public void movingBetweenDaysAddingAnAttractionAndSavingReachTheServer() throws Exception {
		signIn(3, "Bruno");
		chooseRio();
		// The nano time gives each run a distinct title.
		int id = createTrip(3, 2, "Saved trip " + System.nanoTime());
		TripListOLD editor = openSavedTrip(id);
		TripDayController days = editor.tripController;
		String firstDay = editor.dayOfTitleText.getText().toString();

		// The right arrow moves to day index 1, and the day title text changes.
		editor.rightArrowButton.performClick();
		settle();
		assertEquals(1, days.dayIndex);
		assertTrue(!firstDay.equals(editor.dayOfTitleText.getText().toString()));

		// Empties the app's started-activity list, so the next started() returns the intent of the
		// map tap.
		while (started() != null) {
			continue;
		}
		tap(editor.mapView);
		Intent map = started();
		assertEquals(PlacesMap.class.getName(), map.getComponent().getClassName());
		assertEquals(1, map.getIntExtra("actual_day_index_extra", -1));

		int rows = days.adapter.getCount();
		// The adapter's last row is the add-attraction item, not an activity.
		int addRow = rows - 1;
		assertEquals("widgatAddAttraction", days.adapter.getTripItem(addRow).type);
		editor.screenplayListView.performItemClick(null, addRow, 0);
		ShadowActivity.IntentForResult pick = shadowOf(editor).getNextStartedActivityForResult();
		// the places list opened there: attraction 3202 checked, then Save
		PlacesListActFrag picker = start(PlacesListActFrag.class, pick.intent);
		PlacesListFragment list = (PlacesListFragment) picker.getSupportFragmentManager().findFragmentById(ViewIds.container);
		// A one-element array, so the lambda can store the index. The loop keeps the last row
		// holding 3202, and it waits until the list's adapter exists and holds that place.
		int[] at = {-1};
		waitFor(() -> {
			for (int i = 0; list.listController.adapter != null && i < list.listController.adapter.getCount(); i++) {
				at[0] = list.listController.adapter.getPlace(i).id == 3202 ? i : at[0];
			}
			return at[0] >= 0;
		});
		Place added = list.listController.adapter.getPlace(at[0]);
		// Ticks the row's check box, then presses the button whose text is Save.
		list.listController.adapter.getView(at[0], null, list.placesListView).findViewById(ViewIds.widget_item_place_linear_check_select).performClick();
		ArrayList<View> save = new ArrayList<>();
		picker.getWindow().getDecorView().findViewsWithText(save, "Save", View.FIND_VIEWS_WITH_TEXT);
		save.get(0).performClick();
		// The picker's result code goes back to the editor, with no data.
		shadowOf(editor).receiveResult(pick.intent, shadowOf(picker).getResultCode(), null);
		assertTrue(days.adapter.getCount() > rows);
		TripActivity visit = null;
		for (TripActivity a : days.plan.days.get(1).activities) {
			visit = a.activityKind == added && "VisitarRecurso".equals(a.type) ? a : visit;
		}
		// this editor counts minutes: the mean of the place's longest and shortest visit (intensity 2; the list's places
		// carry none), and the leg after the visit starts when it ends
		assertEquals((added.getCheckInCount() + added.getVisitCount()) / 2, visit.duration.intValue());
		// This editor writes times with a space; the space becomes 'T' for parsing and is put back
		// when formatting. The leg must start when the visit ends.
		assertEquals(LocalDateTime.parse(visit.startTime.replace(' ', 'T')).plusMinutes(visit.duration).format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")),
				TripDayController.findTransportLeg(visit, days.plan.days.get(1).activities).startTime);

		String first = days.adapter.getTripItem(0).activityKind.name;
		String second = days.adapter.getTripItem(1).activityKind.name;
		// Dropping row 1 onto row 0 swaps the first two names.
		days.dragListener.drop(1, 0);
		assertEquals(second, days.adapter.getTripItem(0).activityKind.name);
		assertEquals(first, days.adapter.getTripItem(1).activityKind.name);

		editor.onOptionsItemSelected(editor.optionsMenu.getItem(0));
		Dialog dialog = ShadowDialog.getLatestDialog();
		((EditText) dialog.findViewById(ViewIds.widget_edit_name_trip_edit_name)).setText("Two days in Rio");
		dialog.findViewById(ViewIds.widget_edit_name_trip_buton_ok).performClick();
		// The success toast marks the end of the save; the server is read only after it.
		waitFor(() -> editor.getString(StringResourceIds.trip_list_text_sucess_save_message).equals(ShadowToast.getTextOfLatestToast()));

		JSONObject saved = plan(id, 3);
		assertEquals("Two days in Rio", saved.getJSONObject("trip").getString("title"));
		JSONArray day2 = saved.getJSONArray("trip_plan").getJSONObject(1).getJSONArray("day_trip_plan");
		boolean found = false;
		for (int i = 0; i < day2.length(); i++) {
			// Some entries of the reply have no main_resource, so has() is checked before the id
			// is read.
			found |= day2.getJSONObject(i).has("main_resource") && day2.getJSONObject(i).getJSONObject("main_resource").getInt("id") == added.id;
		}
		assertTrue(found);
	}

	/** A place inserted early in the day gets its leg beside it, not after a lunch stop later on. */
	@Test
	public void aPlaceInsertedBeforeALaterLunchKeepsItsLegBesideIt() throws Exception {
		TripActivity morning = new TripActivity();
		morning.locked = true;
		List<TripActivity> day = new ArrayList<TripActivity>();
		day.add(morning);
		TripActivity first = ItineraryEditorTest.visit(3201);
		TripDayController.insertWithTransport(day, first, 1, false);
		TripDayController.insertWithTransport(day, ItineraryEditorTest.visit(3202), 3, false);
		TripActivity lunch = new TripActivity();
		lunch.type = "AlmorzarEnLaZona";
		day.add(lunch);
		TripActivity added = ItineraryEditorTest.visit(3203);
		TripDayController.insertWithTransport(day, added, 2, false);

		assertEquals(first.subActivity, day.get(2));
		assertEquals(added, day.get(3));
		assertEquals(added.subActivity, day.get(4));
		assertEquals(lunch, day.get(day.size() - 1));
	}
}
