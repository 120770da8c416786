/*
 * Creates a one-day trip of user 3, checks that the server holds it as not public, then opens it
 * in the saved-trip editor. The share menu item is found by its title. The test waits for the
 * post-success toast, then expects the server to report the trip as public.
 */
package com.tordeno.trips.list;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.tordeno.StringResourceIds;
import com.tordeno.trips.TripTest;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** Job 33: sharing a saved trip makes it public on the server and posts it through the Facebook stand-in. */
public class ShareTripTest extends TripTest {

	@Test
	public void sharingMakesTheTripPublicAndReportsThePost() throws Exception {
		signIn(3, "Bruno");
		chooseRio();
		int id = createTrip(3, 1, "Shared trip " + System.nanoTime());
		assertFalse(plan(id, 3).getJSONObject("trip").getBoolean("public"));
		TripListOLD editor = openSavedTrip(id);

		com.actionbarsherlock.view.MenuItem share = null;
		// If several items carry the share title, the last one is kept.
		for (int i = 0; i < editor.optionsMenu.size(); i++) {
			if (editor.getString(StringResourceIds.places_details_text_share).equals(editor.optionsMenu.getItem(i).getTitle())) {
				share = editor.optionsMenu.getItem(i);
			}
		}
		editor.onOptionsItemSelected(share);
		waitFor(() -> editor.getString(StringResourceIds.facebook_post_sucess).equals(ShadowToast.getTextOfLatestToast()));
		assertTrue(plan(id, 3).getJSONObject("trip").getBoolean("public"));
	}
}
