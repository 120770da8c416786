/*
 * Tests the user's own profile and a friend's profile, the friends list, the three-step
 * preferences wizard, and the import of preferences from the server. Each test first puts a
 * signed-in user in place, either by saving a local User or through newUser and signIn against the
 * test server, and then drives the screens. After every tap, started() removes that tap's intent
 * from the queue, so the next call reads the intent of the following tap. Saved preferences are
 * checked by reading back what the server received, or what the local DAOs stored.
 */
package com.tordeno.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.tordeno.Applic;
import com.tordeno.ViewIds;
import com.tordeno.cities.CitiesList;
import com.tordeno.core.tasks.UpdateUserPreferencesTask;
import com.tordeno.core.util.SharedPrefController;
import com.tordeno.home.navdrawer.LeftMenuHome;
import com.tordeno.login.LoginManager;
import com.tordeno.places.PlacesListActFrag;
import com.tordeno.preferences.PreferencesStepAct;
import com.tordeno.preferences.PreferencesStepOneFragment;
import com.tordeno.preferences.PreferencesStepThreeFragment;
import com.tordeno.preferences.PreferencesStepTwoFragment;
import com.tordeno.resources.User;
import com.tordeno.resources.UserDao;
import com.tordeno.resources.UserPreferencesCategory;
import com.tordeno.resources.UserPreferencesCategoryDao;
import com.tordeno.resources.UserPreferencesDao;
import com.tordeno.resources.UserRecord;
import com.tordeno.resources.UserRestaurantType;
import com.tordeno.resources.UserRestaurantTypeDao;
import com.tordeno.trips.fraglistview.ActFragTripListView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** Jobs 34 (profile), 35 (friends) and 36 (preferences wizard), with the rules they rest on. */
public class ProfileTest extends UserAppTest {

	/**
	 * Compares only the class name of the target component, so the extras are checked separately
	 * where needed.
	 */
	private static void assertOpens(Class<?> screen, Intent intent) {
		assertEquals(screen.getName(), intent.getComponent().getClassName());
	}

	@Test
	public void profileShowsTheUserAndItsMenuOpensEachPart() throws Exception {
		// The user is built locally. It is saved through UserDao, and the returned value is handed
		// to LoginManager so that the home screen starts with it signed in.
		User carla = new User(); // a user with a Facebook picture
		carla.id = 4;
		carla.firstName = "Carla";
		carla.lastName = "Dias";
		carla.facebookId = "100000004";
		LoginManager.saveUser(UserDao.saveUser(RuntimeEnvironment.getApplication(), carla));
		// The city is set before LeftMenuHome starts, so the home screen opens for city 3.
		Applic.setActualCityId(3);
		LeftMenuHome home = start(LeftMenuHome.class, new Intent(RuntimeEnvironment.getApplication(), LeftMenuHome.class));
		// Tapping the photo in the drawer header puts ProfileFragment in the content frame, and
		// settle lets that transaction run before the fragment is looked up.
		home.findViewById(ViewIds.nav_draw_header_linear_profile_photo_container).performClick();
		settle();
		ProfileFragment profile = (ProfileFragment) home.getSupportFragmentManager().findFragmentById(ViewIds.content_frame);
		assertEquals("Carla Dias", profile.nameText.getText().toString());
		// The user's own profile has five menu entries. Entries 0 to 3 are each checked by the
		// intent they start, and entry 4 is checked by the dialog it opens.
		assertEquals(5, profile.menuList.getAdapter().getCount());

		tap(profile.menuList, 0);
		Intent trips = started();
		assertOpens(ActFragTripListView.class, trips);
		// The trips entry passes the profile's own user as friend_profile, so the catalogue opens
		// on user 4's trips.
		assertTrue(trips.getBooleanExtra("showUserTrips", false));
		assertEquals(4, ((User) trips.getSerializableExtra("friend_profile")).id);
		tap(profile.menuList, 1);
		assertOpens(ActFragFriendsList.class, started());
		tap(profile.menuList, 2);
		Intent places = started();
		assertOpens(PlacesListActFrag.class, places);
		// The places entry and the favorites entry both open a places list, and they are told
		// apart by TYPE_EXTRA (11 versus 7) and the favorite flag.
		assertEquals(11, places.getIntExtra("TYPE_EXTRA", 0));
		tap(profile.menuList, 3);
		Intent favorites = started();
		assertEquals(7, favorites.getIntExtra("TYPE_EXTRA", 0));
		assertTrue(favorites.getBooleanExtra("PLACES_LIST_TYPE_LIST_FAVORITE", false));

		tap(profile.menuList, 4);
		// The last entry opens a dialog instead of an activity. Cancelling it must close the
		// dialog, and the city config id must then be 4.
		ShadowDialog.getLatestDialog().findViewById(ViewIds.act_dialog_button_dialogCancel).performClick();
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		assertEquals(4, Applic.getInstance().getCityConfig().id);
	}

	@Test
	public void friendsComePageByPageAndOpenTheirProfile() throws Exception {
		signIn(2, "Ana");
		ActFragFriendsList screen = start(ActFragFriendsList.class, new Intent(RuntimeEnvironment.getApplication(), ActFragFriendsList.class));
		FriendsListFragment friends = (FriendsListFragment) screen.getSupportFragmentManager().findFragmentById(ViewIds.container);
		// The wait covers the adapter being absent at first, as well as its count growing while
		// pages arrive.
		waitFor(() -> friends.friendsListView.getAdapter() != null && friends.friendsListView.getAdapter().getCount() == 4); // two pages
		// Four distinct ids mean the second page brought new friends instead of repeating the
		// first.
		assertEquals(4, ((FriendListAdapter) friends.friendsListView.getAdapter()).friends.stream().map(u -> u.id).distinct().count());

		// The row is built by tap() even when it is out of sight, and row 2 is expected to be the
		// user with id 4.
		tap(friends.friendsListView, 2);
		Intent intent = started();
		assertEquals(4, ((User) intent.getSerializableExtra("friend_profile")).id);
		// The friend's profile is started with the very intent the tap produced, so it gets the
		// same friend_profile extra.
		ActFragProfileV3 profile = start(ActFragProfileV3.class, intent);
		ProfileFragment fragment = (ProfileFragment) profile.getSupportFragmentManager().findFragmentById(ViewIds.container);
		assertEquals("Carla Dias", fragment.nameText.getText().toString());
		assertEquals(3, fragment.menuList.getAdapter().getCount()); // no friends, no logout on a friend's profile
		// On a friend's profile, entry 0 still opens trips and passes the friend's id, not the
		// signed-in user's id.
		tap(fragment.menuList, 0);
		assertEquals(4, ((User) started().getSerializableExtra("friend_profile")).id);
	}

	/**
	 * Settles first so that a step change has completed. The unchecked cast lets each caller
	 * assign the result straight to the step's fragment type, and a wrong step fails with
	 * ClassCastException at that assignment.
	 */
	@SuppressWarnings("unchecked")
	private static <T> T step(PreferencesStepAct wizard) throws InterruptedException {
		settle();
		return (T) wizard.getSupportFragmentManager().findFragmentById(ViewIds.container);
	}

	@Test
	public void preferencesWizardKeepsTheAnswersAndSavesThem() throws Exception {
		// A fresh user per test keeps these saved preferences apart from those of other tests on
		// the same server.
		int user = newUser("Chooser");
		signIn(user, "Chooser");
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), PreferencesStepAct.class);
		intent.putExtra("extra_separete_login", false);
		PreferencesStepAct wizard = start(PreferencesStepAct.class, intent);
		PreferencesStepOneFragment one = step(wizard);
		one.familyToggle.performClick();
		one.romanticToggle.performClick();
		one.nextButton.performClick();
		PreferencesStepTwoFragment two = step(wizard);
		two.adventureToggle.performClick();
		// Going back from step two must bring step one back with its toggles as they were left.
		two.backButton.performClick();
		one = step(wizard);
		// Family and romantic must still be on and friends must be off, even though step one is
		// shown a second time.
		assertTrue(one.familyToggle.isChecked() && one.romanticToggle.isChecked() && !one.friendsToggle.isChecked());
		one.nextButton.performClick();
		two = step(wizard);
		two.culturalToggle.performClick();
		two.nextButton.performClick();
		PreferencesStepThreeFragment three = step(wizard);
		three.italianToggle.performClick();
		three.seafoodToggle.performClick();
		three.completeButton.performClick();
		// The test waits for the wizard to finish rather than checking right after the click.
		waitFor(wizard::isFinishing);

		// Each list is compared in order, so the ids must come out in exactly the order asserted.
		assertEquals(List.of(4, 1), wizard.companionIds); // asked twice, kept once
		assertEquals(List.of(7), wizard.interestIds);
		assertEquals(List.of(1, 5), wizard.foodIds);
		assertTrue(SharedPrefController.isUserQuestOk());
		// After completing, the wizard starts the cities list next.
		assertOpens(CitiesList.class, started());
		// The server returns what was posted for this user and city 3. The body is used as the
		// assertion message, so a failure shows it.
		String saved = server("POST", "/mobile/update_user_preferences/", "user_id=" + user + "&city_id=3");
		assertTrue(saved, saved.contains("<restaurant_types><integer>1</integer><integer>5</integer></restaurant_types>"));
		// The body must hold category 7 and no category 4 entry.
		assertTrue(saved, saved.contains("<category>7</category>") && !saved.contains("<category>4</category>"));
	}

	@Test
	public void preferencesWizardKeepsTheAnswersWhenTheScreenTurns() throws Exception {
		int user = newUser("Turner");
		signIn(user, "Turner");
		// setup() runs the activity through its lifecycle to the resumed state, and recreate()
		// below then rebuilds it as a configuration change does.
		ActivityController<PreferencesStepAct> controller = Robolectric.buildActivity(PreferencesStepAct.class,
				new Intent(RuntimeEnvironment.getApplication(), PreferencesStepAct.class)).setup();
		PreferencesStepOneFragment one = step(controller.get());
		one.nextButton.performClick();
		PreferencesStepTwoFragment two = step(controller.get());
		two.culturalToggle.performClick();
		two.nextButton.performClick();
		settle();
		// The rebuilt activity must still reach step three and keep step two's cultural choice
		// until it saves.
		PreferencesStepAct wizard = controller.recreate().get(); // the screen turns on the last step
		PreferencesStepThreeFragment three = step(wizard);
		three.completeButton.performClick();
		waitFor(wizard::isFinishing);
		String saved = server("POST", "/mobile/update_user_preferences/", "user_id=" + user + "&city_id=3");
		assertTrue(saved, saved.contains("<category>7</category>"));
	}

	/**
	 * The callback flips a one-element array because a lambda cannot assign a local variable, and
	 * waitFor polls that flag until the task has delivered.
	 */
	private static void importPreferences(Activity screen, int user) throws InterruptedException {
		boolean[] done = {false};
		new UpdateUserPreferencesTask(screen, result -> done[0] = true, user, 3).execute();
		waitFor(() -> done[0]);
	}

	@Test
	public void preferencesFromTheServerReplaceTheLocalOnes() throws Exception {
		int user = newUser("Importer");
		// The first server state has categories 5 and 7 and restaurant types 2 and 3. The second
		// state sent below lists only restaurant type 6.
		server("PUT", "/recursos/api/user_preferences/", "{\"user\":" + user + ",\"profile_categories\":[5,7],\"profile_restaurant\":[2,3]}");
		signIn(user, "Importer");
		// A bare activity is enough as the context the task needs.
		Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
		importPreferences(screen, user);
		server("PUT", "/recursos/api/user_preferences/", "{\"user\":" + user + ",\"profile_restaurant\":[6]}");
		importPreferences(screen, user);

		UserRecord preferences = UserPreferencesDao.getInstance().getUserPreferences(user);
		List<Integer> types = new ArrayList<>();
		for (UserRestaurantType type : UserRestaurantTypeDao.findByUserPreferencesId(preferences.id)) {
			types.add(type.restaurantTypeId);
		}
		// Restaurant types are replaced outright by the later import: [6], with no trace of 2 and
		// 3.
		assertEquals(List.of(6), types);
		UserPreferencesCategoryDao categories = UserPreferencesCategoryDao.getInstance();
		// The category DAO is opened before the query and closed after it, so the query runs on an
		// open database.
		categories.open();
		List<Integer> interests = new ArrayList<>();
		for (Object category : categories.queryList("user_preferences_id = ?", new String[] {String.valueOf(preferences.id)}, "attraction_category_id")) {
			interests.add(((UserPreferencesCategory) category).attractionCategoryId);
		}
		categories.close();
		assertEquals(List.of(5, 7), interests); // imported twice, stored once
	}
}
