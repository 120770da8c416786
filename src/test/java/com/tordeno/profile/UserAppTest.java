package com.tordeno.profile;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.tordeno.AppTest;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.json.JSONObject;
import org.robolectric.RuntimeEnvironment;

/** The tests of the user's screens: what another device of the user does on the server, and a user's taps. */
abstract class UserAppTest extends AppTest {

	/** Sends a request (a JSON or form body, or none) to the replacement server and returns the reply's text. */
	static String call(String method, String path, String body) {
		try {
			HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + server.TordenoServer.PORT + path).openConnection();
			c.setRequestMethod(method);
			if (body != null) {
				c.setDoOutput(true);
				try (OutputStream out = c.getOutputStream()) {
					out.write(body.getBytes(StandardCharsets.UTF_8));
				}
			}
			try (InputStream in = c.getInputStream()) {
				ByteArrayOutputStream text = new ByteArrayOutputStream();
				in.transferTo(text);
				return text.toString(StandardCharsets.UTF_8);
			}
		} catch (Exception e) {
			throw new AssertionError(e);
		}
	}

	/** A new user, signed up by e-mail; returns its id. */
	static int newUser(String firstName) throws Exception {
		JSONObject user = new JSONObject().put("email", firstName.toLowerCase() + System.nanoTime() + "@mail.example").put("password", "pw")
				.put("first_name", firstName).put("last_name", "Test");
		return new JSONObject(call("POST", "/recursos/api/users/", user.toString())).getJSONObject("data").getInt("id");
	}

	/** A trip the server plans for the user in Rio (city 3), without a hotel; returns its id. */
	static int newTrip(int userId, String title, int days, String motivations) throws Exception {
		return new JSONObject(call("POST", "/mobile/create_trip/", "version=2&city_id=3&start_date=2015-03-01&user_id=" + userId + "&title="
				+ title.replace(' ', '+') + "&number_days=" + days + "&motivations=" + motivations)).getJSONObject("trip").getInt("id");
	}

	/** Taps item N of the list, as a user does (the row made for it, also when it is out of sight). */
	static void tap(AdapterView<?> list, int position) throws InterruptedException {
		list.performItemClick(list.getAdapter().getView(position, null, list), position, list.getItemIdAtPosition(position));
		settle();
	}

	/** The shown view with this text or, for an icon (an action bar item), this description. */
	static View shown(View view, String text) {
		if (view.getVisibility() == View.VISIBLE && (view instanceof TextView && text.contentEquals(((TextView) view).getText())
				|| text.contentEquals(String.valueOf(view.getContentDescription())))) {
			return view;
		}
		for (int i = 0; view.getVisibility() == View.VISIBLE && view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			View found = shown(((ViewGroup) view).getChildAt(i), text);
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	/** The activity the app started last (its intent is kept, for the result that goes back to the screen that asked). */
	static Intent started() {
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}

	/** The screen that was started for a result has finished: its result goes back, as the host does. */
	static void finished(Activity caller, Intent request, Activity screen) throws InterruptedException {
		shadowOf(caller).receiveResult(request, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
		settle();
	}
}
