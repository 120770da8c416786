/*
 * Routing activity whose onCreate sets up the action bar and layout, then opens the login screen
 * and finishes itself so it leaves no back-stack entry. openNextScreen is a static helper that
 * lets other screens choose between the city picker and home.
 */
package com.tordeno;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.actionbarsherlock.app.SherlockActivity;
import com.tordeno.core.util.TordenoUtils;
import com.tordeno.core.util.SharedPrefController;
import com.tordeno.login.LoginHome;

public class MainActivity extends SherlockActivity {

	public static void openNextScreen(Activity act) {
		// The city list opens only on the first run of a build without a fixed project city;
		// otherwise home opens.
		if (SharedPrefController.isFirstAppRun() && CityHelper.isDefaultCity()) {
			TordenoUtils.openCities(act, false);
		} else {
			TordenoUtils.openHome(act);
		}
	}

	
	/*
	 * MainActivity life cycle
	 */
	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		/*
		 * Configure actionbar
		 */
		getSupportActionBar().setDisplayHomeAsUpEnabled(false);
		getSupportActionBar().setDisplayShowHomeEnabled(true);
		getSupportActionBar().setDisplayShowTitleEnabled(false);
		setSupportProgressBarIndeterminateVisibility(false);

		/*
		 * Load MainActivity layout
		 */
		setContentView(R.layout.activity_main);
		Intent splashIntent = new Intent(MainActivity.this, LoginHome.class);
		startActivity(splashIntent);
		finish();
	}
}
