/*
 * Opens place details the ways the app does, from the place list, from a trip's items, or by
 * setting the selected place and calling TordenoUtils directly, then checks the screens against
 * the server's sample place and the state the server keeps after each action. Shared helpers
 * choose the city, find a shown text view, and tap a view as a finger would; chooseCity is also
 * used by AddPlaceTest. Recreation tests build the details activity from the intent the app
 * recorded, since Robolectric records started intents without launching them, and then call
 * recreate. The opening-hours tests feed schedule JSON straight into OpeningHoursFormatter and
 * read back the rows it adds.
 */
package com.tordeno.details;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.tordeno.AppTest;
import com.tordeno.Applic;
import com.tordeno.cities.CitiesList;
import com.tordeno.core.tasks.ScheduleLoadTask;
import com.tordeno.core.tasks.TripLoadTask;
import com.tordeno.core.util.PhotoFragment;
import com.tordeno.core.util.TordenoUtils;
import com.tordeno.login.LoginSepareteNew;
import com.tordeno.maps.PlacesMap;
import com.tordeno.places.PlacesListActFrag;
import com.tordeno.places.details.DetailsWebView;
import com.tordeno.places.details.OpeningHoursFormatter;
import com.tordeno.places.details.PlacesDetailsOLD;
import com.tordeno.places.details.PlacesDetailsV3;
import com.tordeno.places.photo.PlacesPhotoGalleryGrid;
import com.tordeno.resources.Attraction;
import com.tordeno.trip.Trip;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Jobs 21 and 22: the details of a place opened from its list, and the old details opened from a trip item. */
public class PlaceDetailsTest extends AppTest {

	@Test
	public void detailsShowTheServerPlaceAndItsActionsReachTheServer() throws Exception {
		chooseCity("Porto Alegre");
		// The user id changes with the nano time, so favourites and check-ins stored by earlier
		// runs do not answer this run's queries.
		int user = 60000 + (int) (System.nanoTime() % 10000);
		signIn(user, "Rita");
		TordenoUtils.openPlacesList(Robolectric.buildActivity(Activity.class).setup().get(), 2, false, 0, "reviews");
		PlacesListActFrag list = next(PlacesListActFrag.class);
		// The list fills from the server asynchronously, so the test waits until the place's row
		// text is shown before tapping it.
		waitFor(() -> text(list.getWindow().getDecorView(), "Mirante Tucano") != null);
		tap(text(list.getWindow().getDecorView(), "Mirante Tucano"));

		PlacesDetailsV3 details = next(PlacesDetailsV3.class);
		// The details are complete only when both the opening-hours rows and the fragment
		// container have arrived, since they load separately.
		waitFor(() -> details.timeTableContainer.getChildCount() > 0 && details.fragmentContainer.isShown());
		assertEquals("Mirante Tucano", details.nameText.getText().toString());
		assertEquals("Travessa da Garoa, 617", details.addressText.getText().toString());
		assertEquals("http://mirante-tucano-4201.example", details.siteText.getText().toString());
		assertTrue(details.siteText.isShown());
		assertTrue(details.descriptionText.getText().toString().startsWith("Invented sample attraction"));
		// The first opening-hours row groups the days that share their hours, here Tuesday to
		// Sunday.
		assertEquals("Tuesday to Sunday", ((TextView) details.timeTableContainer.getChildAt(0).findViewById(com.tordeno.R.id.widget_time_table_title)).getText().toString());
		assertTrue(text(details.fragmentContainer, "Passeio Vento Sul") != null);
		// The top frame holds the place's photo fragment once the photos have loaded.
		assertTrue(details.getSupportFragmentManager().findFragmentById(com.tordeno.R.id.act_places_details_v3_frame_top) != null);

		details.favoriteContainer.performClick();
		waitFor(() -> details.favoriteText.getText().toString().equals("Remove from favourites"));
		// Each click toggles the favourite; the label changes only after the server answers, so
		// the server's list is checked after each wait.
		assertTrue(server("GET", "/recursos/api/user_favorites/?city_id=4&user_id=" + user, null).contains("\"id\":4201"));
		details.favoriteContainer.performClick();
		waitFor(() -> details.favoriteText.getText().toString().equals("Add to favourites"));
		assertFalse(server("GET", "/recursos/api/user_favorites/?city_id=4&user_id=" + user, null).contains("\"id\":4201"));

		details.checkinContainer.performClick();
		// The check-in confirmation toast appears only after the server call, and the server's
		// check-in list then holds the place.
		waitFor(() -> "Check-in saved.".equals(ShadowToast.getTextOfLatestToast()));
		assertTrue(server("GET", "/recursos/api/user_checkins/?city_id=4&user_id=" + user, null).contains("\"id\":4201"));

		details.phoneText.performClick();
		Intent call = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(Intent.ACTION_CALL, call.getAction());
		// The call intent dials the shown number with spaces and dashes removed: "+55 28
		// 5555-4201" becomes "tel:+552855554201".
		assertEquals("tel:+552855554201", call.getDataString());
		details.siteText.performClick();
		// The site and the partners bar both open DetailsWebView, each passing its URL in the
		// ExploreServicesHtmlExtra extra.
		assertEquals("http://mirante-tucano-4201.example", next(DetailsWebView.class).getIntent().getStringExtra("ExploreServicesHtmlExtra"));
		details.partnersBar.performClick();
		assertEquals("http://reviews.example/place/4201", next(DetailsWebView.class).getIntent().getStringExtra("ExploreServicesHtmlExtra"));
		details.mapImage.performClick();
		// The map image opens PlacesMap centred on the place, which sets its placeLocation flag.
		assertTrue(next(PlacesMap.class).placeLocation);
	}

	@Test
	public void oldDetailsOfATripItemShowThePlaceAndReportItToTheServer() throws Exception {
		openOldDetailsOfATripItem();

		PlacesDetailsOLD details = next(PlacesDetailsOLD.class);
		waitFor(() -> "Mirante Tucano".equals(details.nameText.getText().toString()));
		assertEquals("Travessa da Garoa, 617", details.addressText.getText().toString());
		assertEquals("+55 28 5555-4201", details.phoneNumberText.getText().toString());
		assertEquals("http://mirante-tucano-4201.example", details.siteUrlText.getText().toString());
		details.reportButton.performClick();
		// The report button's confirmation comes as a toast after the server has answered.
		waitFor(() -> "Thank you, the report was sent.".equals(ShadowToast.getTextOfLatestToast()));
		details.locationIcon.performClick();
		assertTrue(next(PlacesMap.class).placeLocation);
	}

	/** Turning the device re-creates the old details screen: its photos come back with it, and a tap on one opens the gallery. */
	@Test
	public void oldDetailsKeepTheirPhotosWhenTheScreenIsRecreated() throws Exception {
		openOldDetailsOfATripItem();
		// The intent that openOldDetailsOfATripItem recorded is built into a real activity here,
		// so the test owns its controller and can recreate it.
		ActivityController<PlacesDetailsOLD> shown = Robolectric.buildActivity(PlacesDetailsOLD.class,
				shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup();
		waitFor(() -> shown.get().getSupportFragmentManager().getFragments() != null
				&& shown.get().getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof PhotoFragment));

		// Recreating destroys the activity and builds it again from its saved state, as a rotation
		// does; settle lets the restored fragments attach.
		shown.recreate();
		settle();
		Fragment photo = shown.get().getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof PhotoFragment).findFirst().get();
		((ViewGroup) photo.getView()).getChildAt(0).performClick(); // the photo's own layout, in the fragment's frame
		// A tap on the restored photo must still open the gallery grid.
		assertEquals(PlacesPhotoGalleryGrid.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
	}

	/** Turning the device re-creates the details screen: it shows the same place again and stays open. */
	@Test
	public void detailsStayOnThePlaceWhenTheScreenIsRecreated() throws Exception {
		chooseCity("Porto Alegre");
		signIn(235986, "Guest");
		TordenoUtils.openPlacesList(Robolectric.buildActivity(Activity.class).setup().get(), 2, false, 0, "reviews");
		PlacesListActFrag list = next(PlacesListActFrag.class);
		waitFor(() -> text(list.getWindow().getDecorView(), "Mirante Tucano") != null);
		tap(text(list.getWindow().getDecorView(), "Mirante Tucano"));
		// The details activity is built from the intent the list tap recorded, so recreate can be
		// called on its controller.
		ActivityController<PlacesDetailsV3> shown = Robolectric.buildActivity(PlacesDetailsV3.class,
				shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup();
		waitFor(() -> shown.get().timeTableContainer.getChildCount() > 0 && shown.get().fragmentContainer.isShown());

		shown.recreate();
		waitFor(() -> "Travessa da Garoa, 617".equals(shown.get().addressText.getText().toString()));
		assertEquals("Mirante Tucano", shown.get().nameText.getText().toString());
		// After recreation the screen must not finish itself, even though it reloads its place.
		assertFalse(shown.get().isFinishing());
	}

	@Test
	public void favouriteAndCheckInAskAGuestToSignInAndKeepTheStateTheServerRefuses() throws Exception {
		chooseCity("Porto Alegre");
		signIn(235986, "Guest");
		// The selected place is set directly, with only an id and a name, instead of coming from a
		// list.
		Attraction gone = new Attraction();
		gone.id = 4299;
		gone.name = "Museu Fechado";
		Applic.getInstance().selectedPlace = gone;
		TordenoUtils.openPlaceDetailsV3(Robolectric.buildActivity(Activity.class).setup().get(), 2, false, null, null);
		PlacesDetailsV3 details = next(PlacesDetailsV3.class);
		details.favoriteContainer.performClick();
		// With id 235986, both favourite and check-in start the login screen instead of calling
		// the server.
		assertEquals(LoginSepareteNew.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
		details.checkinContainer.performClick();
		assertEquals(LoginSepareteNew.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());

		signIn(60000 + (int) (System.nanoTime() % 10000), "Rita");
		details.favoriteContainer.performClick();
		// After signing in, each click does call the server; the test waits for the latest dialog
		// to close before reading the outcome.
		waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
		// The label stays "Add to favourites", so a refused favourite leaves the shown state
		// unchanged.
		assertEquals("Add to favourites", details.favoriteText.getText().toString());
		details.checkinContainer.performClick();
		waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
		// No check-in toast was shown, so a refused check-in reports no success.
		assertFalse(ShadowToast.showedToast("Check-in saved."));
	}

	@Test
	public void openingHoursGroupTheDaysThatShareTheirHours() throws Exception {
		// The activity is only created, not started; rows() uses just its timeTableContainer as
		// the place to put rows.
		PlacesDetailsV3 details = Robolectric.buildActivity(PlacesDetailsV3.class).create().get();
		settle();
		String week = "";
		for (int day = 1; day <= 7; day++) {
			// Each loop adds one day with the same morning hours, with a leading comma that
			// substring(1) later drops.
			week += ",{\"weekday\":" + day + ",\"start_morning\":\"09:00\",\"end_morning\":\"18:00\"}";
		}
		// Seven days with equal hours give one "Every day" row, and the times are shown with
		// seconds.
		assertEquals("[Every day 09:00:00 to 18:00:00]", rows(details, "[" + week.substring(1) + "]", false));
		// The substring keeps days 1 to 5 of the loop's string, ending just before day 6, so
		// Saturday and Sunday can be given hours of their own.
		assertEquals("[Monday to Friday 09:00:00 to 18:00:00, Saturday 10:00:00 to 14:00:00, Sunday 19:00:00 to 23:00:00]",
				rows(details, "[" + week.substring(1, week.indexOf(",{\"weekday\":6")) + ",{\"weekday\":6,\"start_morning\":\"10:00\",\"end_morning\":\"14:00\"}"
						+ ",{\"weekday\":7,\"start_evening\":\"19:00\",\"end_evening\":\"23:00\"}]", false));
		// Days 1 and 2 next to each other give "and"; day 4 has a morning start with an evening
		// end and becomes its own row from 08:00 to 22:00.
		assertEquals("[Monday and Tuesday 08:00:00 to 12:00:00, Thursday 08:00:00 to 22:00:00]",
				rows(details, "[{\"weekday\":1,\"start_morning\":\"08:00\",\"end_morning\":\"12:00\"},{\"weekday\":2,\"start_morning\":\"08:00\",\"end_morning\":\"12:00\"},"
						+ "{\"weekday\":4,\"start_morning\":\"08:00\",\"end_evening\":\"22:00\"}]", false));
		String days = "";
		for (int day = 1; day <= 7; day++) {
			// Each day gets its own afternoon start built from its number, e.g. day 3 starts at
			// "13:00", so no two days share hours.
			days += ",{\"weekday\":" + day + ",\"start_afternoon\":\"1" + day + ":00\",\"end_afternoon\":\"20:00\"}";
		}
		// Calendar numbers Sunday as 1 and Monday as 2, while the reply numbers Monday as 1:
		// Sunday gives (1 + 5) % 7 + 1 = 7 and Monday gives (2 + 5) % 7 + 1 = 1.
		int today = (Calendar.getInstance().get(Calendar.DAY_OF_WEEK) + 5) % 7 + 1;
		String name = new String[] { "Monday", "Tuesday", "Wednesday", "Thursday", "Friday", "Saturday", "Sunday" }[today - 1];
		// With onlyToday set, only today's row is built, e.g. for Wednesday "Wednesday 13:00:00 to
		// 20:00:00".
		assertEquals("[" + name + " 1" + today + ":00:00 to 20:00:00]", rows(details, "[" + days.substring(1) + "]", true));
	}

	/** A day with hours of its own between the days that share theirs keeps its row, and no range runs across it. */
	@Test
	public void openingHoursKeepADayOfItsOwnBetweenTheSharedOnes() throws Exception {
		PlacesDetailsV3 details = Robolectric.buildActivity(PlacesDetailsV3.class).create().get();
		settle();
		String nine = "\"start_morning\":\"09:00\",\"end_morning\":\"18:00\"}";
		// Monday stands apart from Wednesday to Friday because Tuesday, with hours of its own,
		// lies between them.
		assertEquals("[Monday and Wednesday to Friday 09:00:00 to 18:00:00, Tuesday 10:00:00 to 14:00:00]",
				rows(details, "[{\"weekday\":1," + nine + ",{\"weekday\":2,\"start_morning\":\"10:00\",\"end_morning\":\"14:00\"},{\"weekday\":3," + nine
						+ ",{\"weekday\":4," + nine + ",{\"weekday\":5," + nine + "]", false));
	}

	/** Opens the old details screen of trip 8's first place, as the trip's items do. */
	private static void openOldDetailsOfATripItem() throws Exception {
		chooseCity("Porto Alegre");
		signIn(60000 + (int) (System.nanoTime() % 10000), "Rita");
		Activity host = Robolectric.buildActivity(Activity.class).setup().get();
		Trip[] trip = new Trip[1];
		// The task gives its trip through a callback, so a one-element array carries it out of the
		// lambda; the test then waits until it is set.
		new TripLoadTask(host, loaded -> trip[0] = loaded, 8, Applic.getInstance().getCityConfig().id).execute();
		waitFor(() -> trip[0] != null);
		// The selected place is the place of the first item on day 0 of type "VisitarRecurso", as
		// a trip item passes it on.
		Applic.getInstance().selectedPlace = trip[0].days.get(0).activities.stream().filter(a -> "VisitarRecurso".equals(a.type)).findFirst().get().activityKind;
		TordenoUtils.openPlaceDetails(host, 2, false);
	}

	/** The rows the opening hours of that reply (as the server sends them) give on the details screen. */
	private static String rows(PlacesDetailsV3 details, String reply, boolean onlyToday) {
		// The container is emptied first because buildOpeningHours adds its rows to what is
		// already there.
		details.timeTableContainer.removeAllViews();
		OpeningHoursFormatter.buildOpeningHours(ScheduleLoadTask.parseSchedules(reply), details, 0, onlyToday);
		List<String> rows = new ArrayList<>();
		for (int i = 0; i < details.timeTableContainer.getChildCount(); i++) {
			View row = details.timeTableContainer.getChildAt(i);
			rows.add(((TextView) row.findViewById(com.tordeno.R.id.widget_time_table_title)).getText() + " "
					+ ((TextView) row.findViewById(com.tordeno.R.id.widget_time_table_time)).getText());
		}
		// The list prints as "[row, row]", each row being the title and the time joined by a
		// space.
		return rows.toString();
	}

	/** Chooses the city on the city list, as a user does before the city's screens. */
	static void chooseCity(String name) throws InterruptedException {
		TordenoUtils.openCities(Robolectric.buildActivity(Activity.class).setup().get(), false);
		CitiesList cities = next(CitiesList.class);
		waitFor(() -> text(cities.getWindow().getDecorView(), name) != null);
		tap(text(cities.getWindow().getDecorView(), name));
		// Clearing the recorded intents leaves only those the test itself causes for later
		// getNextStartedActivity calls.
		shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
	}

	/** The first shown text view with that text. */
	static TextView text(View view, String text) {
		// Only a view that is itself shown, with exactly that text, matches; otherwise its
		// children are searched depth first.
		if (view.isShown() && view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
			return (TextView) view;
		}
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			TextView found = text(((ViewGroup) view).getChildAt(i), text);
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	/** Taps the view as a finger would: its first clickable ancestor, or the list row it is in, takes the click. */
	static void tap(View view) throws InterruptedException {
		// The walk climbs until a clickable view, or a row whose parent is an AdapterView, since
		// list rows take clicks through the list.
		while (!view.isClickable() && !(view.getParent() instanceof AdapterView)) {
			view = (View) view.getParent();
		}
		if (view.isClickable()) {
			view.performClick();
		} else {
			// A row that is not clickable is clicked through the list with its position and item
			// id, as a finger on the row would be.
			AdapterView<?> list = (AdapterView<?>) view.getParent();
			int position = list.getPositionForView(view);
			list.performItemClick(view, position, list.getItemIdAtPosition(position));
		}
		// Settling afterwards lets whatever the click started, such as an activity or a load, go
		// forward before the caller checks it.
		settle();
	}
}
