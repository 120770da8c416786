/*
 * Tests the itinerary editor (TripListV3) in two ways. Two tests run the screen against the
 * server: one edits the user's own trip and saves it, the other renames another user's trip, which
 * must make the user a copy. The rest call ItineraryUtils directly on hand-built day lists, with
 * no screen. Those lists start with a locked morning entry, and each place is followed by its
 * transport leg (its subActivity). The helpers read activity names and place ids, both from the
 * controller's lists and from the server's trip_plan reply.
 */
package com.tordeno.trips.list;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.DragEvent;
import android.view.View;
import android.widget.EditText;

import com.tordeno.Applic;
import com.tordeno.ViewIds;
import com.tordeno.places.PlacesListFragment;
import com.tordeno.resources.AttractionTable;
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
import org.robolectric.shadows.DragEventBuilder;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/** Job 29: the itinerary editor (TripListV3) on the user's own trip and on another user's trip. */
public class ItineraryEditorTest extends TripTest {

	/**
	 * The name of the place or activity kind shown in this adapter row.
	 */
	private static String name(TripListController c, int row) {
		return c.dayAdapter.getTrip(row).activityKind.name;
	}

	/**
	 * Resource id of the day's first place visit, or -1 if the day has none.
	 */
	private static int firstVisit(List<TripActivity> day) {
		for (TripActivity a : day) {
			if ("VisitarRecurso".equals(a.type)) {
				return a.resourceId;
			}
		}
		return -1;
	}

	/**
	 * Ids of the visited places in one day of the server's reply, in order; legs and other
	 * activity types are skipped.
	 */
	private static List<Integer> visits(JSONArray day) throws Exception {
		List<Integer> places = new ArrayList<Integer>();
		for (int i = 0; i < day.length(); i++) {
			if ("VisitarRecurso".equals(day.getJSONObject(i).getString("type_activity"))) {
				places.add(day.getJSONObject(i).getJSONObject("main_resource").getInt("id"));
			}
		}
		return places;
	}

	/**
	 * The first menu item opens the name dialog; confirming it saves the trip, or for another
	 * user's trip makes the copy.
	 */
	private static void nameTrip(TripListV3 editor, String name) {
		editor.onOptionsItemSelected(editor.menu.getItem(0));
		Dialog dialog = ShadowDialog.getLatestDialog();
		((EditText) dialog.findViewById(ViewIds.widget_edit_name_trip_edit_name)).setText(name);
		dialog.findViewById(ViewIds.widget_edit_name_trip_buton_ok).performClick();
	}

	@Test
	public void editingDaysAndPlacesThenSavingChangesTheTripOnTheServer() throws Exception {
		signIn(2, "Ana");
		chooseRio();
		// A new two-day trip of user 2, opened as the user's own.
		TripListV3 editor = openTrip(createTrip(2, 2), 2, true);
		TripListController c = editor.presenter;
		DayStrip strip = editor.topBarController;

		// A tap on the map marks changes as pending; the expand-map button is expected to clear
		// that flag.
		tap(editor.mapView);
		assertTrue(c.hasPendingChanges);
		editor.expandMapButton.performClick();
		assertFalse(c.hasPendingChanges);

		// The strip's last view adds a day: the trip goes from 2 to 3 days, and the new day, index
		// 2, is selected.
		tap(strip.getDayView(strip.container.getChildCount() - 1));
		assertEquals(3, c.trip.days.size());
		assertEquals(2, c.selectedDayIndex);
		editor.deleteButton.performClick();
		ShadowDialog.getLatestDialog().findViewById(ViewIds.act_dialog_button_dialogOk).performClick();
		assertEquals(2, c.trip.days.size());
		tap(strip.getDayView(0));
		assertEquals(0, c.selectedDayIndex);

		// Row 1 is deleted, so the old row 2 moves up; the undo bar must restore the deleted row
		// to row 1.
		int rows = c.dayAdapter.getCount();
		String first = name(c, 1);
		String second = name(c, 2);
		editor.dragListView.getChildAt(1).findViewById(ViewIds.widget_item_trip_v3_button_delete_activity).performClick();
		assertEquals(rows - 1, c.dayAdapter.getCount());
		assertEquals(second, name(c, 1));
		// The undo bar's button is looked up by its resource name at run time.
		editor.findViewById(editor.getResources().getIdentifier("undobar_button", "id", editor.getPackageName())).performClick();
		assertEquals(first, name(c, 1));

		// Dropping row 2 onto row 1 swaps the two names.
		c.dropListener.drop(2, 1);
		assertEquals(second, name(c, 1));
		assertEquals(first, name(c, 2));

		// Row 0's add button opens the places list for a result. The chosen place is handed over
		// through Applic.selectedResources, then delivered with result code 0 and no data.
		editor.dragListView.getChildAt(0).findViewById(ViewIds.widget_item_trip_v3_period_cat_bt_add).performClick();
		ShadowActivity.IntentForResult pick = shadowOf(editor).getNextStartedActivityForResult();
		assertEquals(PlacesListFragment.DEFAULT_TAB, pick.requestCode);
		Place added = AttractionTable.getInstance().getAttraction(3202, false);
		List<Place> picked = new ArrayList<Place>();
		picked.add(added);
		Applic.getInstance().selectedResources = picked;
		shadowOf(editor).receiveResult(pick.intent, 0, null);
		assertTrue(c.isUnsaved());
		TripActivity visit = null;
		for (TripActivity a : c.trip.days.get(0).activities) {
			// The last matching visit of the place is kept.
			visit = a.activityKind == added && "VisitarRecurso".equals(a.type) ? a : visit;
		}
		// visits last the mean of 75 and 165 minutes (intensity 2); the leg after the visit starts when it ends
		assertEquals(120 * 60, visit.duration.intValue());
		// Here startTime is ISO with a 'T' separator; the leg must start exactly 120 minutes after
		// the visit.
		assertEquals(LocalDateTime.parse(visit.startTime).plusMinutes(120).format(DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss")),
				visit.subActivity.startTime);

		// the second day dragged onto the first (the drag events the system delivers to the strip's day views)
		DayItemView target = strip.getDayView(0);
		DayItemView moved = strip.getDayView(1);
		View root = editor.getWindow().getDecorView();
		int[] at = new int[2];
		target.getLocationInWindow(at);
		// The events go in system order, at 5 px inside the target. The local state is the dragged
		// day view, so the target knows which day moved.
		for (int action : new int[] {DragEvent.ACTION_DRAG_STARTED, DragEvent.ACTION_DRAG_LOCATION, DragEvent.ACTION_DROP, DragEvent.ACTION_DRAG_ENDED}) {
			root.dispatchDragEvent(DragEventBuilder.newBuilder().setAction(action).setLocalState(moved).setX(at[0] + 5).setY(at[1] + 5).build());
		}
		// The moved day becomes day 0 and takes the trip's start date.
		assertEquals(moved.dayData, c.trip.days.get(0));
		assertEquals(c.trip.startDate, moved.dayData.date);
		// Read after the move, so it can be compared with the server's first day.
		int firstVisit = firstVisit(c.trip.days.get(0).activities);

		nameTrip(editor, "Rio with friends");
		waitFor(() -> !c.isUnsaved());
		assertEquals("Rio with friends", editor.getSupportActionBar().getTitle());
		JSONObject saved = plan(c.trip.id, 2);
		assertEquals("Rio with friends", saved.getJSONObject("trip").getString("title"));
		// The added place was put into the old first day, which the drag made the second, so the
		// server must show it in day 2.
		assertEquals(2, saved.getJSONArray("trip_plan").length());
		List<Integer> day1 = visits(saved.getJSONArray("trip_plan").getJSONObject(0).getJSONArray("day_trip_plan"));
		List<Integer> day2 = visits(saved.getJSONArray("trip_plan").getJSONObject(1).getJSONArray("day_trip_plan"));
		assertEquals(firstVisit, day1.get(0).intValue());
		assertTrue(day2.contains(added.id));
	}

	@Test
	public void replanningAnotherUsersTripMakesTheUsersOwnCopy() throws Exception {
		signIn(3, "Bruno");
		chooseRio();
		int replans = plan(2, 3).getJSONObject("trip").getInt("replans_count");
		TripListV3 editor = openTrip(2, 3, false);
		assertEquals(editor.getString(com.tordeno.StringResourceIds.trip_list_text_button_replan), editor.menu.getItem(0).getTitle());

		nameTrip(editor, "My cultural Sunday");
		// The editor switches to the copy: a new trip id, and the menu reads Save instead of
		// Replan.
		waitFor(() -> editor.presenter.trip.id != 2);
		assertEquals(editor.getString(com.tordeno.StringResourceIds.trip_list_text_button_save), editor.menu.getItem(0).getTitle());
		JSONObject copy = plan(editor.presenter.trip.id, 3).getJSONObject("trip");
		assertEquals("My cultural Sunday", copy.getString("title"));
		assertEquals(3, copy.getJSONObject("user").getInt("id"));
		assertEquals(replans + 1, plan(2, 3).getJSONObject("trip").getInt("replans_count"));
	}

	/** Moving and removing activities: each place owns the leg after it, which leads to the next place. */
	@Test
	public void insertingAPlaceLinksTheLegsAndTheCleanListNumbersOnlyPlaces() throws Exception {
		// The locked morning entry stays at index 0. Each insert adds the place and its leg: first
		// at 1 gives [morning, 3201, leg]; second at 3 gives five entries.
		TripActivity morning = new TripActivity();
		morning.locked = true;
		morning.dayPart = 1;
		List<TripActivity> day = new ArrayList<TripActivity>();
		day.add(morning);
		TripActivity first = visit(3201);
		ItineraryUtils.insertActivity(day, first, 1);
		TripActivity second = visit(3202);
		ItineraryUtils.insertActivity(day, second, 3);

		assertEquals(5, day.size());
		// The second place is expected to take dayPart 1, that of the locked morning entry.
		assertEquals(1, second.dayPart);
		TripActivity leg = ItineraryUtils.findSameLocationTransport(first, day);
		assertEquals(first.subActivity, leg);
		assertEquals(day.get(2), leg);
		// 3201 and 3202 lie 4.0 km apart: public transport at 20 km/h, 12 minutes
		assertEquals("DesplazarseTransportePublico", leg.type);
		assertEquals("4.0 km", leg.notes);
		assertEquals(720, leg.duration.intValue());
		assertEquals(second, ItineraryUtils.findNextPlace(day, first, 2));

		// Only 3 of the 5 entries remain. The status numbers the places 0 and 1, in day order.
		List<TripActivity> shown = ItineraryUtils.cleanItinerary(day);
		assertEquals(3, shown.size());
		assertEquals(0, first.status);
		assertEquals(1, second.status);
	}

	/** A place inserted early in the day gets its leg beside it, not after a lunch stop later on. */
	@Test
	public void aPlaceInsertedBeforeALaterLunchKeepsItsLegBesideIt() throws Exception {
		// The day is [morning, 3201, leg, 3202, leg], with the lunch appended as the last entry.
		// Inserting at 2 must not split 3201 from its leg, so the new place and its leg follow
		// that leg.
		List<TripActivity> day = twoVisits();
		TripActivity first = day.get(1);
		TripActivity lunch = new TripActivity();
		lunch.type = "AlmorzarEnLaZona";
		day.add(lunch);
		TripActivity added = visit(3203);
		ItineraryUtils.insertActivity(day, added, 2);

		assertEquals(first.subActivity, day.get(2));
		assertEquals(added, day.get(3));
		assertEquals(added.subActivity, day.get(4));
		assertEquals(lunch, day.get(day.size() - 1));
	}

	/** Moving a place to just after a second visit of it leaves that visit's leg behind that visit. */
	@Test
	public void movingAPlaceAfterItsSecondVisitKeepsThatVisitsLegBehindIt() throws Exception {
		List<TripActivity> day = twoVisits();
		TripActivity first = day.get(1);
		// Same place 3201, but visit() would give activity id 32010, so id 32011 makes this a
		// separate visit. Insert index 5 puts it at the end of the day.
		TripActivity again = visit(3201);
		again.activityId = 32011;
		ItineraryUtils.insertActivity(day, again, 5);

		// The first visit is taken out alone, then put back just after its second visit; each
		// visit's leg must still follow it.
		day.remove(first);
		ItineraryUtils.insertActivity(day, first, day.indexOf(again) + 1);

		assertEquals(again.subActivity, day.get(day.indexOf(again) + 1));
		assertEquals(first.subActivity, day.get(day.indexOf(first) + 1));
	}

	/** A day that starts locked in the morning and visits 3201, then 3202, each with its leg. */
	private static List<TripActivity> twoVisits() throws Exception {
		TripActivity morning = new TripActivity();
		morning.locked = true;
		List<TripActivity> day = new ArrayList<TripActivity>();
		day.add(morning);
		ItineraryUtils.insertActivity(day, visit(3201), 1);
		ItineraryUtils.insertActivity(day, visit(3202), 3);
		return day;
	}

	/**
	 * A place visit built from the attraction table; its activity id is the place id times ten,
	 * e.g. 3201 gives 32010.
	 */
	static TripActivity visit(int placeId) throws Exception {
		TripActivity visit = new TripActivity();
		visit.activityKind = AttractionTable.getInstance().getAttraction(placeId, false);
		visit.activityId = placeId * 10;
		visit.resourceId = placeId;
		visit.type = "VisitarRecurso";
		return visit;
	}
}
