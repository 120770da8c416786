/*
 * Two Robolectric tests of Splash built on the helpers in AppTest. The first starts the splash,
 * waits until Applic reports all lookup lists, checks them, then follows the started MainActivity
 * and LoginHome and checks that the register button shows. The second starts a second splash after
 * the tables are loaded, presses back and tears it down, then checks after a pause that no
 * activity was started.
 */
package com.tordeno;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.tordeno.login.LoginHome;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Job 1: the start installs the shipped database, loads the lookup tables and hands over to the login. */
public class SplashTest extends AppTest {

	@Test
	public void startLoadsTheLookupTablesAndOpensTheLogin() throws Exception {
		start(Splash.class, new Intent(RuntimeEnvironment.getApplication(), Splash.class));
		// waitFor keeps running the main looper and fails after 15 seconds.
		waitFor(() -> Applic.getInstance().hasAllLists());
		assertEquals(6, Applic.getInstance().restaurantTypes.size());
		assertTrue(Applic.getInstance().attractionCategories.size() >= 4);
		assertNotNull(Applic.getInstance().accommodationFacilities);

		// Peeking leaves the intent queued, so next() can take it and check its class.
		waitFor(() -> org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
		next(MainActivity.class);
		LoginHome login = next(LoginHome.class);
		assertTrue(login.registerButton.isShown());
	}

	@Test
	public void leavingTheSplashDuringItsWaitOpensNothing() throws Exception {
		start(Splash.class, new Intent(RuntimeEnvironment.getApplication(), Splash.class));
		// Taking the first splash's intent off the queue means the final check only sees starts
		// made afterwards.
		waitFor(() -> org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null);

		// the lookup tables are loaded now, so this splash only waits before opening the main screen
		ActivityController<Splash> splash = Robolectric.buildActivity(Splash.class, new Intent(RuntimeEnvironment.getApplication(), Splash.class)).setup();
		splash.get().onBackPressed();
		splash.pause().stop().destroy();
		// Two seconds of real time, then settling, so that any delayed hand-over still pending
		// would have started an activity before the check.
		Thread.sleep(2000);
		settle();
		assertNull(org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
	}
}
