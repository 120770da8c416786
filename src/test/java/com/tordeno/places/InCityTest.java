package com.tordeno.places;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.tordeno.AppTest;
import com.tordeno.Applic;
import com.tordeno.MainActivity;
import com.tordeno.Splash;
import com.tordeno.ViewIds;
import com.tordeno.cities.CitiesList;
import com.tordeno.home.navdrawer.LeftMenuHome;
import com.tordeno.login.LoginHome;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.robolectric.RuntimeEnvironment;

/** The places tests' way in: the start, a guest, a city chosen from the list, and the city's drawer home. */
abstract class InCityTest extends AppTest {

	/** Starts the app as a guest, chooses the city from the city list and returns the drawer home once it knows the city. */
	static LeftMenuHome enterCity(String name) throws InterruptedException {
		start(Splash.class, new Intent(RuntimeEnvironment.getApplication(), Splash.class));
		waitFor(() -> Applic.getInstance().hasAllLists()
				&& shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
		next(MainActivity.class);
		next(LoginHome.class).guestText.performClick();
		CitiesList cities = next(CitiesList.class);
		waitFor(() -> cities.gridView.getChildCount() > 2);
		for (int i = 0; i < cities.gridView.getChildCount(); i++) {
			View cell = cities.gridView.getChildAt(i);
			if (name.equals(((TextView) cell.findViewById(ViewIds.widget_cities_list_grid_text_name)).getText().toString())) {
				cities.gridView.performItemClick(cell, i, cities.gridView.getItemIdAtPosition(i));
			}
		}
		// The drawer header reloads the user's photo from a fixed outside address each time it fails, which it
		// always does here: image loads wait, so that the main looper can go quiet.
		ImageLoader.getInstance().pause();
		LeftMenuHome home = next(LeftMenuHome.class);
		waitFor(() -> Applic.getInstance().getCurrentCity().imageUrl != null);
		return home;
	}

	/** Drops the image loads left waiting and lets later loads run. */
	@After
	public void resumeImages() {
		ImageLoader.getInstance().stop();
		ImageLoader.getInstance().resume();
	}

	/** Opens a drawer item and returns the places list it shows once the list's first load is in. */
	static PlacesListFragment openFromDrawer(LeftMenuHome home, int position) throws InterruptedException {
		home.selectItem(position);
		settle();
		PlacesListFragment list = (PlacesListFragment) home.getSupportFragmentManager().findFragmentById(ViewIds.content_frame);
		waitFor(() -> !list.listController.loading);
		return list;
	}

	/** The names of the places the list shows, in its order. */
	static List<String> names(PlacesListFragment list) {
		List<String> names = new ArrayList<>();
		for (int i = 0; list.listController.adapter != null && i < list.listController.adapter.getCount(); i++) {
			names.add(list.listController.adapter.getPlace(i).name);
		}
		return names;
	}

	/** Taps the action-bar item with that title. */
	static void tapAction(Activity activity, String title) throws InterruptedException {
		ArrayList<View> found = new ArrayList<>();
		activity.getWindow().getDecorView().findViewsWithText(found, title, View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION | View.FIND_VIEWS_WITH_TEXT);
		found.get(0).performClick();
		settle();
	}
}
