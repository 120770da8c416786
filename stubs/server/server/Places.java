// Replacement for the app's server, written for this project: cities, places, favourites, check-ins, reports.
package server;

import static server.TordenoServer.idSet;
import static server.TordenoServer.insert;
import static server.TordenoServer.ints;
import static server.TordenoServer.json;
import static server.TordenoServer.meters;
import static server.TordenoServer.norm;
import static server.TordenoServer.notFound;
import static server.TordenoServer.now;
import static server.TordenoServer.page;
import static server.TordenoServer.row;
import static server.TordenoServer.rows;
import static server.TordenoServer.text;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Set;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.imageio.ImageIO;

import org.json.JSONArray;
import org.json.JSONObject;

import server.TordenoServer.Reply;
import server.TordenoServer.Req;

/** Cities and places: lists with search, filters, order and paging; details; added places; favourites; check-ins. */
final class Places {

	/** Index = the app's place type: 1 restaurants, 2 attractions, 3 accommodations, 4 nightlife, 5 tours. */
	static final String[] PATHS = {"", "restaurants", "attractions", "accommodations", "nightlife", "tours"};
	static final String[] TABLES = {"", "resources_restaurant", "resources_attraction", "resources_accommodation",
			"resources_nightlife", "resources_tour"};
	static final String[] TYPES = {"", "Restaurant", "Attraction", "Accommodation", "Nightlife", "Tour"};
	private static final int PAGE = 10;

	private Places() {
	}

	static int typeOf(String path) {
		for (int t = 1; t < PATHS.length; t++) {
			if (PATHS[t].equals(path)) {
				return t;
			}
		}
		return 0;
	}

	// ------------------------------------------------------------------ cities

	/** GET /cities/api/cities/?lang[&name]: enabled cities whose name contains the search text, 20 a page. */
	static Reply cities(Req r) throws Exception {
		String name = norm(r.p("name"));
		List<JSONObject> out = new ArrayList<>();
		for (JSONObject c : rows("SELECT c.*, i.image, s.name AS state, n.name AS country FROM City c LEFT JOIN srv_city i ON i.city_id = c._id "
				+ "LEFT JOIN resources_state s ON s._id = c.state_id LEFT JOIN resources_country n ON n._id = s.country_id "
				+ "WHERE c.enabled = 1 ORDER BY c.name")) {
			if (norm(c.optString("name")).contains(name)) {
				out.add(new JSONObject().put("id", c.getInt("_id")).put("name", c.getString("name")).put("latitude", c.getDouble("latitude"))
						.put("longitude", c.getDouble("longitude")).put("image", c.optInt("image"))
						.put("state", new JSONObject().put("name", c.optString("state", ""))).put("country", new JSONObject().put("name", c.optString("country", ""))));
			}
		}
		return json(new JSONObject().put("data", page(r, out, 20, new JSONObject())));
	}

	/** GET /cities/api/cities/{id}/: the city's header data, travel modes and photos. */
	static Reply city(Req r, int id) throws Exception {
		JSONObject c = row("SELECT c.*, i.population, i.booking_id, i.image, i.travel_modes, s.name AS state, n.name AS country FROM City c "
				+ "LEFT JOIN srv_city i ON i.city_id = c._id LEFT JOIN resources_state s ON s._id = c.state_id "
				+ "LEFT JOIN resources_country n ON n._id = s.country_id WHERE c._id = ?", id);
		if (c == null) {
			return notFound();
		}
		JSONArray modes = new JSONArray();
		for (String m : c.optString("travel_modes", "").split(",")) {
			if (!m.isEmpty()) {
				modes.put(m);
			}
		}
		JSONArray photos = new JSONArray();
		for (JSONObject p : rows("SELECT * FROM srv_city_photo WHERE city_id = ? ORDER BY id", id)) {
			photos.put(new JSONObject().put("id", p.getInt("id")).put("date_taken", p.optString("date_taken", ""))
					.put("owner_name", p.optString("owner_name", "")).put("url_in_provider", p.optString("url_in_provider", "")));
		}
		JSONObject d = new JSONObject().put("id", id).put("name", c.getString("name")).put("latitude", c.getDouble("latitude"))
				.put("longitude", c.getDouble("longitude")).put("description", c.optString("description", ""))
				.put("population", c.optInt("population")).put("booking_id", c.optString("booking_id", "")).put("image", c.optInt("image"))
				.put("state", new JSONObject().put("name", c.optString("state", ""))).put("country", new JSONObject().put("name", c.optString("country", "")))
				.put("travel_mode", modes).put("city_photos", photos);
		return json(new JSONObject().put("data", d));
	}

	// ------------------------------------------------------------------ places

	/** A place row of the given type with its links, in the shape the app's list parsers read. */
	static JSONObject placeJson(int type, JSONObject p) throws Exception {
		int id = p.getInt("_id");
		JSONObject o = new JSONObject().put("id", id).put("type", TYPES[type]).put("name", p.optString("name", ""))
				.put("description", p.optString("description", "")).put("city", p.optInt("city_id"))
				.put("latitude", p.optDouble("latitud", 0)).put("longitude", p.optDouble("longitud", 0))
				.put("address", p.optString("address", "")).put("phone", p.optString("phone", "")).put("url", p.optString("url", ""))
				.put("email", p.optString("email", "")).put("snapshot", p.optString("snapshot", ""))
				.put("provider_url", p.optString("url_provider", "")).put("district", p.has("district") ? p.get("district") : JSONObject.NULL)
				.put("rating", p.optDouble("rating", 0)).put("number_of_reviews", p.optInt("number_of_reviews"))
				.put("must_see", p.optInt("popularity")).put("url_booking", p.optString("url_booking", ""));
		JSONObject img = row("SELECT min(_id) AS id FROM resources_images WHERE resource_id = ?", id);
		o.put("image", img.has("id") ? img.get("id") : JSONObject.NULL);
		if (p.has("low_rate")) {
			o.put("low_rate", p.getDouble("low_rate"));
		}
		if (type == 1 || type == 2 || type == 4) {
			o.put("price", p.has("price") ? p.get("price") : "-");
		}
		if (type == 1) {
			o.put("restaurant_types", new JSONArray(ints("SELECT type_id FROM resources_restaurant_types WHERE restaurant_id = ? ORDER BY type_id", id)));
		} else if (type == 2) {
			o.put("categories", new JSONArray(ints("SELECT category_id FROM resources_attraction_categories WHERE attraction_id = ? ORDER BY category_id", id)));
			o.put("min_duration", p.optInt("min_duration")).put("max_duration", p.optInt("max_duration"));
		} else if (type == 3) {
			o.put("type_accommodation", p.optInt("type_id", 1)).put("star_rating", p.optInt("star_rating")).put("max_rate", p.optDouble("max_rate", 0))
					.put("currency", p.optString("currency", "")).put("id_in_booking", p.optInt("id_in_booking")).put("booking_allowed", p.optInt("booking_allowed"));
		} else if (type == 5) {
			int min = p.optInt("duration");
			o.put("categories", new JSONArray(ints("SELECT category_id FROM srv_tour_category WHERE tour_id = ? ORDER BY category_id", id)));
			o.put("duration", min / 60 + "h" + (min % 60 == 0 ? "" : String.format("%02d", min % 60))).put("start_time", p.optString("start_time", ""))
					.put("highlights", p.optString("highlights", "")).put("max_rate", p.optDouble("max_rate", 0)).put("currency", p.optString("currency", ""));
		}
		return o;
	}

	/** Any place by id in the shared id space, as {type, row}; null when unknown. */
	static Object[] find(int id) throws Exception {
		for (int t = 1; t < TABLES.length; t++) {
			JSONObject p = row("SELECT * FROM " + TABLES[t] + " WHERE _id = ?", id);
			if (p != null) {
				return new Object[] {t, p};
			}
		}
		return null;
	}

	static JSONObject placeJson(int id) throws Exception {
		Object[] f = find(id);
		return f == null ? null : placeJson((Integer) f[0], (JSONObject) f[1]);
	}

	/** Active places of one type in a city; a private added place is seen only by its author. */
	static List<JSONObject> ofCity(int type, int city, int user) throws Exception {
		List<JSONObject> out = new ArrayList<>();
		for (JSONObject p : rows("SELECT * FROM " + TABLES[type] + " WHERE city_id = ? AND (logical_delete IS NULL OR logical_delete = 0) "
				+ "AND _id NOT IN (SELECT resource_id FROM srv_place_author WHERE public = 0 AND user_id <> ?)", city, user)) {
			out.add(placeJson(type, p));
		}
		return out;
	}

	/**
	 * GET /recursos/api/{type}/: places of the city filtered by district, categories, types, prices, stars,
	 * search text and booking ids, ordered (distance, rating, ranking, reviews, or name), top N or 10 a page.
	 */
	static Reply list(Req r, int type) throws Exception {
		List<JSONObject> all = ofCity(type, r.i("city_id", 0), r.i("user_id", 0));
		Set<Integer> districts = r.ids("district");
		Set<Integer> categories = r.ids("categories");
		Set<Integer> types = r.ids("types");
		Set<Integer> prices = r.ids("prices");
		Set<Integer> stars = r.ids("stars_rating");
		Set<Integer> booking = r.ids("booking_ids");
		String search = norm(r.p("search_text"));
		// the price ids of the lists that send a rate band: tours up to US$ 50, 50 to 100, over 100; hotels < 100, 100 - 500, > 500 R$
		double[][] scale = type == 5 ? new double[][] {{0, 50}, {50, 100}, {100, Double.MAX_VALUE}}
				: new double[][] {{0, 99}, {100, 500}, {501, Double.MAX_VALUE}};
		List<double[]> bands = new ArrayList<>();
		for (int id : prices) {
			if (id >= 1 && id <= scale.length) {
				bands.add(scale[id - 1]);
			}
		}
		boolean located = r.p("latitude") != null && r.p("longitude") != null;
		List<JSONObject> out = new ArrayList<>();
		for (JSONObject p : all) {
			if (!districts.isEmpty() && !districts.contains(p.optInt("district"))
					|| !categories.isEmpty() && !anyIn(p.optJSONArray("categories"), categories)
					|| !types.isEmpty() && type == 1 && !anyIn(p.optJSONArray("restaurant_types"), types)
					|| !types.isEmpty() && type == 3 && !types.contains(p.optInt("type_accommodation"))
					|| !prices.isEmpty() && p.has("price") && !prices.contains(p.optInt("price", -1))
					|| !prices.isEmpty() && !p.has("price") && !inBands(p.optDouble("low_rate", -1), bands)
					|| !stars.isEmpty() && !stars.contains(p.optInt("star_rating"))
					|| !booking.isEmpty() && !booking.contains(p.optInt("id_in_booking"))
					|| !search.isEmpty() && !norm(p.getString("name") + " " + p.getString("address")).contains(search)) {
				continue;
			}
			if (located) {
				p.put("distance", Math.round(meters(r.d("latitude", 0), r.d("longitude", 0), p.getDouble("latitude"), p.getDouble("longitude"))));
			}
			out.add(p);
		}
		boolean top = "1".equals(r.p("top"));
		out.sort(order(top ? "rating" : r.p("ordering"), located));
		if (top) {
			out = out.subList(0, Math.min(out.size(), Math.max(1, r.i("top_limit", PAGE))));
			return json(new JSONObject().put("data", new JSONObject().put("next", JSONObject.NULL).put("results", new JSONArray(out))));
		}
		// the app asks for hotels by the block of availability ids it pages through itself: all of them in one page
		return json(new JSONObject().put("data", page(r, out, Math.max(PAGE, booking.size()), new JSONObject())));
	}

	static Comparator<JSONObject> order(String ordering, boolean located) {
		Comparator<JSONObject> byName = Comparator.comparing(p -> norm(p.optString("name")));
		if ("distance".equals(ordering) && located) {
			return Comparator.comparingDouble((JSONObject p) -> p.optDouble("distance")).thenComparing(byName);
		}
		if ("rating".equals(ordering) || "distance".equals(ordering)) {
			return Comparator.comparingDouble((JSONObject p) -> -p.optDouble("rating")).thenComparing(byName);
		}
		if ("ranking".equals(ordering)) {
			return Comparator.comparingInt((JSONObject p) -> -p.optInt("must_see")).thenComparingDouble(p -> -p.optDouble("rating"));
		}
		if ("reviews".equals(ordering)) {
			return Comparator.comparingInt((JSONObject p) -> -p.optInt("number_of_reviews")).thenComparing(byName);
		}
		return byName;
	}

	private static boolean anyIn(JSONArray a, Set<Integer> wanted) {
		for (int i = 0; a != null && i < a.length(); i++) {
			if (wanted.contains(a.optInt(i))) {
				return true;
			}
		}
		return false;
	}

	private static boolean inBands(double v, List<double[]> bands) {
		for (double[] b : bands) {
			if (v >= b[0] && v <= b[1]) {
				return true;
			}
		}
		return false;
	}

	/** GET /recursos/api/{type}/{id}/: description, photos, opening hours, nearby tours, facilities, author. */
	static Reply detail(Req r, int type, int id) throws Exception {
		JSONObject p = row("SELECT * FROM " + TABLES[type] + " WHERE _id = ?", id);
		if (p == null) {
			return notFound();
		}
		JSONObject d = new JSONObject().put("id", id).put("description", p.optString("description", ""))
				.put("photos", photoArray(id)).put("schedules", scheduleArray(id));
		if (type == 5) {
			d.put("start_time", p.optString("start_time", "")).put("highlights", p.optString("highlights", ""));
		}
		List<JSONObject> tours = new ArrayList<>();
		for (JSONObject t : ofCity(5, p.optInt("city_id"), 0)) {
			if (t.getInt("id") != id && t.has("image") && !t.isNull("image")) {
				t.put("distance", meters(p.optDouble("latitud"), p.optDouble("longitud"), t.getDouble("latitude"), t.getDouble("longitude")));
				tours.add(t);
			}
		}
		tours.sort(Comparator.comparingDouble(t -> t.optDouble("distance")));
		JSONArray similar = new JSONArray();
		for (JSONObject t : tours.subList(0, Math.min(3, tours.size()))) {
			similar.put(new JSONObject().put("id", t.get("id")).put("name", t.get("name")).put("snapshot", t.get("snapshot"))
					.put("low_rate", t.opt("low_rate")).put("image", t.get("image")).put("duration", t.get("duration")));
		}
		d.put("tours", similar);
		if (type == 3) {
			d.put("facilities", new JSONArray(ints("SELECT facility_id FROM srv_facility WHERE accommodation_id = ? ORDER BY facility_id", id)));
		}
		JSONObject author = row("SELECT u.* FROM srv_place_author a JOIN srv_user u ON u.id = a.user_id WHERE a.resource_id = ?", id);
		if (author != null) {
			d.put("user", TordenoServer.userJson(author, true));
		}
		return json(new JSONObject().put("data", d));
	}

	private static JSONArray photoArray(int id) throws Exception {
		JSONArray a = new JSONArray();
		for (JSONObject i : rows("SELECT _id, url_image FROM resources_images WHERE resource_id = ? ORDER BY _id", id)) {
			a.put(new JSONObject().put("id", i.getInt("_id")).put("image", i.optString("url_image", "")));
		}
		return a;
	}

	private static JSONArray scheduleArray(int id) throws Exception {
		JSONArray a = new JSONArray();
		for (JSONObject s : rows("SELECT weekday, start_morning, end_morning, start_afternoon, end_afternoon, start_evening, end_evening "
				+ "FROM resources_schedule WHERE resource_id = ? ORDER BY weekday", id)) {
			a.put(s);
		}
		return a;
	}

	/** GET /recursos/api/schedules/{id}/: bare array of opening hours. */
	static Reply schedules(int id) throws Exception {
		return json(scheduleArray(id));
	}

	/** GET /recursos/api/photos/{id}/: bare array of photos. */
	static Reply photos(int id) throws Exception {
		return json(photoArray(id));
	}

	/** GET /recursos/api/districts/?city_id: bare array of the city's districts. */
	static Reply districts(Req r) throws Exception {
		JSONArray a = new JSONArray();
		for (JSONObject d : rows("SELECT _id, name FROM resources_district WHERE city_id = ? AND (logical_delete IS NULL OR logical_delete = 0) "
				+ "ORDER BY name", r.i("city_id", 0))) {
			a.put(new JSONObject().put("id", d.getInt("_id")).put("name", d.getString("name")));
		}
		return json(a);
	}

	/** POST multipart /recursos/api/{restaurants|attractions|nightlife}/: stores the new place; replies with it. */
	static Reply add(Req r, int type) throws Exception {
		int city = r.i("city", 0);
		if (r.p("name") == null || row("SELECT _id FROM City WHERE _id = ?", city) == null) {
			return new Reply(400, "application/json; charset=utf-8", "{\"detail\":\"name and a known city are required\"}");
		}
		long id = 90001; // added places get ids after the seed's
		for (String t : TABLES) {
			if (!t.isEmpty()) {
				id = Math.max(id, row("SELECT coalesce(max(_id), 0) + 1 AS n FROM " + t).getLong("n"));
			}
		}
		double lat = r.d("latitude", 0);
		double lng = r.d("longitude", 0);
		JSONObject district = null;
		for (JSONObject d : rows("SELECT _id, latitud, longitud FROM resources_district WHERE city_id = ?", city)) {
			if (district == null || meters(lat, lng, d.getDouble("latitud"), d.getDouble("longitud"))
					< meters(lat, lng, district.getDouble("latitud"), district.getDouble("longitud"))) {
				district = d;
			}
		}
		exec("INSERT INTO " + TABLES[type] + " (_id, name, city_id, description, latitud, longitud, logical_delete, address, email, phone, url, "
				+ "district, rating, number_of_reviews, popularity) VALUES (?,?,?,?,?,?,0,?,?,?,?,?,0,0,0)", id, r.p("name"), city,
				r.p("description"), lat, lng, r.p("address"), r.p("email"), r.p("phone"), r.p("url"),
				district == null ? null : district.getInt("_id"));
		for (int c : idSet(r.p("categories"))) {
			if (type == 2) {
				exec("INSERT INTO resources_attraction_categories (attraction_id, category_id) VALUES (?, ?)", id, c);
			}
		}
		for (int c : idSet(r.p("restaurant_types"))) {
			if (type == 1) {
				exec("INSERT INTO resources_restaurant_types (restaurant_id, type_id) VALUES (?, ?)", id, c);
			}
		}
		exec("INSERT INTO srv_place_author (resource_id, user_id, public) VALUES (?, ?, ?)", id, r.i("user", 0), "0".equals(r.p("public")) ? 0 : 1);
		byte[] image = r.files.get("image");
		if (image != null) {
			exec("INSERT INTO srv_upload (resource_id, file_name, content) VALUES (?, ?, ?)", id, "photo_" + (id * 10 + 1) + ".jpeg", image);
			exec("INSERT INTO resources_images (_id, resource_id, url_image, url_thumbnail, provider_id) VALUES (?, ?, ?, ?, 0)", id * 10 + 1, id,
					"http://127.0.0.1:8765/media/mobile/resourcephotos/" + city + "/thumbnails/650_475/photo_" + (id * 10 + 1) + ".jpeg",
					"http://127.0.0.1:8765/media/mobile/resourcephotos/" + city + "/thumbnails/128_128/photo_" + (id * 10 + 1) + ".jpeg");
		}
		return json(placeJson((int) id));
	}

	private static int exec(String sql, Object... params) throws Exception {
		return TordenoServer.exec(sql, params);
	}

	/** GET /recursos/api/resources_aroundme/?idCity&idUser&latitude&longitude: places of every type within 5 km, nearest first. */
	static Reply around(Req r) throws Exception {
		double lat = r.d("latitude", 0);
		double lng = r.d("longitude", 0);
		List<JSONObject> out = new ArrayList<>();
		for (int t = 1; t < TABLES.length; t++) {
			for (JSONObject p : ofCity(t, r.i("idCity", 0), r.i("idUser", 0))) {
				double m = meters(lat, lng, p.getDouble("latitude"), p.getDouble("longitude"));
				if (m <= 5000) {
					out.add(p.put("distance", Math.round(m)));
				}
			}
		}
		out.sort(Comparator.comparingDouble(p -> p.optDouble("distance")));
		return json(new JSONObject().put("data", page(r, out, PAGE, new JSONObject())));
	}

	/** Places of a city whose ids come from the query, as a mixed list. */
	private static Reply mixed(Req r, String sql, Object... params) throws Exception {
		List<JSONObject> out = new ArrayList<>();
		int city = r.i("city_id", 0);
		for (int id : ints(sql, params)) {
			JSONObject p = placeJson(id);
			if (p != null && p.getInt("city") == city) {
				out.add(p);
			}
		}
		return json(new JSONObject().put("data", page(r, out, 20, new JSONObject())));
	}

	/** /recursos/api/user_favorites/: GET lists the user's favourites in a city, POST adds, DELETE removes. */
	static Reply favorites(Req r) throws Exception {
		if (r.method.equals("GET")) {
			return mixed(r, "SELECT resource_id FROM srv_favorite WHERE user_id = ? ORDER BY rowid", r.i("user_id", 0));
		}
		JSONObject b = r.method.equals("DELETE") ? new JSONObject(r.params) : r.json();
		int user = b.optInt("user_id");
		int res = b.optInt("resource_id");
		if (find(res) == null) {
			return json(new JSONObject().put("status", "NOT FOUND").put("resource_id", res));
		}
		if (r.method.equals("DELETE")) {
			exec("DELETE FROM srv_favorite WHERE user_id = ? AND resource_id = ?", user, res);
		} else {
			exec("INSERT OR IGNORE INTO srv_favorite (user_id, resource_id) VALUES (?, ?)", user, res);
		}
		return json(new JSONObject().put("status", "OK").put("user_id", user).put("resource_id", res)
				.put("favorite", !r.method.equals("DELETE")));
	}

	/** /mobile/commit_favorite/?user_id&status&resource_id: status 1 adds, 0 removes; replies "OK". */
	static Reply commitFavorite(Req r) throws Exception {
		int user = r.i("user_id", 0);
		int res = r.i("resource_id", 0);
		if (find(res) == null) {
			return text("ERROR: unknown resource");
		}
		if (r.i("status", 1) == 1) {
			exec("INSERT OR IGNORE INTO srv_favorite (user_id, resource_id) VALUES (?, ?)", user, res);
		} else {
			exec("DELETE FROM srv_favorite WHERE user_id = ? AND resource_id = ?", user, res);
		}
		return text("OK");
	}

	/** /recursos/api/user_checkins/: GET lists the places the user checked in at, POST records a check-in. */
	static Reply checkins(Req r) throws Exception {
		if (r.method.equals("GET")) {
			return mixed(r, "SELECT resource_id FROM srv_checkin WHERE user_id = ? GROUP BY resource_id ORDER BY max(id) DESC", r.i("user_id", 0));
		}
		JSONObject b = r.json();
		if (find(b.optInt("resource")) == null) {
			return json(new JSONObject().put("id", 0).put("detail", "unknown resource"));
		}
		String date = b.optString("date", now());
		long id = insert("INSERT INTO srv_checkin (user_id, resource_id, date) VALUES (?, ?, ?)", b.optInt("user"), b.optInt("resource"), date);
		return json(new JSONObject().put("id", id).put("user", b.optInt("user")).put("resource", b.optInt("resource")).put("date", date));
	}

	/** /mobile/report_resource/?user_id&resource_id: records the report; replies "OK". */
	static Reply report(Req r) throws Exception {
		if (find(r.i("resource_id", 0)) == null) {
			return text("ERROR: unknown resource");
		}
		exec("INSERT INTO srv_report (user_id, resource_id, date) VALUES (?, ?, ?)", r.i("user_id", 0), r.i("resource_id", 0), now());
		return text("OK");
	}

	/**
	 * GET /media/maps/{city}.zip: the city's offline map, an MBTiles file (zoom 12 to 17) of plain tiles over the city's
	 * places, zipped.
	 */
	static Reply offlineMap(int city) throws Exception {
		List<JSONObject> places = rows("SELECT latitud, longitud FROM (SELECT latitud, longitud, city_id FROM resources_restaurant "
				+ "UNION ALL SELECT latitud, longitud, city_id FROM resources_attraction UNION ALL SELECT latitud, longitud, city_id "
				+ "FROM resources_accommodation UNION ALL SELECT latitud, longitud, city_id FROM resources_nightlife) WHERE city_id = ?", city);
		if (places.isEmpty()) {
			return notFound();
		}
		BufferedImage image = new BufferedImage(256, 256, BufferedImage.TYPE_INT_RGB);
		for (int i = 0; i < 256 * 256; i++) {
			image.setRGB(i % 256, i / 256, 0xE8E2D0); // land
		}
		ByteArrayOutputStream png = new ByteArrayOutputStream();
		ImageIO.write(image, "png", png);
		File file = File.createTempFile("map", ".mbtiles");
		try (Connection c = DriverManager.getConnection("jdbc:sqlite:" + file)) {
			c.createStatement().execute("CREATE TABLE tiles (zoom_level INTEGER, tile_column INTEGER, tile_row INTEGER, tile_data BLOB, "
					+ "UNIQUE (zoom_level, tile_column, tile_row))");
			PreparedStatement add = c.prepareStatement("INSERT OR IGNORE INTO tiles VALUES (?, ?, ?, ?)");
			for (int z = 12; z <= 17; z++) {
				for (JSONObject p : places) {
					double lat = Math.toRadians(p.getDouble("latitud"));
					int n = 1 << z;
					add.setInt(1, z);
					add.setInt(2, (int) ((p.getDouble("longitud") + 180) / 360 * n));
					add.setInt(3, n - 1 - (int) ((1 - Math.log(Math.tan(lat) + 1 / Math.cos(lat)) / Math.PI) / 2 * n)); // rows count from the south
					add.setBytes(4, png.toByteArray());
					add.executeUpdate();
				}
			}
		}
		ByteArrayOutputStream zip = new ByteArrayOutputStream();
		try (ZipOutputStream out = new ZipOutputStream(zip)) {
			out.putNextEntry(new ZipEntry("map_" + city + ".mbtiles"));
			out.write(Files.readAllBytes(file.toPath()));
		}
		file.delete();
		Reply reply = new Reply(200, "application/zip", "");
		reply.bytes = zip.toByteArray();
		return reply;
	}
}
