// Replacement for the app's own server and for the outside services the app calls by a fixed address,
// written for this project. It answers on 127.0.0.1 with data computed from an in-memory SQLite store
// loaded from src/main/db/tordeno.sql and stubs/server/server.sql (paths relative to the project root).
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.Statement;
import java.text.Normalizer;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executors;

import org.json.JSONArray;
import org.json.JSONObject;

/** Starts the server and holds what every endpoint shares: request, reply, store access, helpers. */
public final class TordenoServer {

	public static final int PORT = 8765;
	private static final String STARTED = "tordeno.server.port";
	static Connection db;

	private TordenoServer() {
	}

	/** Starts the server once per JVM (also across class loaders) and returns its port. */
	public static int start() {
		synchronized (System.getProperties()) {
			if (System.getProperty(STARTED) != null) {
				return Integer.parseInt(System.getProperty(STARTED));
			}
			try {
				Class.forName("org.sqlite.JDBC");
				db = DriverManager.getConnection("jdbc:sqlite::memory:");
				load("src/main/db/tordeno.sql");
				load("stubs/server/server.sql");
				HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", PORT), 0);
				http.createContext("/", TordenoServer::handle);
				http.setExecutor(Executors.newFixedThreadPool(4, r -> {
					Thread t = new Thread(r, "tordeno-server");
					t.setDaemon(true);
					return t;
				}));
				// The dispatcher thread takes its daemon flag from the thread that starts it.
				Thread starter = new Thread(http::start);
				starter.setDaemon(true);
				starter.start();
				starter.join();
			} catch (java.net.BindException e) {
				throw new IllegalStateException("Port " + PORT + " is taken by another process", e);
			} catch (Exception e) {
				throw new IllegalStateException("Server could not start: " + e, e);
			}
			System.setProperty(STARTED, String.valueOf(PORT));
			return PORT;
		}
	}

	public static void main(String[] args) throws InterruptedException {
		start();
		System.out.println("Replacement server listening on http://127.0.0.1:" + PORT);
		new CountDownLatch(1).await();
	}

	/** Runs a SQL file statement by statement; a statement ends with a ';' at the end of a line. */
	private static void load(String file) throws Exception {
		String sql = new String(Files.readAllBytes(Paths.get(file)), StandardCharsets.UTF_8);
		db.setAutoCommit(false);
		try (Statement st = db.createStatement()) {
			for (String part : sql.split(";\\s*(\\r?\\n|$)")) {
				if (!part.trim().isEmpty()) {
					st.executeUpdate(part);
				}
			}
		}
		db.commit();
		db.setAutoCommit(true);
	}

	// ------------------------------------------------------------------ requests and replies

	/** One request: method, path without trailing '/', parameters from query and form/multipart body. */
	static final class Req {
		final String method;
		final String path;
		final String rawQuery;
		final String host;
		final String body;
		final Map<String, String> params = new LinkedHashMap<>();
		final Map<String, byte[]> files = new LinkedHashMap<>();

		Req(HttpExchange ex) throws IOException {
			method = ex.getRequestMethod();
			String p = ex.getRequestURI().getRawPath();
			path = p.length() > 1 && p.endsWith("/") ? p.substring(0, p.length() - 1) : p;
			rawQuery = ex.getRequestURI().getRawQuery();
			String h = ex.getRequestHeaders().getFirst("Host");
			host = h == null ? "127.0.0.1:" + PORT : h;
			byte[] raw = ex.getRequestBody().readAllBytes();
			body = new String(raw, StandardCharsets.UTF_8);
			parseForm(rawQuery);
			String type = ex.getRequestHeaders().getFirst("Content-Type");
			if (type != null && type.contains("multipart/form-data")) {
				parseMultipart(raw, type.substring(type.indexOf("boundary=") + 9).split(";")[0].replace("\"", "").trim());
			} else if (!body.trim().startsWith("{") && !body.trim().startsWith("[")) {
				// form bodies arrive with a content type of "charset=utf-8" only, so read any non-JSON body as a form
				parseForm(body);
			}
		}

		private void parseForm(String s) {
			if (s == null) {
				return;
			}
			for (String pair : s.split("&")) {
				int i = pair.indexOf('=');
				if (i > 0) {
					params.putIfAbsent(decode(pair.substring(0, i)), decode(pair.substring(i + 1)));
				}
			}
		}

		private void parseMultipart(byte[] raw, String boundary) {
			String all = new String(raw, StandardCharsets.ISO_8859_1);
			for (String part : all.split("--" + java.util.regex.Pattern.quote(boundary))) {
				int head = part.indexOf("\r\n\r\n");
				if (head < 0) {
					continue;
				}
				String headers = part.substring(0, head);
				String content = part.substring(head + 4);
				if (content.endsWith("\r\n")) {
					content = content.substring(0, content.length() - 2);
				}
				java.util.regex.Matcher m = java.util.regex.Pattern.compile("name=\"([^\"]*)\"").matcher(headers);
				if (!m.find() || m.group(1).isEmpty()) {
					continue;
				}
				byte[] bytes = content.getBytes(StandardCharsets.ISO_8859_1);
				if (headers.contains("filename=")) {
					files.put(m.group(1), bytes);
				} else {
					params.putIfAbsent(m.group(1), new String(bytes, StandardCharsets.UTF_8));
				}
			}
		}

		String p(String name) {
			String v = params.get(name);
			return v == null || v.isEmpty() || v.equals("null") ? null : v;
		}

		int i(String name, int fallback) {
			try {
				return Integer.parseInt(p(name).trim());
			} catch (Exception e) {
				return fallback;
			}
		}

		double d(String name, double fallback) {
			try {
				return Double.parseDouble(p(name).trim());
			} catch (Exception e) {
				return fallback;
			}
		}

		Set<Integer> ids(String name) {
			return idSet(p(name));
		}

		JSONObject json() {
			try {
				return new JSONObject(body);
			} catch (Exception e) {
				return new JSONObject();
			}
		}

		/** Absolute URL of this request with page set to the given number, for "next". */
		String pageUrl(int page) {
			StringBuilder q = new StringBuilder();
			if (rawQuery != null) {
				for (String pair : rawQuery.split("&")) {
					if (!pair.isEmpty() && !pair.startsWith("page=")) {
						q.append(pair).append('&');
					}
				}
			}
			return "http://" + host + path + "/?" + q + "page=" + page;
		}
	}

	/** A reply: status, content type and text. */
	static final class Reply {
		final int status;
		final String type;
		final String text;
		byte[] bytes; // a file, sent instead of the text

		Reply(int status, String type, String text) {
			this.status = status;
			this.type = type;
			this.text = text;
		}
	}

	static Reply json(Object o) {
		return new Reply(200, "application/json; charset=utf-8", o.toString());
	}

	static Reply text(String s) {
		return new Reply(200, "text/plain; charset=utf-8", s);
	}

	static Reply xml(String s) {
		return new Reply(200, "text/xml; charset=utf-8", "<?xml version=\"1.0\" encoding=\"UTF-8\"?>" + s);
	}

	static Reply notFound() {
		return new Reply(404, "application/json; charset=utf-8", "{\"detail\":\"Not found.\"}");
	}

	private static void handle(HttpExchange ex) {
		Reply reply;
		try {
			Req r = new Req(ex);
			synchronized (TordenoServer.class) {
				reply = route(r);
			}
		} catch (Exception e) {
			e.printStackTrace();
			reply = new Reply(500, "text/plain; charset=utf-8", "Server error: " + e);
		}
		try {
			byte[] out = reply.bytes != null ? reply.bytes : reply.text.getBytes(StandardCharsets.UTF_8);
			ex.getResponseHeaders().set("Content-Type", reply.type);
			ex.sendResponseHeaders(reply.status, out.length == 0 ? -1 : out.length);
			try (OutputStream os = ex.getResponseBody()) {
				os.write(out);
			}
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			ex.close();
		}
	}

	/** Chooses the endpoint by path (and method where one path has several). */
	private static Reply route(Req r) throws Exception {
		String path = r.path;
		String m = r.method;
		String[] s = path.substring(1).split("/");
		if (path.equals("/cities/api/cities")) {
			return Places.cities(r);
		}
		if (path.startsWith("/cities/api/cities/") && s.length == 4) {
			return Places.city(r, Integer.parseInt(s[3]));
		}
		if (path.startsWith("/recursos/api/")) {
			String what = s.length > 2 ? s[2] : "";
			Integer id = s.length > 3 && s[3].matches("\\d+") ? Integer.valueOf(s[3]) : null;
			int type = Places.typeOf(what);
			if (type > 0 && id == null) {
				return m.equals("POST") ? Places.add(r, type) : Places.list(r, type);
			}
			if (type > 0) {
				return Places.detail(r, type, id);
			}
			switch (what) {
			case "resources_aroundme":
				return Places.around(r);
			case "user_favorites":
				return Places.favorites(r);
			case "user_checkins":
				return Places.checkins(r);
			case "districts":
				return Places.districts(r);
			case "schedules":
				return id == null ? notFound() : Places.schedules(id);
			case "photos":
				return id == null ? notFound() : Places.photos(id);
			case "users":
				return m.equals("POST") ? register(r) : login(r);
			case "friends":
				return friends(r);
			case "user_preferences":
				return Trips.profile(r);
			case "trips":
				return Trips.list(r);
			case "trip_plan":
				return id == null ? notFound() : Trips.plan(r, id);
			default:
				return notFound();
			}
		}
		if (path.startsWith("/mobile/")) {
			switch (s[1]) {
			case "create_trip":
				return Trips.create(r);
			case "replan_trip":
				return Trips.replan(r);
			case "save_trip":
				return Trips.rename(r);
			case "delete_trip":
				return Trips.delete(r);
			case "trip_public_flag":
				return Trips.publicFlag(r);
			case "commit_trip_days":
				return Trips.commitDays(r);
			case "update_user_trips":
				return Trips.sync(r);
			case "update_user_preferences":
				return Trips.preferencesXml(r);
			case "commit_user_preferences":
				return Trips.commitPreferences(r);
			case "commit_favorite":
				return Places.commitFavorite(r);
			case "report_resource":
				return Places.report(r);
			case "recover_password":
				return recover(r);
			case "user_new_session":
				return session(r);
			default:
				return notFound();
			}
		}
		if (path.equals("/maps/api/directions/json")) {
			return Outside.directions(r);
		}
		if (path.equals("/maps/api/geocode/json")) {
			return Outside.geocode(r);
		}
		if (path.equals("/json/bookings.getHotelAvailability")) {
			return Outside.hotels(r);
		}
		if (s.length == 2 && s[1].equals("picture")) {
			return Outside.picture(r, s[0]);
		}
		if (path.matches("/media/mobile/(cityphotos|resourcephotos)/\\d+/thumbnails/\\d+_\\d+/photo_\\d+\\.jpeg")) {
			String[] size = s[5].split("_");
			return Outside.photo(s[2], Integer.parseInt(s[3]), Integer.parseInt(size[0]), Integer.parseInt(size[1]),
					Integer.parseInt(s[6].replaceAll("\\D", "")));
		}
		if (path.matches("/media/maps/\\d+\\.zip")) {
			return Places.offlineMap(Integer.parseInt(path.replaceAll("\\D", "")));
		}
		return notFound();
	}

	// ------------------------------------------------------------------ users

	private static final Map<String, String[]> MESSAGES = Map.of(
			"login", new String[] {"Wrong e-mail or password.", "E-mail ou senha incorretos.", "Correo o contraseña incorrectos."},
			"taken", new String[] {"A user with this e-mail already exists.", "Já existe um usuário com este e-mail.",
					"Ya existe un usuario con este correo."},
			"invalid", new String[] {"Enter a valid e-mail and a password.", "Informe um e-mail válido e uma senha.",
					"Introduzca un correo válido y una contraseña."});

	static String message(String key, String lang) {
		String[] m = MESSAGES.get(key);
		return "pt".equals(lang) ? m[1] : "es".equals(lang) ? m[2] : m[0];
	}

	/** GET /recursos/api/users/?password&email&lang: e-mail login. A failure is still HTTP 200. */
	private static Reply login(Req r) throws Exception {
		JSONObject u = row("SELECT * FROM srv_user WHERE lower(email) = lower(?)", r.p("email"));
		String pw = r.p("password");
		if (u == null || pw == null || !pw.equals(u.optString("password", null))) {
			return json(new JSONObject().put("status", 0).put("data", new JSONObject().put("error", message("login", r.p("lang")))));
		}
		return json(new JSONObject().put("status", 1).put("data", userJson(u, false)));
	}

	/** POST /recursos/api/users/: e-mail sign-up, or sign-in/sign-up with a Facebook id. */
	private static Reply register(Req r) throws Exception {
		JSONObject b = r.json();
		JSONObject prof = b.optJSONObject("user_profile");
		if (prof == null) {
			prof = new JSONObject();
		}
		String email = b.optString("email", "").trim();
		String fb = prof.optString("facebook_id", "");
		String lang = prof.optString("lang", null);
		JSONObject u = row("SELECT * FROM srv_user WHERE lower(email) = lower(?) OR (? <> '' AND facebook_id = ?)", email, fb, fb);
		if (!fb.isEmpty()) {
			if (u == null) {
				long id = insert("INSERT INTO srv_user (email, first_name, last_name, facebook_id, access_token, gender, "
						+ "facebook_verified, register_site, lang, app_id) VALUES (?,?,?,?,?,?,?,?,?,?)",
						email.isEmpty() ? null : email, b.optString("first_name", ""), b.optString("last_name", ""), fb,
						prof.optString("access_token", null), prof.optString("gender", null),
						prof.optBoolean("facebook_verified") ? 1 : 0, prof.optString("register_site", null), lang,
						prof.optString("app_id", null));
				u = row("SELECT * FROM srv_user WHERE id = ?", id);
			} else {
				exec("UPDATE srv_user SET facebook_id = ?, access_token = ? WHERE id = ?", fb, prof.optString("access_token", null),
						u.getInt("id"));
				u = row("SELECT * FROM srv_user WHERE id = ?", u.getInt("id"));
			}
			return json(new JSONObject().put("status", 1).put("data", userJson(u, false)));
		}
		String pw = b.optString("password", "");
		String problem = u != null ? "taken" : !email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+") || pw.isEmpty() ? "invalid" : null;
		if (problem != null) {
			return json(new JSONObject().put("status", 0).put("data",
					new JSONObject().put("email", new JSONArray().put(message(problem, lang)))));
		}
		long id = insert("INSERT INTO srv_user (email, password, first_name, last_name, register_site, lang, app_id) "
				+ "VALUES (?,?,?,?,?,?,?)", email, pw, b.optString("first_name", ""), b.optString("last_name", ""),
				prof.optString("register_site", null), lang, prof.optString("app_id", null));
		return json(new JSONObject().put("status", 1).put("data", userJson(row("SELECT * FROM srv_user WHERE id = ?", id), false)));
	}

	/** The user object; strict gives "" for missing profile texts (readers that call getString on each). */
	static JSONObject userJson(JSONObject u, boolean strict) throws Exception {
		JSONObject prof = new JSONObject();
		for (String k : new String[] {"gender", "facebook_id", "picture_url", "access_token", "register_site", "lang"}) {
			prof.put(k, u.has(k) ? u.opt(k) : strict ? "" : JSONObject.NULL);
		}
		prof.put("facebook_verified", u.optInt("facebook_verified") == 1);
		return new JSONObject().put("id", u.getInt("id")).put("email", u.optString("email", ""))
				.put("first_name", u.optString("first_name", "")).put("last_name", u.optString("last_name", ""))
				.put("user_profile", prof);
	}

	/** The short user object used in trip and friend lists. */
	static JSONObject userShort(int id) throws Exception {
		JSONObject u = row("SELECT * FROM srv_user WHERE id = ?", id);
		if (u == null) {
			return new JSONObject().put("id", id).put("first_name", "").put("last_name", "");
		}
		return new JSONObject().put("id", id).put("first_name", u.optString("first_name", "")).put("last_name", u.optString("last_name", ""))
				.put("email", u.optString("email", ""))
				.put("user_profile", new JSONObject().put("facebook_id", u.has("facebook_id") ? u.opt("facebook_id") : JSONObject.NULL));
	}

	/** GET /recursos/api/friends/?user_id: the user's friends, 3 a page (so that the seed's friends span pages), without a "data" envelope. */
	private static Reply friends(Req r) throws Exception {
		List<JSONObject> out = new ArrayList<>();
		for (JSONObject f : rows("SELECT friend_id FROM srv_friend f JOIN srv_user u ON u.id = f.friend_id WHERE f.user_id = ? "
				+ "ORDER BY u.first_name, u.last_name", r.i("user_id", 0))) {
			out.add(userShort(f.getInt("friend_id")));
		}
		return json(page(r, out, 3, new JSONObject()));
	}

	/** POST /mobile/recover_password/ email: "OK" for a known address, "emailDoesntExist" otherwise. */
	private static Reply recover(Req r) throws Exception {
		JSONObject u = row("SELECT id FROM srv_user WHERE lower(email) = lower(?)", r.p("email"));
		if (u == null) {
			return text("emailDoesntExist");
		}
		exec("INSERT INTO srv_password_reset (user_id, date) VALUES (?, ?)", u.getInt("id"), now());
		return text("OK");
	}

	/** POST /mobile/user_new_session/: records the session. */
	private static Reply session(Req r) throws Exception {
		exec("INSERT INTO srv_session (user_id, lang, app_id, platform, location, date) VALUES (?,?,?,?,?,?)", r.i("user_id", 0),
				r.p("lang"), r.p("app_id"), r.p("app_platform"), r.p("user_location"), now());
		return text("OK");
	}

	// ------------------------------------------------------------------ shared helpers

	/** Cuts a list into pages of the given size; puts "next" (absolute URL or null) and "results" into the envelope. */
	static JSONObject page(Req r, List<JSONObject> all, int size, JSONObject envelope) throws Exception {
		int page = Math.max(1, r.i("page", 1));
		int from = Math.min(all.size(), (page - 1) * size);
		int to = Math.min(all.size(), from + size);
		envelope.put("next", to < all.size() ? r.pageUrl(page + 1) : JSONObject.NULL);
		envelope.put("results", new JSONArray(all.subList(from, to)));
		return envelope;
	}

	static List<JSONObject> rows(String sql, Object... params) throws Exception {
		try (PreparedStatement st = db.prepareStatement(sql)) {
			for (int i = 0; i < params.length; i++) {
				st.setObject(i + 1, params[i]);
			}
			List<JSONObject> out = new ArrayList<>();
			try (ResultSet rs = st.executeQuery()) {
				ResultSetMetaData md = rs.getMetaData();
				while (rs.next()) {
					JSONObject o = new JSONObject();
					for (int c = 1; c <= md.getColumnCount(); c++) {
						Object v = rs.getObject(c);
						if (v != null) {
							o.put(md.getColumnLabel(c), v instanceof Long && (Long) v == ((Long) v).intValue() ? ((Long) v).intValue() : v);
						}
					}
					out.add(o);
				}
			}
			return out;
		}
	}

	static JSONObject row(String sql, Object... params) throws Exception {
		List<JSONObject> l = rows(sql, params);
		return l.isEmpty() ? null : l.get(0);
	}

	static int exec(String sql, Object... params) throws Exception {
		try (PreparedStatement st = db.prepareStatement(sql)) {
			for (int i = 0; i < params.length; i++) {
				st.setObject(i + 1, params[i]);
			}
			return st.executeUpdate();
		}
	}

	static long insert(String sql, Object... params) throws Exception {
		exec(sql, params);
		return row("SELECT last_insert_rowid() AS id").getLong("id");
	}

	static List<Integer> ints(String sql, Object... params) throws Exception {
		List<Integer> out = new ArrayList<>();
		for (JSONObject o : rows(sql, params)) {
			out.add(o.getInt(o.keys().next()));
		}
		return out;
	}

	static Set<Integer> idSet(String csv) {
		Set<Integer> out = new LinkedHashSet<>();
		if (csv != null) {
			for (String s : csv.split("[,|\\s]+")) {
				if (s.matches("-?\\d+")) {
					out.add(Integer.valueOf(s));
				}
			}
		}
		return out;
	}

	static String decode(String s) {
		try {
			return URLDecoder.decode(s, "UTF-8");
		} catch (Exception e) {
			return s.replace('+', ' ');
		}
	}

	/** Lower case without accents, for searches. */
	static String norm(String s) {
		return s == null ? "" : Normalizer.normalize(s, Normalizer.Form.NFD).replaceAll("\\p{M}", "").toLowerCase();
	}

	static String now() {
		SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		f.setTimeZone(TimeZone.getTimeZone("UTC"));
		return f.format(new Date());
	}

	/** Great-circle distance in metres. */
	static double meters(double lat1, double lng1, double lat2, double lng2) {
		double dLat = Math.toRadians(lat2 - lat1);
		double dLng = Math.toRadians(lng2 - lng1);
		double h = Math.sin(dLat / 2) * Math.sin(dLat / 2)
				+ Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
		return 2 * 6371000 * Math.asin(Math.sqrt(h));
	}

	static String esc(Object o) {
		return String.valueOf(o).replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
	}
}
