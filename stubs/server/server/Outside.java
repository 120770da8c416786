// Replacement for the outside services the app calls by a fixed address (route directions, geocoding,
// hotel availability, Facebook profile pictures, city and place photos), written for this project; served on their own paths and computed from the store.
package server;

import static server.TordenoServer.json;
import static server.TordenoServer.meters;
import static server.TordenoServer.norm;
import static server.TordenoServer.row;
import static server.TordenoServer.rows;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;

import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.Set;

import javax.imageio.ImageIO;

import org.json.JSONArray;
import org.json.JSONObject;

import server.TordenoServer.Reply;
import server.TordenoServer.Req;

/** Straight-line directions, geocoding from the store's addresses, hotel availability from its accommodations, pictures. */
final class Outside {

	private Outside() {
	}

	// ------------------------------------------------------------------ directions

	/**
	 * GET /maps/api/directions/json?origin=lat,lng&destination=lat,lng[&waypoints=a,b|c,d]&mode=...[&alternatives=true]:
	 * one route of straight legs; distance in metres, duration from the mode's speed; a transit leg carries one bus
	 * line. Transit with alternatives=true adds a second route that changes to the subway at the place nearest the
	 * midway point.
	 */
	static Reply directions(Req r) throws Exception {
		List<double[]> stops = new ArrayList<>();
		stops.add(point(r.p("origin")));
		if (r.p("waypoints") != null) {
			for (String w : r.p("waypoints").split("\\|")) {
				stops.add(point(w));
			}
		}
		stops.add(point(r.p("destination")));
		if (stops.contains(null)) {
			return json(new JSONObject().put("status", "INVALID_REQUEST").put("routes", new JSONArray()));
		}
		String mode = r.p("mode") == null ? "driving" : r.p("mode").toLowerCase();
		long clock = r.p("departure_time") != null ? (long) r.d("departure_time", 0) : System.currentTimeMillis() / 1000;
		JSONArray routes = new JSONArray().put(route(stops, mode, clock, "BUS"));
		if (mode.equals("transit") && "true".equals(r.p("alternatives")) && stops.size() == 2) {
			double[] a = stops.get(0);
			double[] b = stops.get(1);
			double[] change = nearestPoint(new double[] {(a[0] + b[0]) / 2, (a[1] + b[1]) / 2});
			if (change != null && !Arrays.equals(change, a) && !Arrays.equals(change, b)) {
				routes.put(route(List.of(a, change, b), mode, clock, "BUS", "SUBWAY"));
			}
		}
		return json(new JSONObject().put("status", "OK").put("routes", routes));
	}

	/** One route through the stops; transit leg i rides a vehicle of the i-th given type (the last one repeats). */
	private static JSONObject route(List<double[]> stops, String mode, long clock, String... vehicles) throws Exception {
		double kmh = mode.equals("walking") ? 5 : mode.equals("bicycling") ? 15 : mode.equals("transit") ? 20 : 30;
		JSONArray legs = new JSONArray();
		List<double[]> all = new ArrayList<>();
		for (int i = 0; i + 1 < stops.size(); i++) {
			double[] a = stops.get(i);
			double[] b = stops.get(i + 1);
			long m = Math.round(meters(a[0], a[1], b[0], b[1]));
			long s = Math.round(m / 1000.0 / kmh * 3600);
			JSONObject step = new JSONObject().put("travel_mode", mode.toUpperCase()).put("start_location", loc(a)).put("end_location", loc(b))
					.put("distance", amount(m, distanceText(m))).put("duration", amount(s, durationText(s)))
					.put("polyline", new JSONObject().put("points", polyline(List.of(a, b))))
					.put("html_instructions", "Go straight to " + nearestName(b));
			JSONObject leg = new JSONObject().put("start_location", loc(a)).put("end_location", loc(b)).put("start_address", nearestName(a))
					.put("end_address", nearestName(b)).put("distance", amount(m, distanceText(m))).put("duration", amount(s, durationText(s)));
			if (mode.equals("transit")) {
				String vehicle = vehicles[Math.min(i, vehicles.length - 1)];
				int line = 100 + (int) (Math.abs(a[0] * 1000 + b[1] * 1000) % 800);
				String name = vehicle.equals("BUS") ? "Bus" : "Subway";
				step.put("transit_details", new JSONObject()
						.put("line", new JSONObject().put("name", "Line " + line).put("short_name", String.valueOf(line))
								.put("vehicle", new JSONObject().put("type", vehicle).put("name", name)))
						.put("departure_stop", new JSONObject().put("name", "Stop near " + nearestName(a)).put("location", loc(a)))
						.put("arrival_stop", new JSONObject().put("name", "Stop near " + nearestName(b)).put("location", loc(b)))
						.put("departure_time", amount(clock, "")).put("arrival_time", amount(clock + s, "")).put("num_stops", 1 + m / 400));
				leg.put("departure_time", amount(clock, "")).put("arrival_time", amount(clock + s, ""));
			}
			clock += s;
			legs.put(leg.put("steps", new JSONArray().put(step)));
			all.add(a);
			all.add(b);
		}
		return new JSONObject().put("summary", "Straight line").put("legs", legs).put("warnings", new JSONArray())
				.put("overview_polyline", new JSONObject().put("points", polyline(all))).put("copyrights", "Sample data");
	}

	private static double[] point(String s) {
		try {
			String[] p = s.split(",");
			return new double[] {Double.parseDouble(p[0].trim()), Double.parseDouble(p[1].trim())};
		} catch (Exception e) {
			return null;
		}
	}

	private static JSONObject loc(double[] p) throws Exception {
		return new JSONObject().put("lat", p[0]).put("lng", p[1]);
	}

	private static JSONObject amount(long value, String text) throws Exception {
		return new JSONObject().put("value", value).put("text", text);
	}

	private static String distanceText(long m) {
		return m < 1000 ? m + " m" : String.format("%.1f km", m / 1000.0);
	}

	private static String durationText(long s) {
		long min = Math.max(1, Math.round(s / 60.0));
		return min < 60 ? min + " mins" : min / 60 + " h " + min % 60 + " mins";
	}

	/** The position of the place nearest to a point (null when the store has none). */
	private static double[] nearestPoint(double[] p) throws Exception {
		double[] best = null;
		for (String t : Places.TABLES) {
			for (JSONObject o : t.isEmpty() ? List.<JSONObject>of() : rows("SELECT latitud, longitud FROM " + t)) {
				double[] q = {o.optDouble("latitud"), o.optDouble("longitud")};
				if (best == null || meters(p[0], p[1], q[0], q[1]) < meters(p[0], p[1], best[0], best[1])) {
					best = q;
				}
			}
		}
		return best;
	}

	/** The name of the place nearest to a point, for stops and addresses. */
	private static String nearestName(double[] p) throws Exception {
		String best = "";
		double bestM = Double.MAX_VALUE;
		for (String t : Places.TABLES) {
			for (JSONObject o : t.isEmpty() ? List.<JSONObject>of() : rows("SELECT name, latitud, longitud FROM " + t)) {
				double m = meters(p[0], p[1], o.optDouble("latitud"), o.optDouble("longitud"));
				if (m < bestM) {
					bestM = m;
					best = o.getString("name");
				}
			}
		}
		return best;
	}

	/** Encoded polyline (precision 1e-5) of the given points. */
	static String polyline(List<double[]> points) {
		StringBuilder out = new StringBuilder();
		long lastLat = 0;
		long lastLng = 0;
		for (double[] p : points) {
			long lat = Math.round(p[0] * 1e5);
			long lng = Math.round(p[1] * 1e5);
			for (long v : new long[] {lat - lastLat, lng - lastLng}) {
				v = v < 0 ? ~(v << 1) : v << 1;
				while (v >= 0x20) {
					out.append((char) ((0x20 | (v & 0x1f)) + 63));
					v >>= 5;
				}
				out.append((char) (v + 63));
			}
			lastLat = lat;
			lastLng = lng;
		}
		return out.toString();
	}

	// ------------------------------------------------------------------ geocoding

	/**
	 * GET /maps/api/geocode/json?address=...: the places whose address or name (with the city name) holds the most of
	 * the comma-separated parts of the address; a city alone gives the city centre; nothing found gives ZERO_RESULTS.
	 */
	static Reply geocode(Req r) throws Exception {
		List<String> parts = new ArrayList<>();
		for (String s : norm(r.p("address")).split(",")) {
			if (s.trim().length() > 1) {
				parts.add(s.trim());
			}
		}
		List<JSONObject> found = new ArrayList<>();
		for (int t = 1; t < Places.TABLES.length; t++) {
			for (JSONObject p : rows("SELECT p.name, p.address, p.latitud, p.longitud, c.name AS city FROM " + Places.TABLES[t]
					+ " p JOIN City c ON c._id = p.city_id")) {
				String own = norm(p.optString("address") + " " + p.optString("name"));
				int score = 0;
				for (String s : parts) {
					score += own.contains(s) ? 2 * s.length() : norm(p.optString("city")).contains(s) ? 1 : 0;
				}
				if (score > parts.size()) {
					found.add(result(p.optString("address") + ", " + p.getString("city"), p.getDouble("latitud"), p.getDouble("longitud"),
							"street_address").put("score", score));
				}
			}
		}
		if (found.isEmpty()) {
			for (JSONObject c : rows("SELECT name, latitude, longitude FROM City")) {
				for (String s : parts) {
					if (norm(c.getString("name")).equals(s)) {
						found.add(result(c.getString("name"), c.getDouble("latitude"), c.getDouble("longitude"), "locality").put("score", 1));
					}
				}
			}
		}
		found.sort(Comparator.comparingInt((JSONObject o) -> -o.optInt("score")));
		JSONArray results = new JSONArray();
		for (JSONObject o : found.subList(0, Math.min(5, found.size()))) {
			o.remove("score");
			results.put(o);
		}
		return json(new JSONObject().put("status", results.length() > 0 ? "OK" : "ZERO_RESULTS").put("results", results));
	}

	private static JSONObject result(String address, double lat, double lng, String type) throws Exception {
		return new JSONObject().put("formatted_address", address + ", Brasil").put("types", new JSONArray().put(type))
				.put("geometry", new JSONObject().put("location", new JSONObject().put("lat", lat).put("lng", lng))
						.put("location_type", type.equals("locality") ? "APPROXIMATE" : "ROOFTOP"));
	}

	// ------------------------------------------------------------------ hotel availability

	/**
	 * POST /json/bookings.getHotelAvailability (form city_ids, arrival_date, departure_date, max_persons,
	 * available_rooms, rows, [min_stay_price, max_stay_price], [classes], [order_by]): the bookable accommodations of
	 * those cities with enough rooms and beds, within the stay price and star classes; a bare array of {hotel_id}.
	 */
	static Reply hotels(Req r) throws Exception {
		JSONArray out = new JSONArray();
		long nights;
		try {
			nights = ChronoUnit.DAYS.between(LocalDate.parse(r.p("arrival_date")), LocalDate.parse(r.p("departure_date")));
		} catch (Exception e) {
			nights = 0;
		}
		if (nights <= 0) {
			return json(out);
		}
		int rooms = Math.max(1, r.i("available_rooms", 1));
		int persons = Math.max(1, r.i("max_persons", 1));
		Set<Integer> classes = r.ids("classes");
		List<JSONObject> found = new ArrayList<>();
		List<String> cities = List.of(String.valueOf(r.p("city_ids")).replace(" ", "").split(","));
		for (JSONObject h : rows("SELECT a.*, c.booking_id, s.rooms, s.max_persons FROM resources_accommodation a JOIN srv_city c ON c.city_id = a.city_id "
				+ "JOIN srv_hotel s ON s.accommodation_id = a._id WHERE a.booking_allowed = 1 AND a.id_in_booking IS NOT NULL "
				+ "AND (a.logical_delete IS NULL OR a.logical_delete = 0)")) {
			long price = Math.round(h.optDouble("low_rate", 0) * nights * rooms);
			if (!cities.contains(h.optString("booking_id"))) {
				continue;
			}
			if (h.getInt("rooms") >= rooms && h.getInt("max_persons") * rooms >= persons
					&& (classes.isEmpty() || classes.contains(h.optInt("star_rating")))
					&& (r.p("min_stay_price") == null || price >= r.d("min_stay_price", 0))
					&& (r.p("max_stay_price") == null || price <= r.d("max_stay_price", 0))) {
				found.add(new JSONObject().put("hotel_id", String.valueOf(h.getInt("id_in_booking"))).put("min_total_price", price)
						.put("currency_code", h.optString("currency", "BRL")).put("available_rooms", h.getInt("rooms")).put("rating", h.optDouble("rating", 0)));
			}
		}
		if ("ranking".equals(r.p("order_by"))) {
			found.sort(Comparator.comparingDouble((JSONObject o) -> -o.optDouble("rating")));
		} else {
			found.sort(Comparator.comparingLong((JSONObject o) -> o.optLong("min_total_price")));
		}
		for (JSONObject o : found.subList(0, Math.min(found.size(), Math.max(1, r.i("rows", 250))))) {
			out.put(o);
		}
		return json(out);
	}

	// ------------------------------------------------------------------ profile pictures and photos

	/**
	 * GET /{facebook_id}/picture?width&height: the picture of the user with that Facebook id, width x height
	 * (200 when not given) in one colour of the user's own; an id no user has gets a grey default picture.
	 */
	static Reply picture(Req r, String facebookId) throws Exception {
		JSONObject user = row("SELECT id FROM srv_user WHERE facebook_id = ?", facebookId);
		// an id no user has gets the default picture, in grey
		return plain(r.i("width", 200), r.i("height", 200), user == null ? 0x9e9e9e : colour(user.getInt("id")));
	}

	/**
	 * GET /media/mobile/{cityphotos|resourcephotos}/{city}/thumbnails/{W}_{H}/photo_{id}.jpeg: a photo the store holds
	 * for that city (one of the city's photos, or of its places') as W x H in one colour of the photo's own, or the
	 * bytes uploaded with an added place; a photo the store does not hold gets 404.
	 */
	static Reply photo(String kind, int city, int width, int height, int id) throws Exception {
		JSONObject held;
		if (kind.equals("cityphotos")) {
			held = row("SELECT city_id FROM srv_city_photo WHERE id = ?", id);
		} else {
			held = row("SELECT i.resource_id, u.content FROM resources_images i LEFT JOIN srv_upload u ON u.resource_id = i.resource_id "
					+ "AND u.file_name = ? WHERE i._id = ?", "photo_" + id + ".jpeg", id);
			Object[] place = held == null ? null : Places.find(held.getInt("resource_id"));
			held = place == null ? null : held.put("city_id", ((JSONObject) place[1]).getInt("city_id"));
		}
		if (held == null || held.getInt("city_id") != city) {
			return TordenoServer.notFound();
		}
		if (held.has("content")) {
			Reply reply = new Reply(200, "image/jpeg", "");
			reply.bytes = (byte[]) held.get("content");
			return reply;
		}
		return plain(width, height, colour(id));
	}

	private static int colour(int id) {
		return java.awt.Color.HSBtoRGB(id * 0.13f % 1, 0.5f, 0.8f);
	}

	/** A PNG picture of the given size in one colour. */
	private static Reply plain(int width, int height, int rgb) throws Exception {
		BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
		int[] pixels = new int[width * height];
		Arrays.fill(pixels, rgb);
		image.setRGB(0, 0, width, height, pixels, 0, width);
		ByteArrayOutputStream png = new ByteArrayOutputStream();
		ImageIO.write(image, "png", png);
		Reply reply = new Reply(200, "image/png", "");
		reply.bytes = png.toByteArray();
		return reply;
	}
}
