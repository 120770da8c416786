/*
 * Handles the SaveTask result for the last wizard step. On a JSON reply with a "user" key it sets
 * keyUserQuestOk in shared preferences and shows a toast. Then, whatever the result, it opens the
 * next screen unless the activity came from a separate login, and finishes the activity.
 */
package com.tordeno.preferences;

import android.content.SharedPreferences;
import android.widget.Toast;

import com.tordeno.MainActivity;
import com.tordeno.StringResourceIds;
import com.tordeno.core.util.Callback;
import com.tordeno.core.util.LogLevel;
import com.tordeno.core.util.TordenoUtils;
import com.tordeno.core.util.SharedPrefController;

import org.json.JSONObject;

public final class SavePreferencesCallback implements Callback {

	final PreferencesStepThreeFragment fragment;
	
	protected SavePreferencesCallback(final PreferencesStepThreeFragment f) {
		fragment = f;
	}
	
	@Override
	public final void onResult(final Object result) {
		final JSONObject resultJSON = (JSONObject) result;
		// A null result, or one without "user", skips the flag and the toast but still falls
		// through to leaving the wizard below.
		if (resultJSON != null && resultJSON.has("user")) {
			SharedPrefController.prefs = SharedPrefController.getPrefs();
			if (SharedPrefController.prefs != null) {
				try {
					final SharedPreferences.Editor editor = SharedPrefController.prefs.edit();
					editor.putBoolean("keyUserQuestOk", true);
					editor.commit();
				} catch (Exception e) {
					TordenoUtils.logException(LogLevel.ERROR, TordenoUtils.logTag, e.getMessage(), e);
				}
			} else {
				TordenoUtils.logMessage(LogLevel.ERROR, TordenoUtils.logTag, "Error in SharedPrefControll");
			}
			Toast.makeText(fragment.getActivity(), StringResourceIds.preferences_step3_pref_save, Toast.LENGTH_LONG).show();
		}
		
		// separateLogin comes from the launching intent extra; when it is false the flow continues
		// to the next screen.
		if (!((PreferencesStepAct) fragment.getActivity()).separateLogin) {
			MainActivity.openNextScreen(fragment.getActivity());
		}
		// Finishes in every case, including a failed save.
		fragment.getActivity().finish();
	}
	
}
