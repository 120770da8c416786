// Replacement for the app's server, written for this project: trips, day-by-day planning, travel preferences.
package server;

import static server.TordenoServer.esc;
import static server.TordenoServer.exec;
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
import static server.TordenoServer.xml;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

import server.TordenoServer.Reply;
import server.TordenoServer.Req;

/** Trip catalogue, trip plans (open, copy, save, create, replan, delete, share, sync) and preferences. */
final class Trips {

	/**
	 * Attraction categories that fit each trip motivation as the app numbers them (trip wizard and trip filter): 1 romantic,
	 * 2 family, 3 adventure, 4 popular, 5 relax, 6 cultural.
	 */
	private static final Map<Integer, Set<Integer>> MOTIVATION_CATEGORIES = Map.of(1, Set.of(1, 2), 2, Set.of(1, 5), 3, Set.of(1, 4), 4,
			Set.of(5, 6), 5, Set.of(1, 2), 6, Set.of(3, 7));

	private Trips() {
	}

	// ------------------------------------------------------------------ JSON of trips

	static JSONObject tripJson(JSONObject t) throws Exception {
		int id = t.getInt("id");
		return new JSONObject().put("id", id).put("title", t.optString("title", "")).put("city", t.getInt("city_id"))
				.put("start_date", t.optString("start_date", "")).put("end_date", t.optString("end_date", ""))
				.put("register_date", t.optString("register_date", "")).put("travel_days", t.getInt("travel_days"))
				.put("intensity", t.optInt("intensity", 2)).put("visits_count", t.optInt("visits_count"))
				.put("replans_count", t.optInt("replans_count")).put("highlights", t.optString("highlights", ""))
				.put("image_url", t.optString("image_url", "")).put("public", t.optInt("public") == 1)
				.put("motivations", new JSONArray(ints("SELECT motivation_id FROM srv_trip_motivation WHERE trip_id = ? ORDER BY motivation_id", id)))
				.put("user", TordenoServer.userShort(t.getInt("user_id")));
	}

	/** The reply of opening, copying or creating a trip: last_modification, trip, and the plan day by day. */
	static JSONObject planJson(int tripId) throws Exception {
		JSONObject t = row("SELECT * FROM srv_trip WHERE id = ?", tripId);
		JSONArray days = new JSONArray();
		for (JSONObject d : rows("SELECT * FROM srv_trip_day WHERE trip_id = ? ORDER BY day_trip", tripId)) {
			JSONArray acts = new JSONArray();
			for (JSONObject a : rows("SELECT * FROM srv_trip_activity WHERE day_id = ? ORDER BY seq, id", d.getInt("id"))) {
				JSONObject o = new JSONObject().put("id", a.getInt("id")).put("start_time", a.optString("start_time", ""))
						.put("duration", a.optInt("duration")).put("distance", a.optDouble("distance", 0)).put("part_day", a.optInt("part_day"))
						.put("type_activity", a.optString("type", ""));
				JSONObject p = a.has("resource_id") ? Places.placeJson(a.getInt("resource_id")) : null;
				if (p != null) {
					o.put("main_resource", new JSONObject().put("type", p.get("type")).put("id", p.get("id")).put("name", p.get("name"))
							.put("latitude", p.get("latitude")).put("longitude", p.get("longitude")).put("address", p.get("address"))
							.put("phone", p.get("phone")).put("url", p.get("url")).put("image", p.get("image")).put("rating", p.get("rating")));
				}
				acts.put(o);
			}
			days.put(new JSONObject().put("id", d.getInt("id")).put("date", d.optString("date", "")).put("day_trip", d.getInt("day_trip"))
					.put("day_trip_plan", acts));
		}
		return new JSONObject().put("last_modification", t.optString("last_modification", "")).put("trip", tripJson(t)).put("trip_plan", days);
	}

	// ------------------------------------------------------------------ catalogue and plan

	/**
	 * GET /recursos/api/trips/: trips of a city. just_user=1 gives all trips of user_id; otherwise public trips,
	 * narrowed by just_tordeno (official authors) and just_friends. Filters search_text, motivations, travel_days;
	 * ordering visits (default), register_date or replans; "limit" (or 10) a page; no "data" envelope.
	 */
	static Reply list(Req r) throws Exception {
		int user = r.i("user_id", 0);
		boolean mine = "1".equals(r.p("just_user"));
		Set<Integer> friends = new HashSet<>(ints("SELECT friend_id FROM srv_friend WHERE user_id = ?", user));
		Set<Integer> wanted = r.ids("motivations");
		String search = norm(r.p("search_text"));
		int days = r.i("travel_days", 0);
		List<JSONObject> out = new ArrayList<>();
		for (JSONObject t : rows("SELECT t.*, u.official FROM srv_trip t LEFT JOIN srv_user u ON u.id = t.user_id WHERE t.city_id = ?", r.i("city_id", 0))) {
			int owner = t.getInt("user_id");
			if (mine ? owner != user : t.optInt("public") != 1
					|| "1".equals(r.p("just_tordeno")) && t.optInt("official") != 1
					|| "1".equals(r.p("just_friends")) && !friends.contains(owner)) {
				continue;
			}
			JSONObject j = tripJson(t);
			boolean motivated = wanted.isEmpty();
			for (int i = 0; i < j.getJSONArray("motivations").length(); i++) {
				motivated |= wanted.contains(j.getJSONArray("motivations").getInt(i));
			}
			if (motivated && (days == 0 || days == j.getInt("travel_days")) && norm(j.getString("title")).contains(search)) {
				out.add(j);
			}
		}
		String o = r.p("ordering");
		Comparator<JSONObject> order = "register_date".equals(o) ? Comparator.comparing((JSONObject j) -> j.optString("register_date")).reversed()
				: "replans".equals(o) ? Comparator.comparingInt((JSONObject j) -> -j.optInt("replans_count"))
				: Comparator.comparingInt((JSONObject j) -> -j.optInt("visits_count"));
		out.sort(order.thenComparingInt(j -> j.optInt("id")));
		return json(page(r, out, r.i("limit", 0) > 0 ? r.i("limit", 0) : 10, new JSONObject()));
	}

	/**
	 * /recursos/api/trip_plan/{id}/: GET opens the trip (a visit by someone else counts), POST copies it for
	 * user_id under a new title (a replan of the source), PUT replaces title and plan with the edited one.
	 */
	static Reply plan(Req r, int id) throws Exception {
		JSONObject t = row("SELECT * FROM srv_trip WHERE id = ?", id);
		if (t == null) {
			return notFound();
		}
		if (r.method.equals("POST")) {
			JSONObject b = r.json();
			return json(planJson(copy(id, b.optInt("user_id"), b.optString("title", t.optString("title", "")))));
		}
		if (r.method.equals("PUT")) {
			JSONObject b = r.json();
			JSONArray days = b.optJSONArray("trip_plan");
			exec("DELETE FROM srv_trip_activity WHERE day_id IN (SELECT id FROM srv_trip_day WHERE trip_id = ?)", id);
			exec("DELETE FROM srv_trip_day WHERE trip_id = ?", id);
			String first = null;
			String last = null;
			for (int i = 0; days != null && i < days.length(); i++) {
				JSONObject d = days.getJSONObject(i);
				String date = d.optString("date", t.optString("start_date"));
				first = first == null || date.compareTo(first) < 0 ? date : first;
				last = last == null || date.compareTo(last) > 0 ? date : last;
				long dayId = insert("INSERT INTO srv_trip_day (trip_id, day_trip, date) VALUES (?, ?, ?)", id, d.optInt("day_trip", i + 1), date);
				JSONArray acts = d.optJSONArray("day_trip_plan");
				for (int k = 0; acts != null && k < acts.length(); k++) {
					JSONObject a = acts.getJSONObject(k);
					exec("INSERT INTO srv_trip_activity (day_id, seq, type, resource_id, start_time, duration, distance, part_day) VALUES (?,?,?,?,?,?,?,?)",
							dayId, k + 1, a.optString("type_activity", null), a.has("main_resource") ? a.optInt("main_resource") : null,
							a.optString("start_time", null), a.optInt("duration"), a.optDouble("distance", 0), a.optInt("part_day"));
				}
			}
			String stamp = now();
			exec("UPDATE srv_trip SET title = ?, travel_days = ?, start_date = coalesce(?, start_date), end_date = coalesce(?, end_date), "
					+ "last_modification = ? WHERE id = ?", b.optString("title", t.optString("title")), days == null ? 0 : days.length(), first, last, stamp, id);
			return json(new JSONObject().put("status", "OK").put("trip", id).put("last_modification", stamp));
		}
		if (t.getInt("user_id") != r.i("user_id", 0)) {
			exec("UPDATE srv_trip SET visits_count = visits_count + 1 WHERE id = ?", id);
		}
		return json(planJson(id));
	}

	/** Copies a trip with its plan for a user; the source counts one more replan. Returns the new id. */
	static int copy(int id, int user, String title) throws Exception {
		String stamp = now();
		int copy = (int) insert("INSERT INTO srv_trip (user_id, city_id, title, start_date, end_date, travel_days, intensity, highlights, image_url, "
				+ "register_date, last_modification, public, accommodation_id) SELECT ?, city_id, ?, start_date, end_date, travel_days, intensity, "
				+ "highlights, image_url, ?, ?, 0, accommodation_id FROM srv_trip WHERE id = ?", user, title, stamp, stamp, id);
		exec("INSERT INTO srv_trip_motivation (trip_id, motivation_id) SELECT ?, motivation_id FROM srv_trip_motivation WHERE trip_id = ?", copy, id);
		for (JSONObject d : rows("SELECT * FROM srv_trip_day WHERE trip_id = ? ORDER BY day_trip", id)) {
			long day = insert("INSERT INTO srv_trip_day (trip_id, day_trip, date) VALUES (?, ?, ?)", copy, d.getInt("day_trip"), d.optString("date"));
			exec("INSERT INTO srv_trip_activity (day_id, seq, type, resource_id, start_time, duration, distance, part_day, action) "
					+ "SELECT ?, seq, type, resource_id, start_time, duration, distance, part_day, action FROM srv_trip_activity WHERE day_id = ?", day, d.getInt("id"));
		}
		exec("UPDATE srv_trip SET replans_count = replans_count + 1 WHERE id = ?", id);
		return copy;
	}

	// ------------------------------------------------------------------ planning

	/** One day being planned: the clock in seconds, the last stop and the activities so far. */
	private static final class Day {
		final String date;
		int clock = 9 * 3600;
		JSONObject prev;
		final List<Object[]> acts = new ArrayList<>();

		Day(String date, JSONObject hotel) {
			this.date = date;
			this.prev = hotel;
		}

		/** Adds a stop (and, from the previous stop, a walking or transit leg that starts there). */
		void add(String type, JSONObject place, int seconds, int part, int notBefore) throws Exception {
			if (prev != null && !acts.isEmpty()) {
				double km = meters(prev.getDouble("latitude"), prev.getDouble("longitude"), place.getDouble("latitude"), place.getDouble("longitude")) / 1000;
				int leg = (int) (km / (km <= 1.5 ? 3.0 : 20.0) * 3600);
				acts.add(new Object[] {km <= 1.5 ? "DesplazarseAndando" : "DesplazarseTransportePublico", prev.getInt("id"), time(), leg,
						Math.round(km * 100) / 100.0, acts.get(acts.size() - 1)[5], "Go to " + place.getString("name")});
				clock += leg;
			}
			clock = Math.max(clock, notBefore);
			acts.add(new Object[] {type, place.getInt("id"), time(), seconds, 0.0, part, place.getString("name")});
			clock += seconds;
			prev = place;
		}

		String time() {
			return String.format("%sT%02d:%02d:00", date, clock / 3600, clock % 3600 / 60);
		}
	}

	private static JSONObject nearest(List<JSONObject> places, JSONObject from, Set<Integer> used) throws Exception {
		JSONObject best = null;
		double bestM = Double.MAX_VALUE;
		for (JSONObject p : places) {
			double m = meters(from.getDouble("latitude"), from.getDouble("longitude"), p.getDouble("latitude"), p.getDouble("longitude"));
			if (!used.contains(p.getInt("id")) && m < bestM) {
				best = p;
				bestM = m;
			}
		}
		return best;
	}

	/**
	 * Plans a trip day by day and stores it: from the hotel (if any) the must-see places first, then (if suggest)
	 * the city's attractions that fit the motivations, best rated first, intensity + 1 a day, half before a lunch
	 * at the nearest restaurant, half after, dinner at 20:00, back to the hotel; legs walk up to 1.5 km.
	 */
	static int planTrip(int user, int city, String title, LocalDate start, int days, int intensity, List<Integer> must, JSONObject hotel,
			Set<Integer> motivations, boolean suggest) throws Exception {
		Set<Integer> liked = new HashSet<>();
		for (int m : motivations) {
			liked.addAll(MOTIVATION_CATEGORIES.getOrDefault(m, Set.of()));
		}
		List<JSONObject> queue = new ArrayList<>();
		for (int id : must) {
			JSONObject p = Places.placeJson(id);
			if (p != null && p.getInt("city") == city) {
				queue.add(p);
			}
		}
		if (suggest || queue.isEmpty()) {
			List<JSONObject> attractions = Places.ofCity(2, city, user);
			attractions.sort(Comparator.comparingInt((JSONObject a) -> {
				JSONArray c = a.optJSONArray("categories");
				for (int i = 0; i < c.length(); i++) {
					if (liked.contains(c.optInt(i))) {
						return 0;
					}
				}
				return 1;
			}).thenComparingDouble(a -> -a.optDouble("rating")));
			for (JSONObject a : attractions) {
				if (!must.contains(a.getInt("id"))) {
					queue.add(a);
				}
			}
		}
		List<JSONObject> restaurants = Places.ofCity(1, city, user);
		Set<Integer> usedRestaurants = new HashSet<>();
		List<Day> plan = new ArrayList<>();
		for (int n = 0; n < days; n++) {
			Day day = new Day(start.plusDays(n).toString(), hotel);
			if (hotel != null) {
				day.acts.add(new Object[] {"SalidaPuntoPartida", hotel.getInt("id"), day.time(), 0, 0.0, 0, hotel.getString("name")});
			}
			List<JSONObject> visits = new ArrayList<>();
			while (visits.size() < intensity + 1 && !queue.isEmpty()) {
				visits.add(queue.remove(0));
			}
			int half = (visits.size() + 1) / 2;
			for (int i = 0; i < half; i++) {
				day.add("VisitarRecurso", visits.get(i), visitSeconds(visits.get(i)), 0, 0);
			}
			String[] meals = {"AlmorzarEnLaZona", "CenarEnLaZona"};
			for (int meal = 0; meal < 2; meal++) {
				JSONObject r = day.prev == null ? null : nearest(restaurants, day.prev, usedRestaurants);
				if (r != null) {
					usedRestaurants.add(r.getInt("id"));
					day.add(meals[meal], r, meal == 0 ? 5400 : 7200, meal * 2, meal == 0 ? 12 * 3600 + 1800 : 20 * 3600);
				}
				for (int i = half; meal == 0 && i < visits.size(); i++) {
					day.add("VisitarRecurso", visits.get(i), visitSeconds(visits.get(i)), 1, i == half ? 14 * 3600 : 0);
				}
			}
			if (hotel != null) {
				day.add("LlegadaPuntoPartida", hotel, 0, 2, 0);
			}
			plan.add(day);
		}
		String stamp = now();
		JSONObject main = null;
		for (Day d : plan) {
			for (Object[] a : d.acts) {
				if (main == null && "VisitarRecurso".equals(a[0])) {
					main = Places.placeJson((Integer) a[1]);
				}
			}
		}
		int trip = (int) insert("INSERT INTO srv_trip (user_id, city_id, title, start_date, end_date, travel_days, intensity, highlights, image_url, "
				+ "register_date, last_modification, public, accommodation_id) VALUES (?,?,?,?,?,?,?,?,?,?,?,0,?)", user, city, title, start.toString(),
				start.plusDays(days - 1).toString(), days, intensity, days + " days, " + (intensity + 1) + " places a day",
				main == null ? null : photoUrl(city, main), stamp, stamp, hotel == null ? null : hotel.getInt("id"));
		for (int m : motivations) {
			exec("INSERT INTO srv_trip_motivation (trip_id, motivation_id) VALUES (?, ?)", trip, m);
		}
		for (int n = 0; n < plan.size(); n++) {
			long dayId = insert("INSERT INTO srv_trip_day (trip_id, day_trip, date) VALUES (?, ?, ?)", trip, n + 1, plan.get(n).date);
			List<Object[]> acts = plan.get(n).acts;
			for (int k = 0; k < acts.size(); k++) {
				Object[] a = acts.get(k);
				exec("INSERT INTO srv_trip_activity (day_id, seq, type, resource_id, start_time, duration, distance, part_day, action) "
						+ "VALUES (?,?,?,?,?,?,?,?,?)", dayId, k + 1, a[0], a[1], a[2], a[3], a[4], a[5], a[6]);
			}
		}
		return trip;
	}

	private static int visitSeconds(JSONObject p) {
		int min = Math.max(30, p.optInt("min_duration", 60));
		int max = Math.max(min, p.optInt("max_duration", min + 60));
		return (min + max) / 2 * 60;
	}

	private static String photoUrl(int city, JSONObject p) {
		return p.isNull("image") ? null : "http://127.0.0.1:8765/media/mobile/resourcephotos/" + city + "/thumbnails/650_475/photo_" + p.opt("image") + ".jpeg";
	}

	/** POST /mobile/create_trip/: plans and stores a new trip; JSON like trip_plan when version=2, else XML. */
	static Reply create(Req r) throws Exception {
		int city = r.i("city_id", 0);
		if (row("SELECT _id FROM City WHERE _id = ?", city) == null) {
			return new Reply(400, "text/plain; charset=utf-8", "ERROR: unknown city");
		}
		LocalDate start;
		try {
			String s = r.p("start_date");
			start = s.contains("/") ? LocalDate.parse(s, DateTimeFormatter.ofPattern("dd/MM/yyyy")) : LocalDate.parse(s.substring(0, 10));
		} catch (Exception e) {
			start = LocalDate.now();
		}
		JSONObject hotel = null;
		Object[] f = r.p("accommodation_id") == null ? null : Places.find(r.i("accommodation_id", 0));
		if (f != null && (Integer) f[0] == 3) {
			hotel = Places.placeJson(3, (JSONObject) f[1]);
		} else if (r.p("coordinates") != null) {
			String[] c = r.p("coordinates").split(",");
			JSONObject point = new JSONObject().put("latitude", Double.parseDouble(c[0].trim())).put("longitude", Double.parseDouble(c[1].trim()));
			hotel = nearest(Places.ofCity(3, city, r.i("user_id", 0)), point, Set.of());
		}
		int trip = planTrip(r.i("user_id", 0), city, r.p("title") == null ? "Trip " + start : r.p("title"), start,
				Math.max(1, Math.min(15, r.i("number_days", 1))), Math.max(1, Math.min(5, r.i("intensity", 2))),
				new ArrayList<>(r.ids("attractions")), hotel, r.ids("motivations"), !"0".equals(r.p("tordeno_suggest")));
		return "2".equals(r.p("version")) ? json(planJson(trip)) : xml(tripXml(trip));
	}

	/** POST /mobile/replan_trip/ user_id, trip_id, new_trip_name: copies the trip; replies with the copy as XML. */
	static Reply replan(Req r) throws Exception {
		if (row("SELECT id FROM srv_trip WHERE id = ?", r.i("trip_id", 0)) == null) {
			return new Reply(404, "text/plain; charset=utf-8", "ERROR: unknown trip");
		}
		return xml(tripXml(copy(r.i("trip_id", 0), r.i("user_id", 0), r.p("new_trip_name") == null ? "Trip" : r.p("new_trip_name"))));
	}

	/** POST /mobile/save_trip/ user_id, city_id, trip_id, trip_name: renames the user's trip; replies "OK". */
	static Reply rename(Req r) throws Exception {
		int n = exec("UPDATE srv_trip SET title = coalesce(?, title), last_modification = ? WHERE id = ? AND user_id = ?", r.p("trip_name"), now(),
				r.i("trip_id", 0), r.i("user_id", 0));
		return text(n == 1 ? "OK" : "ERROR: no such trip of this user");
	}

	/** GET /mobile/delete_trip/?trip_id: deletes the trip and its plan; "OK" also when it was already gone. */
	static Reply delete(Req r) throws Exception {
		deleteTrip(r.i("trip_id", 0));
		return text("OK");
	}

	private static void deleteTrip(int id) throws Exception {
		exec("DELETE FROM srv_trip_activity WHERE day_id IN (SELECT id FROM srv_trip_day WHERE trip_id = ?)", id);
		exec("DELETE FROM srv_trip_day WHERE trip_id = ?", id);
		exec("DELETE FROM srv_trip_motivation WHERE trip_id = ?", id);
		exec("DELETE FROM srv_trip WHERE id = ?", id);
	}

	/** /mobile/trip_public_flag/?user_id&trip_id&public: sets the public flag of the user's trip; replies "OK". */
	static Reply publicFlag(Req r) throws Exception {
		int n = exec("UPDATE srv_trip SET public = ?, last_modification = ? WHERE id = ? AND user_id = ?", "0".equals(r.p("public")) ? 0 : 1, now(),
				r.i("trip_id", 0), r.i("user_id", 0));
		return text(n == 1 ? "OK" : "ERROR: no such trip of this user");
	}

	/** POST /mobile/commit_trip_days/ {"Days":[{activities, day_number, trip_id}]}: replaces those days; "OK". */
	static Reply commitDays(Req r) throws Exception {
		JSONArray days = r.json().optJSONArray("Days");
		int done = 0;
		for (int i = 0; days != null && i < days.length(); i++) {
			JSONObject d = days.getJSONObject(i);
			JSONObject t = row("SELECT * FROM srv_trip WHERE id = ?", d.optInt("trip_id"));
			if (t == null) {
				continue;
			}
			int number = d.optInt("day_number", 1);
			JSONObject day = row("SELECT id FROM srv_trip_day WHERE trip_id = ? AND day_trip = ?", t.getInt("id"), number);
			long dayId = day != null ? day.getInt("id") : insert("INSERT INTO srv_trip_day (trip_id, day_trip, date) VALUES (?, ?, ?)", t.getInt("id"),
					number, LocalDate.parse(t.getString("start_date")).plusDays(number - 1).toString());
			exec("DELETE FROM srv_trip_activity WHERE day_id = ?", dayId);
			JSONArray acts = d.optJSONArray("activities");
			for (int k = 0; acts != null && k < acts.length(); k++) {
				JSONObject a = acts.getJSONObject(k);
				String time = a.optString("start_time", "");
				int hour = time.matches(".*[T ]\\d\\d:.*") ? Integer.parseInt(time.replaceAll(".*[T ](\\d\\d):.*", "$1")) : 9;
				// this older client counts durations in minutes
				exec("INSERT INTO srv_trip_activity (day_id, seq, type, resource_id, start_time, duration, distance, part_day, action) "
						+ "VALUES (?,?,?,?,?,?,0,?,?)", dayId, k + 1, a.optString("type", null), a.has("resource_id") ? a.optInt("resource_id") : null,
						time.isEmpty() ? null : time, a.optInt("duration") * 60, hour < 14 ? 0 : hour < 20 ? 1 : 2, a.optString("action", null));
			}
			exec("UPDATE srv_trip SET travel_days = (SELECT count(*) FROM srv_trip_day WHERE trip_id = ?), last_modification = ? WHERE id = ?",
					t.getInt("id"), now(), t.getInt("id"));
			done++;
		}
		return text(days != null && done == days.length() ? "OK" : "ERROR: unknown trip");
	}

	// ------------------------------------------------------------------ XML for the older screens

	/** A trip as the XML element <Trip> that trip/TripXmlParser reads (durations in minutes). */
	static String tripXml(int id) throws Exception {
		JSONObject t = row("SELECT * FROM srv_trip WHERE id = ?", id);
		StringBuilder x = new StringBuilder("<Trip>");
		tag(x, "id", id);
		tag(x, "register_date", t.opt("register_date"));
		tag(x, "logical_delete", "false");
		tag(x, "trip_code", "TRIP-" + id);
		tag(x, "title", t.opt("title"));
		tag(x, "city", t.get("city_id"));
		tag(x, "public", t.optInt("public") == 1);
		tag(x, "start_date", t.opt("start_date"));
		tag(x, "end_date", t.opt("end_date"));
		tag(x, "travel_days", t.get("travel_days"));
		JSONObject span = row("SELECT min(substr(a.start_time, 12)) AS first, max(substr(a.start_time, 12)) AS last FROM srv_trip_activity a "
				+ "JOIN srv_trip_day d ON d.id = a.day_id WHERE d.trip_id = ?", id);
		tag(x, "start_time", span.opt("first"));
		tag(x, "end_time", span.opt("last"));
		tag(x, "user", t.get("user_id"));
		tag(x, "last_modification", t.opt("last_modification"));
		tag(x, "intensity", t.opt("intensity"));
		tag(x, "visualizations", t.optInt("visits_count"));
		x.append("<Days>");
		for (JSONObject d : rows("SELECT * FROM srv_trip_day WHERE trip_id = ? ORDER BY day_trip", id)) {
			x.append("<Day id=\"").append(d.getInt("id")).append("\">");
			tag(x, "date", d.opt("date"));
			for (JSONObject a : rows("SELECT * FROM srv_trip_activity WHERE day_id = ? ORDER BY seq, id", d.getInt("id"))) {
				x.append("<activity>");
				tag(x, "act_id", a.get("id"));
				tag(x, "action", a.opt("action"));
				tag(x, "duration", a.optInt("duration") / 60);
				tag(x, "resource_id", a.opt("resource_id"));
				tag(x, "start_time", a.opt("start_time"));
				tag(x, "type", a.opt("type"));
				x.append("</activity>");
			}
			x.append("</Day>");
		}
		x.append("</Days>");
		if (t.has("accommodation_id")) {
			JSONObject h = Places.placeJson(t.getInt("accommodation_id"));
			x.append("<AccommodationTrip>");
			tag(x, "id", id);
			tag(x, "register_date", t.opt("register_date"));
			tag(x, "city", t.get("city_id"));
			tag(x, "user", t.get("user_id"));
			tag(x, "accommodation", t.get("accommodation_id"));
			tag(x, "address_accommodation", h == null ? null : h.get("address"));
			tag(x, "coordinates_accommodation", h == null ? null : h.get("latitude") + "," + h.get("longitude"));
			x.append("</AccommodationTrip>");
		}
		return x.append("</Trip>").toString();
	}

	/** Writes <name>value</name>; an absent or empty value writes nothing (the reader needs text in each element). */
	private static void tag(StringBuilder x, String name, Object value) {
		if (value != null && !String.valueOf(value).isEmpty()) {
			x.append('<').append(name).append('>').append(esc(value)).append("</").append(name).append('>');
		}
	}

	/**
	 * /mobile/update_user_trips/?user_id&city_id&current_date[&trip_ids]: deletes the listed trips of the user,
	 * then replies with the user's trips in the city changed after current_date (yyyy-MM-dd_HH:mm:ss) as XML.
	 */
	static Reply sync(Req r) throws Exception {
		int user = r.i("user_id", 0);
		for (int id : r.ids("trip_ids")) {
			if (row("SELECT id FROM srv_trip WHERE id = ? AND user_id = ?", id, user) != null) {
				deleteTrip(id);
			}
		}
		String since = r.p("current_date") == null ? "" : r.p("current_date").replace('_', ' ');
		StringBuilder x = new StringBuilder("<TripsSynchronization><Trips>");
		for (int id : ints("SELECT id FROM srv_trip WHERE user_id = ? AND city_id = ? AND last_modification > ? ORDER BY id", user,
				r.i("city_id", 0), since)) {
			x.append(tripXml(id));
		}
		return xml(x.append("</Trips></TripsSynchronization>").toString());
	}

	// ------------------------------------------------------------------ travel preferences

	/** PUT /recursos/api/user_preferences/: stores the questionnaire lists that are present; replies with the profile. */
	static Reply profile(Req r) throws Exception {
		JSONObject b = r.json();
		int user = b.optInt("user");
		String[][] lists = {{"profile_motivations", "srv_pref_motivation", "motivation_id"}, {"profile_categories", "srv_pref_category", "category_id"},
				{"profile_restaurant", "srv_pref_restaurant", "type_id"}};
		JSONObject out = new JSONObject().put("user", user);
		for (String[] l : lists) {
			JSONArray a = b.optJSONArray(l[0]);
			if (a != null) {
				exec("DELETE FROM " + l[1] + " WHERE user_id = ?", user);
				for (int i = 0; i < a.length(); i++) {
					exec("INSERT INTO " + l[1] + " (user_id, " + l[2] + (l[1].equals("srv_pref_category") ? ", interest) VALUES (?, ?, 1)" : ") VALUES (?, ?)"),
							user, a.getInt(i));
				}
			}
			out.put(l[0], new JSONArray(ints("SELECT " + l[2] + " FROM " + l[1] + " WHERE user_id = ? ORDER BY " + l[2], user)));
		}
		return json(out);
	}

	/** POST /mobile/update_user_preferences/ user_id, city_id: the user's preferences as the UserData XML. */
	static Reply preferencesXml(Req r) throws Exception {
		int user = r.i("user_id", 0);
		int city = r.i("city_id", 0);
		StringBuilder x = new StringBuilder("<UserData><UsersPreferences><UserPreferences><id>").append(user).append("</id>");
		List<Integer> types = ints("SELECT type_id FROM srv_pref_restaurant WHERE user_id = ? ORDER BY type_id", user);
		List<Integer> favorites = new ArrayList<>();
		for (int id : ints("SELECT resource_id FROM srv_favorite WHERE user_id = ? ORDER BY resource_id", user)) {
			JSONObject p = Places.placeJson(id);
			if (p != null && (city == 0 || p.getInt("city") == city)) {
				favorites.add(id);
			}
		}
		for (Object[] list : new Object[][] {{"restaurant_types", types}, {"favorite_resources", favorites}}) {
			if (!((List<?>) list[1]).isEmpty()) {
				x.append('<').append(list[0]).append('>');
				for (Object v : (List<?>) list[1]) {
					x.append("<integer>").append(v).append("</integer>");
				}
				x.append("</").append(list[0]).append('>');
			}
		}
		x.append("</UserPreferences></UsersPreferences>");
		List<JSONObject> interests = rows("SELECT category_id, interest FROM srv_pref_category WHERE user_id = ? ORDER BY category_id", user);
		if (!interests.isEmpty()) {
			x.append("<InterestCategoriesUsers>");
			for (JSONObject c : interests) {
				x.append("<InterestCategoryUser><user_preferences>").append(user).append("</user_preferences><category>").append(c.getInt("category_id"))
						.append("</category><interest>").append(c.optInt("interest", 1)).append("</interest></InterestCategoryUser>");
			}
			x.append("</InterestCategoriesUsers>");
		}
		return xml(x.append("</UserData>").toString());
	}

	/** POST /mobile/commit_user_preferences/: replaces the user's interest categories and restaurant types; "OK". */
	static Reply commitPreferences(Req r) throws Exception {
		JSONObject b = r.json();
		int user = b.optInt("user_id");
		JSONArray cats = b.optJSONArray("interest_categories");
		JSONArray types = b.optJSONArray("restaurant_types");
		if (cats != null) {
			exec("DELETE FROM srv_pref_category WHERE user_id = ?", user);
			for (int i = 0; i < cats.length(); i++) {
				exec("INSERT INTO srv_pref_category (user_id, category_id, interest) VALUES (?, ?, ?)", user,
						cats.getJSONObject(i).optInt("attraction_category_id"), cats.getJSONObject(i).optInt("interest", 1));
			}
		}
		if (types != null) {
			exec("DELETE FROM srv_pref_restaurant WHERE user_id = ?", user);
			for (int i = 0; i < types.length(); i++) {
				exec("INSERT INTO srv_pref_restaurant (user_id, type_id) VALUES (?, ?)", user, types.getJSONObject(i).optInt("restaurant_type_id"));
			}
		}
		return text("OK");
	}
}
