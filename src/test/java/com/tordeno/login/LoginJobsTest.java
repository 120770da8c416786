/*
 * Runs the sign-in screens from end to end and checks what each path stores: the logged-in user id
 * in preferences, the user in the local store, the city config, and the screen that opens next.
 * Facebook sign-in is handled by answering the SDK's login activity with RESULT_OK, delivered to
 * the screen that started it after that screen has gone through a background-and-return lifecycle.
 * Failure paths check the toast or dialog the user sees and that the screen stays open or closes
 * its wait dialog.
 */
package com.tordeno.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.facebook.LoginActivity;
import com.facebook.Session;
import com.tordeno.AppTest;
import com.tordeno.Applic;
import com.tordeno.ViewIds;
import com.tordeno.cities.CitiesList;
import com.tordeno.core.facebook.FacebookHelper;
import com.tordeno.core.util.SharedPrefController;
import com.tordeno.login.authenticate.LoginAuth;
import com.tordeno.login.email.RegisterEmailForm;
import com.tordeno.login.terms.LoginTerms;
import com.tordeno.preferences.PreferencesStepAct;
import com.tordeno.profile.ActFragProfileV3;
import com.tordeno.resources.User;
import com.tordeno.resources.UserDao;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Jobs 2 to 9: the sign-in screens as a user goes through them, against the replacement server. */
public class LoginJobsTest extends AppTest {

	/**
	 * The application is the context for building intents and for reading which activity was
	 * started next.
	 */
	private final Application app = RuntimeEnvironment.getApplication();

	/** Each run of the app starts without a Facebook session, as a new process does. */
	@Before
	public void newProcess() {
		Session.setActiveSession(null);
	}

	private LoginHome loginHome() throws InterruptedException {
		return start(LoginHome.class, new Intent(app, LoginHome.class));
	}

	private User loggedUser() {
		// Looks up the user whose id preferences mark as logged in.
		return UserDao.getUserById(SharedPrefController.getLoggedUserId());
	}

	/** Clicks the screen's Facebook button; when the SDK opens its sign-in screen over it, the user signs in there. */
	private void clickFacebook(ActivityController<? extends Activity> screen, int buttonId) throws InterruptedException {
		screen.get().findViewById(buttonId).performClick();
		settle();
		// Peeks without consuming, so when no SDK screen opens, the next started activity is left
		// for the caller to check.
		Intent next = shadowOf(app).peekNextStartedActivity();
		if (next != null && next.getComponent().getClassName().equals(LoginActivity.class.getName())) {
			// The screen is paused, stopped, restarted and started, as when another activity
			// covers it and then returns. The SDK's intent is consumed as the request, and the
			// result is delivered before the screen resumes.
			screen.pause().stop().restart().start();
			shadowOf(screen.get()).receiveResult(shadowOf(app).getNextStartedActivity(), Activity.RESULT_OK, null);
			screen.resume();
		}
	}

	@Test
	public void guestIsSavedLocallyAndGoesToTheCityListOnAFirstRun() throws Exception {
		LoginHome home = loginHome();
		// Choosing guest saves a local user with id 235986, logs it in and closes the login home.
		home.guestText.performClick();
		settle();
		assertEquals("Guest", UserDao.getUserById(235986).firstName);
		assertEquals(235986, (int) SharedPrefController.getLoggedUserId());
		assertTrue(home.isFinishing());
		next(CitiesList.class);
	}

	@Test
	public void emailLoginShowsTheServerMessageThenLogsIn() throws Exception {
		LoginHome home = loginHome();
		home.signupEmailButton.performClick();
		LoginAuth auth = next(LoginAuth.class);
		auth.emailField.setText("bruno@mail.example");
		auth.passwordField.setText("bruno12");
		auth.loginButton.performClick();
		// The first password is wrong: the server's message appears as a toast and the screen
		// stays open.
		waitFor(() -> "Wrong e-mail or password.".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(auth.isFinishing());

		// With the right password the screen finishes, the user is stored, and the user's city
		// config (id 3) is loaded.
		auth.passwordField.setText("bruno123");
		auth.loginButton.performClick();
		waitFor(auth::isFinishing);
		assertEquals("Lima", loggedUser().lastName);
		assertEquals(3, Applic.getInstance().getCityConfig().id);
		next(PreferencesStepAct.class);
	}

	@Test
	public void registerMakesTheAccountAndLogsIn() throws Exception {
		LoginHome home = loginHome();
		home.registerButton.performClick();
		RegisterEmailForm form = next(RegisterEmailForm.class);
		// The nanoTime suffix gives a new address on each run; the later login shows that the
		// server keeps registered accounts.
		String email = "dora" + System.nanoTime() + "@mail.example";
		form.nameEdit.setText("Dora");
		form.lastNameEdit.setText("Reis");
		form.emailEdit.setText(email);
		form.passwordEdit.setText("dora12");
		form.registerButton.performClick();
		waitFor(form::isFinishing);
		User user = loggedUser();
		assertEquals(email, user.email);
		assertEquals("Reis", user.lastName);
		next(PreferencesStepAct.class);

		// the account is on the server: the same address can log in with its password
		LoginAuth auth = start(LoginAuth.class, new Intent(app, LoginAuth.class));
		auth.emailField.setText(email);
		auth.passwordField.setText("dora12");
		auth.loginButton.performClick();
		waitFor(auth::isFinishing);
	}

	@Test
	public void termsShowTheShippedPage() throws Exception {
		RegisterEmailForm form = start(RegisterEmailForm.class, new Intent(app, RegisterEmailForm.class));
		form.termsText.performClick();
		LoginTerms terms = next(LoginTerms.class);
		assertEquals("file:///android_asset/terms_and_conditions.htm", shadowOf(terms.webView).getLastLoadedUrl());
		// Also checks that the shipped asset itself holds the terms text, read as UTF-8.
		assertTrue(new String(terms.getAssets().open("terms_and_conditions.htm").readAllBytes(), "UTF-8").contains("Terms and conditions"));
		terms.closeButton.performClick();
		assertTrue(terms.isFinishing());
	}

	@Test
	public void passwordRecoveryAnswersForKnownAndUnknownAddresses() throws Exception {
		LoginAuth auth = start(LoginAuth.class, new Intent(app, LoginAuth.class));
		// Each pair is an address and the toast expected for it. The dialog must close after
		// either answer.
		for (String[] answer : new String[][] {{"ana@mail.example", "We sent the instructions to ana@mail.example."},
				{"nobody@mail.example", "No account uses nobody@mail.example."}}) {
			auth.forgotPasswordView.performClick();
			settle();
			Dialog dialog = ShadowDialog.getLatestDialog();
			((EditText) dialog.findViewById(ViewIds.widget_edit_email_edit_email)).setText(answer[0]);
			dialog.findViewById(ViewIds.widget_edit_email_buton_ok).performClick();
			waitFor(() -> answer[1].equals(ShadowToast.getTextOfLatestToast()));
			assertFalse(dialog.isShowing());
		}
	}

	@Test
	public void facebookLoginMakesTheServerUserAndSavesItLocally() throws Exception {
		// The test Facebook account signs in, and the server creates a new user with an id above
		// 4.
		clickFacebook(Robolectric.buildActivity(LoginHome.class, new Intent(app, LoginHome.class)).setup(), ViewIds.act_home_login_button_facebook2);
		waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
		User user = loggedUser();
		assertEquals("marta.exemplo@example.com", user.email);
		assertEquals("100000000000042", user.facebookId);
		assertTrue(user.id > 4);
		assertTrue(SharedPrefController.isFacebookLoggedIn());
		next(PreferencesStepAct.class);
	}

	@Test
	public void facebookLoginWithoutAConnectionClosesItsWaitDialogAndSaysSo() throws Exception {
		ActivityController<LoginHome> screen = Robolectric.buildActivity(LoginHome.class, new Intent(app, LoginHome.class)).setup();
		// With no active network, the login cannot reach the server. The wait dialog must close,
		// and an alert must stay showing.
		shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		clickFacebook(screen, ViewIds.act_home_login_button_facebook2);
		settle();
		assertFalse(screen.get().loginManager.progressDialog.isShowing());
		assertTrue(ShadowDialog.getLatestDialog().isShowing()); // the no-connection alert
	}

	@Test
	public void guestUpgradesWithFacebookFromTheSeparateLogin() throws Exception {
		signIn(235986, "Guest");
		// the guest's drawer has closed the Facebook session and cleared its token (LeftMenuHome.refreshHeader)
		Session.setActiveSession(new Session(app));
		FacebookHelper.logout();
		// what a guest gets on "Add place" (TordenoUtils.openAddPlace, openLogin)
		ActivityController<LoginSepareteNew> login = Robolectric.buildActivity(LoginSepareteNew.class, new Intent(app, LoginSepareteNew.class)).setup();
		clickFacebook(login, ViewIds.act_home_login_separete_button_facebook);
		waitFor(login.get()::isFinishing);
		assertEquals("You are logged in.", ShadowToast.getTextOfLatestToast());
		assertEquals("Marta", loggedUser().firstName);
		Intent preferences = shadowOf(app).getNextStartedActivity();
		assertEquals(PreferencesStepAct.class.getName(), preferences.getComponent().getClassName());
		// This extra tells the preferences step that it came from the separate login.
		assertTrue(preferences.getBooleanExtra("extra_separete_login", false));
	}

	@Test
	public void logoutFromTheProfileClearsTheUserAndGoesBackToTheLogin() throws Exception {
		signIn(2, "Ana");
		Activity profile = start(ActFragProfileV3.class, new Intent(app, ActFragProfileV3.class));
		ListView menu = (ListView) profile.findViewById(ViewIds.frag_prof_listview);
		// Log out is the last menu row. Its view is built from the adapter, so the test does not
		// depend on that row being laid out on screen.
		int last = menu.getCount() - 1;
		View row = menu.getAdapter().getView(last, null, menu);
		assertEquals("Log out", ((TextView) row.findViewById(ViewIds.widget_list_item_frag_profile_text_item)).getText().toString());
		menu.performItemClick(row, last, menu.getItemIdAtPosition(last));
		// Confirming the dialog logs the user out: the logged-in id becomes -1, and the city
		// config is cleared.
		ShadowDialog.getLatestDialog().findViewById(ViewIds.act_dialog_button_dialogOk).performClick();
		settle();
		assertEquals(-1, (int) SharedPrefController.getLoggedUserId());
		assertNull(Applic.getInstance().getCityConfig());
		assertTrue(profile.isFinishing());
		next(LoginHome.class);
	}
}
