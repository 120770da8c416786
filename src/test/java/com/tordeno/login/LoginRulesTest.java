/*
 * Checks the sign-in screens' rules by driving real activities under Robolectric and reading the
 * toasts they show. The e-mail register form, the e-mail sign-in form and the password recovery
 * dialog must each report one problem per click, in a fixed order. The Facebook sign-in reply
 * handler is fed server replies directly, and the tests check what it saves and what it shows. The
 * terms page must refuse paths that leave the asset folder. A remembered user must skip the
 * sign-in screen.
 */
package com.tordeno.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;

import com.facebook.Session;
import com.tordeno.AppTest;
import com.tordeno.ViewIds;
import com.tordeno.cities.CitiesList;
import com.tordeno.core.util.SharedPrefController;
import com.tordeno.home.navdrawer.LeftMenuHome;
import com.tordeno.login.authenticate.LoginAuth;
import com.tordeno.login.email.RegisterEmailForm;
import com.tordeno.login.terms.LoginTerms;
import com.tordeno.preferences.PreferencesStepAct;
import com.tordeno.resources.User;
import com.tordeno.resources.UserDao;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The rules the sign-in jobs rest on: form checks, the Facebook sign-in reply, the terms page, the next screen. */
public class LoginRulesTest extends AppTest {

	/**
	 * Serves as the context for every Intent here and as the object whose shadow reports the next
	 * started activity.
	 */
	private final Application app = RuntimeEnvironment.getApplication();

	/**
	 * Clears any Facebook session left active by an earlier test, so that each test begins with no
	 * session, as a new process would.
	 */
	@Before
	public void newProcess() {
		Session.setActiveSession(null);
	}

	/**
	 * Works only for checks that the click runs at once. A reply that arrives later must be
	 * awaited with waitFor instead, as the duplicate e-mail case below is.
	 */
	private static void submit(android.view.View button, String expectedToast) {
		button.performClick();
		assertEquals(expectedToast, ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void formsShowTheFirstProblemOfTheirInput() throws Exception {
		// Each click reports only the first problem, in this order: name, e-mail, e-mail format,
		// password, spaces. Each step fixes only the field that the last toast named.
		RegisterEmailForm form = start(RegisterEmailForm.class, new Intent(app, RegisterEmailForm.class));
		submit(form.registerButton, "The name is required.");
		form.nameEdit.setText("Dora");
		submit(form.registerButton, "The e-mail is required.");
		form.emailEdit.setText("ana@mail");
		submit(form.registerButton, "Enter a valid e-mail address.");
		form.emailEdit.setText("ana@mail.example");
		submit(form.registerButton, "The password is required.");
		form.passwordEdit.setText("ana 123");
		submit(form.registerButton, "The password cannot contain spaces.");
		form.passwordEdit.setText("ana123");
		// A well-formed form goes to the server, and the refusal arrives asynchronously. The form
		// must stay open and no user id may be stored; -1 means that no user is signed in.
		form.registerButton.performClick();
		waitFor(() -> "A user with this e-mail already exists.".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(form.isFinishing());
		assertEquals(-1, (int) SharedPrefController.getLoggedUserId());

		LoginAuth auth = start(LoginAuth.class, new Intent(app, LoginAuth.class));
		submit(auth.loginButton, "The e-mail is required.");
		auth.emailField.setText("ana@mail.example");
		submit(auth.loginButton, "The password is required.");
		auth.passwordField.setText("ana 123");
		submit(auth.loginButton, "The password cannot contain spaces.");

		// settle lets the dialog open first, so that getLatestDialog returns the recovery dialog
		// and not an earlier one.
		auth.forgotPasswordView.performClick();
		settle();
		Dialog recovery = ShadowDialog.getLatestDialog();
		submit(recovery.findViewById(ViewIds.widget_edit_email_buton_ok), "The e-mail is required.");
		((EditText) recovery.findViewById(ViewIds.widget_edit_email_edit_email)).setText("ana@mail");
		submit(recovery.findViewById(ViewIds.widget_edit_email_buton_ok), "Enter a valid e-mail address.");
		// A refused address must leave the dialog showing, so the user can correct it.
		assertTrue(recovery.isShowing());
	}

	@Test
	public void facebookSignInReplyIsSavedOrItsProblemShown() throws Exception {
		LoginHome home = start(LoginHome.class, new Intent(app, LoginHome.class));
		// Each pair is a reply and the toast it must cause. An e-mail error in data is shown as
		// the server sent it. An empty data map, or a null reply, falls back to the generic
		// failure message.
		String[][] refusals = {{"{status:0,data:{email:['This e-mail belongs to another account.']}}", "This e-mail belongs to another account."},
				{"{status:0,data:{}}", "The login failed. Please try again."}, {null, "The login failed. Please try again."}};
		for (String[] refusal : refusals) {
			// Resetting means a toast from the previous pair cannot satisfy this pair's check.
			ShadowToast.reset();
			new ServerResponseHandler(home.loginManager, home, new User(), null).onResult(refusal[0] == null ? null : new JSONObject(refusal[0]));
			assertEquals(refusal[1], ShadowToast.getTextOfLatestToast());
		}
		// None of the refusals may leave a signed-in user.
		assertEquals(-1, (int) SharedPrefController.getLoggedUserId());

		// A reply with status 1 is saved as user 77, built from data and its nested user_profile.
		new ServerResponseHandler(home.loginManager, home, new User(), null).onResult(new JSONObject(
				"{status:1,data:{id:77,email:'m@mail.example',first_name:'M',last_name:null,user_profile:{facebook_id:'9',picture_url:'none'}}}"));
		User saved = UserDao.getUserById(77);
		assertEquals("9", saved.facebookId);
		// A picture_url of 'none' is stored as null, not as that text.
		assertNull(saved.pictureUrl);
		assertEquals(77, (int) SharedPrefController.getLoggedUserId());
		assertTrue(SharedPrefController.isFacebookLoggedIn());
		// After a successful Facebook sign-in, the next screen must be the preferences step.
		next(PreferencesStepAct.class);
	}

	@Test
	public void termsLoadOnlyPagesInsideTheAssets() throws Exception {
		String terms = "file:///android_asset/terms_and_conditions.htm";
		// A null path falls back to the terms page, as do a parent-directory step and its
		// percent-encoded form. A path that climbs back inside the asset folder is loaded exactly
		// as given, without normalizing it.
		String[][] requests = {{null, terms}, {"../secret.htm", terms}, {"help/%2e%2e/%2e%2e/secret.htm", terms},
				{"help/../terms_and_conditions.htm", "file:///android_asset/help/../terms_and_conditions.htm"}};
		for (String[] request : requests) {
			LoginTerms page = start(LoginTerms.class, new Intent(app, LoginTerms.class).putExtra("loginTermsHtmlExtra", request[0]));
			assertEquals(request[1], shadowOf(page.webView).getLastLoadedUrl());
		}
	}

	@Test
	public void aRememberedUserSkipsTheLoginToTheCityListOnlyOnAFirstRun() throws Exception {
		// User 2 is stored as the remembered user, and the first-run flag has not been cleared yet
		// at this point.
		signIn(2, "Ana");
		// On a first run, LoginHome finishes itself at once and starts the city list instead of
		// showing sign-in.
		assertTrue(start(LoginHome.class, new Intent(app, LoginHome.class)).isFinishing());
		assertEquals(CitiesList.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());

		// Once the first run is over, the same remembered user goes straight to the side-menu
		// home.
		SharedPrefController.setFirstAppRun(false);
		start(LoginHome.class, new Intent(app, LoginHome.class));
		assertEquals(LeftMenuHome.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
	}
}
