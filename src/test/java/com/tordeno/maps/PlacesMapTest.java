/*
 * Exercises the places map screens: the map of a list, the map of one place with its routes by
 * mode, a trip day's stops, the offline tile map, and the reading of directions replies. chooseRio
 * builds the shared app state that all tests except the directions one start from: lists loaded, a
 * user signed in, Rio chosen in the city list, and a current location set in Applic. The tests
 * then start PlacesMap with extras that pick its mode, and wait for its asynchronous loads and
 * route requests. Helper methods read private fields of the map objects by reflection, so the
 * tests can check marker titles and line points.
 */
package com.tordeno.maps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.location.Location;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.tordeno.AppTest;
import com.tordeno.Applic;
import com.tordeno.Splash;
import com.tordeno.StringResourceIds;
import com.tordeno.ViewIds;
import com.tordeno.cities.CitiesList;
import com.tordeno.home.navdrawer.LeftMenuHome;
import com.tordeno.maps.transport.PlacesMapPublicTransport;
import com.tordeno.places.PlacesListActFrag;
import com.tordeno.resources.Attraction;
import com.tordeno.resources.Place;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowToast;

/** Jobs 25 and 26: the places map of a list, a place's route by walking, driving and transit. */
public class PlacesMapTest extends AppTest {

	/**
	 * The user picks Rio de Janeiro in the city list (the city the maps read), standing in its centre; with home,
	 * the home opens and loads the city's details (public transit among them) before the map covers it.
	 */
	static void chooseRio(boolean home) throws Exception {
		start(Splash.class, new Intent(RuntimeEnvironment.getApplication(), Splash.class));
		// Splash loads the app's lists; the test waits for them, then for Splash to start its next
		// activity.
		waitFor(() -> Applic.getInstance().hasAllLists());
		waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null); // the login, done below
		signIn(235986, "Guest"); // as the guest button does
		CitiesList cities = start(CitiesList.class, new Intent(RuntimeEnvironment.getApplication(), CitiesList.class));
		// The grid must hold exactly three cities before the click, because the city is chosen by
		// position.
		waitFor(() -> cities.gridView.getAdapter() != null && cities.gridView.getAdapter().getCount() == 3);
		GridView grid = cities.gridView;
		// Position 1 and id 1 pick the second city. The started intent must open the side-menu
		// home, and it is reused below to build that home.
		grid.performItemClick(grid.getChildAt(1), 1, 1); // Porto Alegre, Rio de Janeiro, São Paulo
		Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(LeftMenuHome.class.getName(), opened.getComponent().getClassName());
		if (home) {
			// The home runs only long enough to load the city into cachedCity, with publicTransit
			// set to 1. It is then paused and stopped, and later screens read the cached city.
			org.robolectric.android.controller.ActivityController<LeftMenuHome> shown = org.robolectric.Robolectric.buildActivity(LeftMenuHome.class, opened).setup();
			waitFor(() -> Applic.getInstance().cachedCity != null && Applic.getInstance().cachedCity.publicTransit == 1);
			shown.pause().stop();
		}
		// This position is where routes start: the route tests expect the first point of the line
		// at latitude -22.95.
		Location here = new Location("gps");
		here.setLatitude(-22.95);
		here.setLongitude(-43.20);
		Applic.getInstance().lastLocation = here;
	}

	@SuppressWarnings("unchecked")
	static <T> T field(Object owner, String name) {
		try {
			Field field = owner.getClass().getDeclaredField(name);
			field.setAccessible(true);
			return (T) field.get(owner);
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
	}

	/** The markers on the (stand-in) Google map, as their options. */
	static List<MarkerOptions> markers(GoogleMap map) {
		List<MarkerOptions> options = new ArrayList<>();
		for (Object marker : (List<?>) field(map, "markers")) {
			options.add(field(marker, "options"));
		}
		return options;
	}

	/** The points of each line drawn on the (stand-in) Google map. */
	static List<List<LatLng>> lines(GoogleMap map) {
		List<List<LatLng>> lines = new ArrayList<>();
		for (Object line : (List<?>) field(map, "polylines")) {
			lines.add(field(field(line, "options"), "points"));
		}
		return lines;
	}

	@Test
	public void mapOfAListShowsAMarkerPerPlace() throws Exception {
		chooseRio(false);
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), PlacesListActFrag.class).putExtra("TYPE_EXTRA", 2);
		PlacesListActFrag list = start(PlacesListActFrag.class, intent);
		ListView listView = (ListView) list.findViewById(ViewIds.act_places_list_listview_places);
		// The list fills asynchronously. Its place names are collected once at least one row is
		// present.
		waitFor(() -> listView.getAdapter() != null && listView.getAdapter().getCount() > 0);
		List<String> names = new ArrayList<>();
		for (int i = 0; i < listView.getAdapter().getCount(); i++) {
			names.add(((Place) listView.getAdapter().getItem(i)).name);
		}
		// Only a title is set on this menu item, so this call reaches the map action through the
		// title of the map button.
		list.onMenuItemSelected(android.view.Window.FEATURE_OPTIONS_PANEL,
				new RoboMenuItem().setTitle(list.getString(StringResourceIds.places_list_button_bar_map)));
		PlacesMap map = next(PlacesMap.class);
		// The test waits until the controller has set markerIndexes, and only then reads the
		// markers.
		waitFor(() -> map.mapController.markerIndexes != null);
		List<String> titles = new ArrayList<>();
		for (MarkerOptions marker : markers(map.mapController.googleMap)) {
			titles.add(marker.getTitle());
		}
		// Requiring at least five places keeps the check from passing on a near-empty list. Each
		// place must give exactly one marker titled with its name.
		assertTrue(names.size() >= 5);
		assertEquals(names.size(), titles.size());
		assertTrue(titles.containsAll(names));
		assertEquals(View.GONE, map.bottomBar.getVisibility());
	}

	/**
	 * Builds an Attraction with only an id, a name and a position set: what the map needs for a
	 * marker and a route.
	 */
	static Place place(int id, String name, double latitude, double longitude) {
		Place place = new Attraction();
		place.id = id;
		place.name = name;
		place.latitude = latitude;
		place.longitude = longitude;
		return place;
	}

	@Test
	public void placeMapDrawsTheServersRouteForEachMode() throws Exception {
		// chooseRio(true) loads the city details, transit among them, before the map opens; the
		// bus button is expected to show.
		chooseRio(true);
		// The details screen hands its place over and opens the map of that place.
		Applic.getInstance().selectedPlace = place(3203, "Museu Vento Sul", -22.890926, -43.168518);
		// With map_place_location_extra set, the selected place alone is shown, as the first
		// marker.
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), PlacesMap.class).putExtra("TYPE_EXTRA", 2)
				.putExtra("map_place_location_extra", true).putExtra("TYPE_EXTRA_SELECT_HOTEL", false);
		PlacesMap map = start(PlacesMap.class, intent);
		GoogleMap google = map.mapController.googleMap;
		assertEquals("Museu Vento Sul", markers(google).get(0).getTitle());
		assertTrue(map.walkingButton.isShown() && map.busButton.isShown());

		// For walking and then driving, the route must run from the current location (latitude
		// -22.95) to the museum (longitude -43.168518). After drawing, the map holds two markers.
		for (int mode : new int[] {ViewIds.act_places_map_button_bar_walking, ViewIds.act_places_map_button_bar_driving}) {
			map.findViewById(mode).performClick();
			// Lines appear only after the directions reply arrives, so the test waits for the
			// first one.
			waitFor(() -> !lines(google).isEmpty());
			List<LatLng> line = lines(google).get(0);
			assertEquals(-22.95, line.get(0).latitude, 1e-5);
			assertEquals(-43.168518, line.get(line.size() - 1).longitude, 1e-5);
			assertEquals(2, markers(google).size());
		}

		// The bus mode draws nothing on this map. It starts the transit route list, which is
		// picked up as the next started activity.
		map.busButton.performClick();
		waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
		PlacesMapPublicTransport transport = next(PlacesMapPublicTransport.class);
		ListView routes = (ListView) transport.findViewById(ViewIds.act_places_map_alter_routes_listview);
		// Two routes are expected. The first is a direct bus ride whose end point names the
		// museum. The second holds two vehicles in its row.
		assertEquals(2, routes.getAdapter().getCount());
		View direct = routes.getAdapter().getView(0, null, routes);
		View change = routes.getAdapter().getView(1, null, routes);
		assertEquals("Bus:", ((TextView) direct.findViewById(ViewIds.widget_public_transport_vehicle_text_type)).getText().toString());
		assertTrue(((TextView) direct.findViewById(ViewIds.widget_public_transport_info_text_end_point_value)).getText().toString().contains("Museu Vento Sul"));
		assertEquals(2, ((android.view.ViewGroup) change.findViewById(ViewIds.widget_list_item_alter_route_linear_vehicles_container)).getChildCount());
	}

	/** Turning the device re-creates the transit routes screen: it lists the same routes again. */
	@Test
	public void transitRoutesStayWhenTheScreenIsRecreated() throws Exception {
		chooseRio(true);
		Applic.getInstance().selectedPlace = place(3203, "Museu Vento Sul", -22.890926, -43.168518);
		PlacesMap map = start(PlacesMap.class, new Intent(RuntimeEnvironment.getApplication(), PlacesMap.class).putExtra("TYPE_EXTRA", 2)
				.putExtra("map_place_location_extra", true).putExtra("TYPE_EXTRA_SELECT_HOTEL", false));
		map.busButton.performClick();
		waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
		// The transit screen is built from the very intent the bus button started, so it receives
		// the same extras and the same app state.
		ActivityController<PlacesMapPublicTransport> transport = Robolectric.buildActivity(PlacesMapPublicTransport.class,
				shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup();

		// recreate destroys and rebuilds the activity. The new list must still have an adapter
		// holding both routes.
		transport.recreate();
		ListView routes = (ListView) transport.get().findViewById(ViewIds.act_places_map_alter_routes_listview);
		assertNotNull(routes.getAdapter());
		assertEquals(2, routes.getAdapter().getCount());
	}

	@Test
	public void tripDayMapShowsEachDaysStopsWithNextAndPrevious() throws Exception {
		chooseRio(false);
		// The saved-trip screen keeps the trip's days for the map, then opens it on the day shown.
		List<com.tordeno.trip.TripDay> days = new ArrayList<>();
		// Two days of stops: three on the first and two on the second. The last stop of day one is
		// at the museum's position.
		double[][][] stops = {{{-22.900262, -43.198508}, {-22.927681, -43.173562}, {-22.890926, -43.168518}}, {{-22.91, -43.18}, {-22.92, -43.19}}};
		for (int d = 0; d < stops.length; d++) {
			com.tordeno.trip.TripDay day = new com.tordeno.trip.TripDay();
			day.date = "2014-07-0" + (6 + d);
			day.activities = new ArrayList<>();
			for (int i = 0; i < stops[d].length; i++) {
				com.tordeno.trip.TripActivity activity = new com.tordeno.trip.TripActivity();
				activity.type = "Visita";
				// Ids restart at 3201 each day. Titles follow the pattern "Stop day.stop", so a
				// marker title shows which day is drawn.
				activity.activityKind = place(3201 + i, "Stop " + (d + 1) + "." + (i + 1), stops[d][i][0], stops[d][i][1]);
				day.activities.add(activity);
			}
			days.add(day);
		}
		Applic.getInstance().tripDays = days;
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), PlacesMap.class).putExtra("TYPE_EXTRA", 2)
				.putExtra("map_trace_multiple_route_extra", true).putExtra("actual_day_index_extra", 0);
		PlacesMap map = start(PlacesMap.class, intent);
		GoogleMap google = map.mapController.googleMap;
		waitFor(() -> !lines(google).isEmpty());
		assertEquals(3, markers(google).size());
		assertEquals("Stop 1.1", markers(google).get(0).getTitle());
		// An exact == comparison means the middle stop's own position must be one of the points of
		// the line.
		assertTrue(lines(google).get(0).stream().anyMatch(p -> p.latitude == -22.927681 && p.longitude == -43.173562));
		assertTrue(map.topBar.isShown());
		String firstDay = map.dayTitleText.getText().toString();
		// On the first day the left arrow cannot be clicked. On the last day the right arrow
		// cannot be clicked.
		assertFalse(map.leftArrowButton.isClickable());

		map.rightArrowButton.performClick();
		// Switching days redraws asynchronously, so the test waits for both the two markers of day
		// two and a new line.
		waitFor(() -> markers(google).size() == 2 && !lines(google).isEmpty());
		assertEquals("Stop 2.1", markers(google).get(0).getTitle());
		assertFalse(firstDay.equals(map.dayTitleText.getText().toString()));
		assertFalse(map.rightArrowButton.isClickable());
		// Going back must restore day one's three markers and its original title.
		map.leftArrowButton.performClick();
		waitFor(() -> markers(google).size() == 3);
		assertEquals(firstDay, map.dayTitleText.getText().toString());
		// A trip day has no single destination: each route mode says no route can be traced, and the day stays drawn.
		for (View mode : new View[] {map.walkingButton, map.drivingButton, map.busButton}) {
			ShadowToast.reset();
			mode.performClick();
			assertEquals(map.getString(StringResourceIds.location_msg_impossible_trace_route), ShadowToast.getTextOfLatestToast());
			assertEquals(3, markers(google).size());
		}
	}

	@Test
	public void offlineMapShowsThePlaceAndDrawsItsRouteWhenTheMapFileIsThere() throws Exception {
		chooseRio(false);
		// The map download leaves an MBTiles file and its path in the settings.
		java.io.File file = new java.io.File(RuntimeEnvironment.getApplication().getFilesDir(), "rio.mbtiles");
		android.database.sqlite.SQLiteDatabase tiles = android.database.sqlite.SQLiteDatabase.openOrCreateDatabase(file, null);
		tiles.execSQL("CREATE TABLE tiles (zoom_level INTEGER, tile_column INTEGER, tile_row INTEGER, tile_data BLOB)");
		java.io.ByteArrayOutputStream png = new java.io.ByteArrayOutputStream();
		android.graphics.Bitmap.createBitmap(256, 256, android.graphics.Bitmap.Config.ARGB_8888).compress(android.graphics.Bitmap.CompressFormat.PNG, 100, png);
		// MBTiles rows count from the south and osmdroid rows count from the north. At zoom 16
		// there are 2^16 = 65536 rows, so row 28485 becomes 65536 - 1 - 28485 = 37050, the row
		// requested below.
		tiles.execSQL("INSERT INTO tiles VALUES (16, 24909, 28485, ?)", new Object[] {png.toByteArray()}); // the place's tile; rows count from the south
		tiles.close();
		// Once a download path is stored, the controller is expected to use the osmdroid view and
		// not Google Maps.
		com.tordeno.core.util.SharedPrefController.setMapDownloadDir(file.getAbsolutePath());
		Applic.getInstance().selectedPlace = place(3203, "Museu Vento Sul", -22.890926, -43.168518);
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), PlacesMap.class).putExtra("TYPE_EXTRA", 2)
				.putExtra("map_place_location_extra", true).putExtra("TYPE_EXTRA_SELECT_HOTEL", false);
		PlacesMap map = start(PlacesMap.class, intent);
		TripMap offline = map.mapController;
		assertFalse(offline.useGoogleMaps);
		assertTrue(offline.mapView.isShown());
		// the file's tiles are read (osmdroid reads them only while the device's storage is mounted)
		waitFor(() -> offline.mapView.getTileProvider().getMapTile(new org.osmdroid.tileprovider.MapTile(16, 24909, 37050)) != null);
		// The last overlay is the bubble overlay, and its first item must be the selected place.
		assertEquals("Museu Vento Sul", ((org.osmdroid.bonuspack.overlays.ItemizedOverlayWithBubble<?>) offline.mapView.getOverlays()
				.get(offline.mapView.getOverlays().size() - 1)).getItem(0).getTitle());

		// Walking on the offline map adds a PathOverlay. settle lets the drawing finish before the
		// overlays are read, and the bubble overlay then holds two items.
		map.walkingButton.performClick();
		waitFor(() -> offline.mapView.getOverlays().stream().anyMatch(o -> o instanceof org.osmdroid.views.overlay.PathOverlay));
		settle();
		org.osmdroid.views.overlay.PathOverlay route = (org.osmdroid.views.overlay.PathOverlay) offline.mapView.getOverlays().stream()
				.filter(o -> o instanceof org.osmdroid.views.overlay.PathOverlay).findFirst().get();
		assertTrue(route.getNumberOfPoints() >= 2);
		assertEquals(2, ((org.osmdroid.bonuspack.overlays.ItemizedOverlayWithBubble<?>) offline.mapView.getOverlays()
				.get(offline.mapView.getOverlays().size() - 1)).size());
	}

	/** A step of a directions reply: from a to b, its encoded path, and transit details when a line is given. */
	static String step(String a, String b, String points, String line, long departure, long arrival) {
		// departure and arrival go in as the "value" of each time object. The expected "25
		// minutes" for a 0 to 1500 step fits a count in seconds.
		String transit = line == null ? "" : ",\"transit_details\":{\"line\":{\"short_name\":\"" + line + "\",\"vehicle\":{\"type\":\"SUBWAY\",\"name\":\"Metro\"}},"
				+ "\"departure_stop\":{\"name\":\"A\"},\"arrival_stop\":{\"name\":\"B\"},\"departure_time\":{\"value\":" + departure
				+ "},\"arrival_time\":{\"value\":" + arrival + "}}";
		return "{\"start_location\":{" + a + "},\"end_location\":{" + b + "},\"polyline\":{\"points\":\"" + points + "\"}" + transit + "}";
	}

	@Test
	public void directionsRepliesAreReadAndDrawnByMode() throws Exception {
		// The path: each step's start, its decoded polyline, its end; transit details only of transit steps.
		org.json.JSONObject route = new org.json.JSONObject("{\"legs\":[{\"steps\":[" + step("\"lat\":1,\"lng\":2", "\"lat\":3,\"lng\":4", "_p~iF~ps|U_ulLnnqC", null, 0, 0)
				+ "," + step("\"lat\":3,\"lng\":4", "\"lat\":5,\"lng\":6", "", "L1", 600, 60) + "]}]}");
		List<LatLng> path = com.tordeno.directions.DirectionsJsonParser.getPathPoints(route);
		assertEquals(6, path.size());
		assertEquals(38.5, path.get(1).latitude, 1e-9);
		assertEquals(-120.2, path.get(1).longitude, 1e-9);
		assertEquals(40.7, path.get(2).latitude, 1e-9);
		assertEquals(-120.95, path.get(2).longitude, 1e-9);
		assertEquals(5.0, path.get(5).latitude, 1e-9);
		assertEquals(1, com.tordeno.directions.DirectionsJsonParser.getTransitDetails(route).size());
		// A ZERO_RESULTS reply gives null routes, not an empty list.
		assertEquals(null, com.tordeno.directions.DirectionsJsonParser.getRoutes(new org.json.JSONObject("{\"status\":\"ZERO_RESULTS\"}")));

		Applic.getInstance().selectedPlace = place(3203, "Museu Vento Sul", -22.890926, -43.168518);
		PlacesMap map = start(PlacesMap.class, new Intent(RuntimeEnvironment.getApplication(), PlacesMap.class).putExtra("TYPE_EXTRA", 2)
				.putExtra("map_place_location_extra", true));
		// The callback wraps the map's private mapDelegate, so replies can be fed straight in
		// without a network request.
		RouteResultCallback callback = new RouteResultCallback(field(map, "mapDelegate"));
		String noRoute = map.getString(StringResourceIds.generic_it_was_not_possible_trace_route_this_mode);
		// An empty routes array shows the message that no route can be traced in this mode.
		callback.onRouteResult(new org.json.JSONObject("{\"routes\":[]}"), "walking", false);
		assertEquals(noRoute, ShadowToast.getTextOfLatestToast());
		// Walking and driving draw only the first route.
		callback.onRouteResult(new org.json.JSONObject("{\"routes\":[" + route + "," + route + "]}"), "driving", false);
		assertEquals(1, lines(map.mapController.googleMap).size());
		assertEquals(6, lines(map.mapController.googleMap).get(0).size());
		// Transit lists the routes only when the first one has a transit step.
		ShadowToast.reset();
		// The first route has only a walking step. The route list is therefore refused even though
		// the second route has a transit step.
		String walkOnly = "{\"legs\":[{\"steps\":[" + step("\"lat\":1,\"lng\":2", "\"lat\":3,\"lng\":4", "", null, 0, 0) + "]}]}";
		callback.onRouteResult(new org.json.JSONObject("{\"routes\":[" + walkOnly + "," + route + "]}"), "transit", false);
		assertEquals(noRoute, ShadowToast.getTextOfLatestToast());
		// Nothing must have been started after the refusal.
		assertEquals(null, shadowOf(map).getNextStartedActivity());
		String ride = "{\"legs\":[{\"steps\":[" + step("\"lat\":1,\"lng\":2", "\"lat\":3,\"lng\":4", "", "L2", 0, 1500) + "]}]}";
		callback.onRouteResult(new org.json.JSONObject("{\"routes\":[" + ride + "," + route + "]}"), "transit", false);
		assertEquals(PlacesMapPublicTransport.class.getName(), shadowOf(map).getNextStartedActivity().getComponent().getClassName());
		// 1500 seconds gives "25 minutes". In the second route's listed step, the departure is 600
		// and the arrival is 60, which is shown as "0". Its lineName is taken from the vehicle
		// name "Metro", not from the short name "L1".
		assertEquals("25 minutes", Applic.getInstance().transportRoutes.get(0).steps.get(0).travelTime);
		assertEquals("0", Applic.getInstance().transportRoutes.get(1).steps.get(0).travelTime);
		assertEquals("Metro", Applic.getInstance().transportRoutes.get(1).steps.get(0).lineName);
	}
}
