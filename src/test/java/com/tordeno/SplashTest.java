package com.tordeno;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.tordeno.login.LoginHome;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** Job 1: the start installs the shipped database, loads the lookup tables and hands over to the login. */
public class SplashTest extends AppTest {

	@Test
	public void startLoadsTheLookupTablesAndOpensTheLogin() throws Exception {
		start(Splash.class, new Intent(RuntimeEnvironment.getApplication(), Splash.class));
		waitFor(() -> Applic.getInstance().hasAllLists());
		assertEquals(6, Applic.getInstance().restaurantTypes.size());
		assertTrue(Applic.getInstance().attractionCategories.size() >= 4);
		assertNotNull(Applic.getInstance().accommodationFacilities);

		waitFor(() -> org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
		next(MainActivity.class);
		LoginHome login = next(LoginHome.class);
		assertTrue(login.registerButton.isShown());
	}
}
