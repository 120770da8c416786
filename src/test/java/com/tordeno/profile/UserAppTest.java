package com.tordeno.profile;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.tordeno.AppTest;

import org.json.JSONObject;
import org.robolectric.RuntimeEnvironment;

/** The tests of the user's screens: what another device of the user does on the server, and a user's taps. */
abstract class UserAppTest extends AppTest {

	/** A new user, signed up by e-mail; returns its id. */
	static int newUser(String firstName) throws Exception {
		JSONObject user = new JSONObject().put("email", firstName.toLowerCase() + System.nanoTime() + "@mail.example").put("password", "pw")
				.put("first_name", firstName).put("last_name", "Test");
		return new JSONObject(server("POST", "/recursos/api/users/", user.toString())).getJSONObject("data").getInt("id");
	}

	/** A trip the server plans for the user in Rio (city 3), without a hotel; returns its id. */
	static int newTrip(int userId, String title, int days, String motivations) throws Exception {
		return new JSONObject(server("POST", "/mobile/create_trip/", "version=2&city_id=3&start_date=2015-03-01&user_id=" + userId + "&title="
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
