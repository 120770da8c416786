/*
 * Drives the two-step add-place flow through its fragments' own fields and buttons, then checks
 * what the server stored. Each test first chooses the city through PlaceDetailsTest.chooseCity and
 * signs in, opens the add screen with TordenoUtils.openAddPlace from a bare host activity, and
 * takes the AddNewPlaceAct it started. Step 1 holds the photo, name, street and number; its next
 * button puts AddPlaceStep2Fragment into R.id.container, and step 2's finish button ends with a
 * dialog holding an OK button. The place is then read back from the server's API, searched by a
 * name unique to the run.
 */
package com.tordeno.details;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.location.Location;
import android.net.Uri;
import android.widget.TextView;

import com.tordeno.AppTest;
import com.tordeno.Applic;
import com.tordeno.R;
import com.tordeno.core.util.TordenoUtils;
import com.tordeno.login.LoginSepareteNew;
import com.tordeno.places.add.AddNewPlaceAct;
import com.tordeno.places.add.AddPlaceStep1Fragment;
import com.tordeno.places.add.AddPlaceStep2Fragment;
import com.tordeno.places.details.PlacesDetailsV3;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Job 23: adding a place, its photo picked and its address geocoded, then its details. */
public class AddPlaceTest extends AppTest {

	@Test
	public void aPlaceIsAddedWithItsPhotoAndItsDetailsOpen() throws Exception {
		PlaceDetailsTest.chooseCity("Porto Alegre");
		signIn(2, "Ana");
		// A plain Activity built by Robolectric is enough as the host, since only the intent that
		// openAddPlace starts is used afterwards.
		TordenoUtils.openAddPlace(Robolectric.buildActivity(Activity.class).setup().get(), 2);
		AddNewPlaceAct add = next(AddNewPlaceAct.class);
		// Step 1 is whatever fragment the activity has placed in R.id.container at this point.
		AddPlaceStep1Fragment step1 = (AddPlaceStep1Fragment) add.getSupportFragmentManager().findFragmentById(R.id.container);

		step1.addPhotoLayout.performClick();
		// The photo area starts an ACTION_PICK for a result; the test answers it itself instead of
		// launching another app.
		Intent pick = shadowOf(add).getNextStartedActivityForResult().intent;
		assertEquals(Intent.ACTION_PICK, pick.getAction());
		File photo = new File(add.getCacheDir(), "river.png");
		// A PNG from the app's own drawables is copied into the cache directory so the picked Uri
		// points at a real image file.
		Files.copy(new File("src/main/res/drawable/no_image_square.png").toPath(), photo.toPath());
		// Answering with RESULT_OK and the file's Uri is what an image picker returns; settle then
		// lets the photo load.
		shadowOf(add).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
		settle();
		// Once a photo is set, the "add photo" prompt is no longer shown.
		assertFalse(step1.addPhotoText.isShown());

		// The nano time makes the name unique per run, so the search below finds only this run's
		// place.
		String name = "Mirante " + System.nanoTime();
		step1.nameEdit.setText(name);
		step1.streetEdit.setText("Travessa da Garoa");
		step1.numberEdit.setText("700");
		step1.nextButton.performClick();
		// The switch to step 2 happens only after step 1 has passed validation, so the test waits
		// for the fragment in the container to change type.
		waitFor(() -> add.getSupportFragmentManager().findFragmentById(R.id.container) instanceof AddPlaceStep2Fragment);
		AddPlaceStep2Fragment step2 = (AddPlaceStep2Fragment) add.getSupportFragmentManager().findFragmentById(R.id.container);
		// Step 2 joins street, number and the chosen city into one line, e.g. "Travessa da Garoa",
		// "700" and Porto Alegre give "Travessa da Garoa, 700, Porto Alegre".
		assertEquals("Travessa da Garoa, 700, Porto Alegre", step2.mapAddressText.getText().toString());
		assertTrue(step2.mapLayout.isShown());
		step2.phoneEdit.setText("+55 51 5555-0700");
		step2.siteEdit.setText("www.mirante.example");
		step2.aboutEdit.setText("A viewpoint over the river");
		step2.finishButton.performClick();
		// The dialog counts as ready only once its OK button exists, since the latest dialog may
		// be some other dialog until saving ends.
		waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.act_dialog_button_dialogOk) != null);
		Dialog done = ShadowDialog.getLatestDialog();
		assertEquals("Your place was added.", ((TextView) done.findViewById(R.id.act_dialog_textView_dialog_message)).getText().toString());
		done.findViewById(R.id.act_dialog_button_dialogOk).performClick();

		// Pressing OK opens the details of the new place, whose "place added" bar shows once its
		// data is in.
		PlacesDetailsV3 details = next(PlacesDetailsV3.class);
		waitFor(() -> details.placeAddedBar.isShown());
		assertEquals(name, details.nameText.getText().toString());
		assertEquals("A viewpoint over the river", details.descriptionText.getText().toString());
		assertTrue(details.userNameText.getText().toString().startsWith("Ana"));
		waitFor(() -> details.getSupportFragmentManager().findFragmentById(R.id.act_places_details_v3_frame_top) != null); // its photo
		int id = Applic.getInstance().selectedPlace.id;
		String stored = server("GET", "/recursos/api/attractions/?city_id=4&search_text=" + Uri.encode(name), null);
		// The address was geocoded: the stored latitude is printed starting with -30.0.
		assertTrue(stored, stored.contains("Travessa da Garoa, 700") && stored.contains("www.mirante.example") && stored.contains("\"latitude\":-30.0"));
		// The photo is checked by the name the server gives it, derived from the place id: for id
		// 57 the list must contain "photo_571".
		assertTrue(server("GET", "/recursos/api/photos/" + id + "/", null).contains("photo_" + (id * 10 + 1)));
	}

	@Test
	public void aGuestSignsInFirstAndEachStepStopsAtItsFirstWrongField() throws Exception {
		PlaceDetailsTest.chooseCity("Porto Alegre");
		Activity host = Robolectric.buildActivity(Activity.class).setup().get();
		signIn(235986, "Guest");
		TordenoUtils.openAddPlace(host, 4);
		// With id 235986, openAddPlace sends the user to the login screen instead of the add
		// screen.
		assertEquals(LoginSepareteNew.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());

		signIn(2, "Ana");
		Location here = new Location("gps");
		here.setLatitude(-30.0301);
		here.setLongitude(-51.2302);
		// A last known location is set so the fill-location button has a position to put in.
		Applic.getInstance().lastLocation = here;
		TordenoUtils.openAddPlace(host, 4);
		AddNewPlaceAct add = next(AddNewPlaceAct.class);
		AddPlaceStep1Fragment step1 = (AddPlaceStep1Fragment) add.getSupportFragmentManager().findFragmentById(R.id.container);
		// Each press of next reports only the first empty field, in the order name, street,
		// number.
		step1.nextButton.performClick();
		assertEquals("Enter the name of the place.", ShadowToast.getTextOfLatestToast());
		String name = "Bar do Cais " + System.nanoTime();
		step1.nameEdit.setText(name);
		// The number is filled here so that the street is the only empty field left for the next
		// check.
		step1.numberEdit.setText("12");
		step1.nextButton.performClick();
		assertEquals("Enter the street.", ShadowToast.getTextOfLatestToast());
		step1.streetEdit.setText("Rua Sete Ventos");
		// Clearing the number makes it the only field still wrong.
		step1.numberEdit.setText("");
		step1.nextButton.performClick();
		assertEquals("Enter the number.", ShadowToast.getTextOfLatestToast());
		step1.numberEdit.setText("12");
		assertTrue(step1.fillLocationButton.isShown());
		// The button fills in the position set above; the test then checks that exact position in
		// the stored place.
		step1.fillLocationButton.performClick();
		step1.nextButton.performClick();
		settle();

		AddPlaceStep2Fragment step2 = (AddPlaceStep2Fragment) add.getSupportFragmentManager().findFragmentById(R.id.container);
		step2.siteEdit.setText("not a site");
		step2.emailEdit.setText("bar@");
		// Both the site and the e-mail are wrong, yet only the site is reported, so step 2 also
		// stops at its first wrong field.
		step2.finishButton.performClick();
		assertEquals("The website address is not valid.", ShadowToast.getTextOfLatestToast());
		step2.siteEdit.setText("bar-do-cais.example");
		step2.finishButton.performClick();
		assertEquals("The e-mail address is not valid.", ShadowToast.getTextOfLatestToast());
		step2.emailEdit.setText("bar@cais.example");
		step2.finishButton.performClick();
		waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.act_dialog_button_dialogOk) != null);
		String stored = server("GET", "/recursos/api/nightlife/?city_id=4&search_text=" + Uri.encode(name), null);
		// The stored coordinates are exactly the ones set as the last location, which shows the
		// fill-location button supplied them.
		assertTrue(stored, stored.contains("\"latitude\":-30.0301,\"longitude\":-51.2302") && stored.contains("bar@cais.example"));
	}
}
