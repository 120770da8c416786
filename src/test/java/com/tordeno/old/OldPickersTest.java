/*
 * Drives the older place screens in Robolectric: every test signs in a new user through
 * OldHomeTest.newUserIn, starts a screen, acts on its views, then checks what the screen hands
 * back through its result, the shared Applic instance or its own views. Screens here read and
 * leave state on Applic (selectedPlace, selectedResources, orderItems), so a test sets those
 * fields before starting the screen that reads them. tapTarget finds what a tap on a label
 * reaches, open builds an intent from key/value string pairs, and firstRow finds a ViewPager page
 * by where it lies on screen.
 */
package com.tordeno.old;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.tordeno.AppTest;
import com.tordeno.Applic;
import com.tordeno.ViewIds;
import com.tordeno.explore.MetroImageView;
import com.tordeno.filter.FilterList_old;
import com.tordeno.places.PlacesListSelectionAct_OLD;
import com.tordeno.places.details.PlacesDetailsV3;
import com.tordeno.places.photo.PlacesPhotoBigSizeOLD;
import com.tordeno.places.photo.PlacesPhotoGalleryOLD;
import com.tordeno.resources.AttractionTable;
import com.tordeno.resources.ImageTable;
import com.tordeno.resources.Place;
import com.tordeno.resources.RestaurantTable;

import java.util.ArrayList;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** Job 38: the old place picker, filter list, gallery and big photo, metro map and comments. */
public class OldPickersTest extends AppTest {

	/** The shown view with this text, or its nearest clickable parent: what a tap on the text reaches. */
	static View tapTarget(View view, String text) {
		// An invisible or gone view is skipped with its whole subtree, so a label on a hidden page
		// or tab is never matched.
		if (view.getVisibility() != View.VISIBLE) {
			return null;
		}
		// The whole text must match, so "Save" does not match "Save all".
		if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
			// Climbs to the first clickable ancestor, because the label itself often leaves clicks
			// to its row; the walk relies on some ancestor being clickable.
			while (!view.isClickable()) {
				view = (View) view.getParent();
			}
			return view;
		}
		// Depth first in child order, so the first visible match wins; for a view that is not a
		// group the loop does not run.
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			View found = tapTarget(((ViewGroup) view).getChildAt(i), text);
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	/**
	 * Extras come as key, value pairs, so ("FILTER_TYPE", "restaurant_type_extra") puts one string
	 * extra; the count must be even, since extras[i + 1] is read for each key.
	 */
	static <T extends Activity> T open(Class<T> type, String... extras) throws InterruptedException {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), type);
		for (int i = 0; i < extras.length; i += 2) {
			intent.putExtra(extras[i], extras[i + 1]);
		}
		return start(type, intent);
	}

	/**
	 * Ticks the first place on each of the picker's two tabs and checks that Save leaves exactly
	 * those ids, in tick order, in Applic's selectedResources.
	 */
	@Test
	public void oldPlacePickerHandsBackThePlacesTickedOnItsTabs() throws Exception {
		OldHomeTest.newUserIn(4);
		PlacesListSelectionAct_OLD picker = open(PlacesListSelectionAct_OLD.class);
		ViewPager pager = (ViewPager) picker.findViewById(ViewIds.act_places_list_sel_viewpager);
		// Both pages must show rows before any tick, since the pager lays out a neighbouring page
		// beside the current one.
		waitFor(() -> firstRow(pager, 0) != null && firstRow(pager, 1) != null);
		ArrayList<Integer> ticked = new ArrayList<>();
		for (int tab = 0; tab < 2; tab++) { // attractions, then restaurants
			// The tab header is clicked before the list is read, so the pager moves to that page
			// as it would for a user.
			picker.findViewById(tab == 0 ? ViewIds.act_places_list_sel_linear_tab_1 : ViewIds.act_places_list_sel_linear_tab_2).performClick();
			ListView list = firstRow(pager, tab);
			// The id is read from the adapter before the tick, so the expected list does not
			// depend on what the tick does.
			ticked.add(((Place) list.getAdapter().getItem(0)).id);
			list.getChildAt(0).findViewById(ViewIds.widget_item_place_check_select).performClick();
		}
		// The hundreds digit tells the tables apart in this data: attraction 4201 gives 4201 / 100
		// = 42 and 42 % 10 = 2, restaurant 4101 gives 1.
		assertEquals(2, ticked.get(0) / 100 % 10); // an attraction
		assertEquals(1, ticked.get(1) / 100 % 10); // a restaurant

		tapTarget(picker.getWindow().getDecorView(), "Save").performClick();
		assertTrue(picker.isFinishing());
		ArrayList<Integer> ids = new ArrayList<>();
		for (Place place : Applic.getInstance().selectedResources) {
			ids.add(place.id);
		}
		// ArrayList equality also compares order, so the saved places must come back attraction
		// first, then restaurant.
		assertEquals(ticked, ids);
	}

	/** The list of the pager's page at this position, once it shows a row (pages lie side by side). */
	private static ListView firstRow(ViewPager pager, int position) {
		// Pages are placed side by side, each one pager width wide: in a 1080-pixel pager, page 1
		// has left 1080. A page of zero width is not laid out yet and is passed over.
		for (int i = 0; i < pager.getChildCount(); i++) {
			View page = pager.getChildAt(i);
			if (page.getWidth() > 0 && page.getLeft() == position * pager.getWidth()) {
				ListView list = page.findViewById(ViewIds.act_places_list_listview_places);
				// Stays null until the list has a row view, so callers can poll it with waitFor.
				return list != null && list.getChildCount() > 0 ? list : null;
			}
		}
		return null;
	}

	/**
	 * With only Fast food ticked, Apply returns that type's id, and a second opening of the screen
	 * shows the same ticks.
	 */
	@Test
	public void oldFilterListReturnsTheTickedTypesAndKeepsThemForNextTime() throws Exception {
		// The splash is started and hasAllLists awaited first, since that start is what fills the
		// lists this screen reads; six rows are expected.
		start(com.tordeno.Splash.class, new Intent(RuntimeEnvironment.getApplication(), com.tordeno.Splash.class));
		waitFor(() -> Applic.getInstance().hasAllLists()); // the start loads the restaurant types
		OldHomeTest.newUserIn(4);
		FilterList_old filter = open(FilterList_old.class, "FILTER_TYPE", "restaurant_type_extra");
		assertEquals(6, filter.listView.getAdapter().getCount());
		filter.noneButton.performClick();
		// Goes through the list's item-click listener at position 2; the id handed back is 3, so
		// positions and type ids differ.
		filter.listView.performItemClick(null, 2, 2); // Fast food
		filter.applyButton.performClick();
		// The type list ends with result code 1 and the ticked ids under "IDS".
		assertEquals(1, shadowOf(filter).getResultCode());
		assertEquals(java.util.Arrays.asList(3), shadowOf(filter).getResultIntent().getIntegerArrayListExtra("IDS"));

		// A fresh screen must read the earlier choice back: position 0 unticked after None,
		// position 2 ticked.
		FilterList_old again = open(FilterList_old.class, "FILTER_TYPE", "restaurant_type_extra");
		assertFalse(((com.tordeno.filter.FilterItem) again.listView.getAdapter().getItem(0)).checked);
		assertTrue(((com.tordeno.filter.FilterItem) again.listView.getAdapter().getItem(2)).checked);
	}

	/**
	 * The order list allows one choice and depends on actual_place: 3 offers three orders, 2 a
	 * list whose third entry has item id 4.
	 */
	@Test
	public void oldOrderListKeepsOneChoiceAndOffersThePlaceTypesOwnOrders() throws Exception {
		OldHomeTest.newUserIn(4);
		Intent hotels = new Intent(RuntimeEnvironment.getApplication(), FilterList_old.class)
				.putExtra("FILTER_TYPE", "restaurant_order_extra").putExtra("actual_place", 3);
		FilterList_old order = start(FilterList_old.class, hotels);
		assertEquals(3, order.listView.getAdapter().getCount()); // distance, popular, price
		// With a single choice the select-all button is hidden.
		assertEquals(View.INVISIBLE, order.allButton.getVisibility());
		order.listView.performItemClick(null, 2, 2);
		order.applyButton.performClick();
		// Result code 4 here, against 1 for the type list, with the id 2 of the row at position 2.
		assertEquals(4, shadowOf(order).getResultCode());
		assertEquals(java.util.Arrays.asList(2), shadowOf(order).getResultIntent().getIntegerArrayListExtra("IDS"));

		// The order items left by the first screen are cleared before the second starts, which
		// expects a different list.
		Applic.getInstance().orderItems = null;
		Intent attractions = new Intent(RuntimeEnvironment.getApplication(), FilterList_old.class)
				.putExtra("FILTER_TYPE", "restaurant_order_extra").putExtra("actual_place", 2);
		FilterList_old other = start(FilterList_old.class, attractions);
		assertEquals(4, ((com.tordeno.filter.FilterItem) other.listView.getAdapter().getItem(2)).itemId); // reviews
		other.applyButton.performClick(); // untouched, the order still counts as chosen
		// Apply with no tap returns [3], not the id 4 at position 2, so a default order is already
		// ticked when the screen opens.
		assertEquals(java.util.Arrays.asList(3), shadowOf(other).getResultIntent().getIntegerArrayListExtra("IDS"));
	}

	@Test
	public void oldGalleryShowsThePlacesPhotosAndOpensOneBig() throws Exception {
		OldHomeTest.newUserIn(4);
		// The place gets the images of resource 4201 in its reviews field and is left in
		// selectedPlace, where the gallery reads it.
		Place place = (Place) AttractionTable.getInstance().findById(4201); // as the old details screen keeps it
		place.reviews = ImageTable.getInstance().getImagesForResource(4201);
		Applic.getInstance().selectedPlace = place;
		PlacesPhotoGalleryOLD gallery = start(PlacesPhotoGalleryOLD.class,
				new Intent(RuntimeEnvironment.getApplication(), PlacesPhotoGalleryOLD.class).putExtra("TYPE_EXTRA", 2));
		LinearLayout photos = gallery.photoContainer;
		// One thumbnail per image, two for this place; each is tagged with its image id, and the
		// tap passes that id on.
		assertEquals(2, photos.getChildCount());
		assertNotNull(((ImageView) photos.getChildAt(0)).getDrawable());
		assertEquals(place.reviews.get(1).id, photos.getChildAt(1).getTag()); // each thumbnail its own photo

		photos.getChildAt(1).performClick();
		// The thumbnail tap starts the big-photo screen with the city id and the tagged image id
		// as int extras.
		PlacesPhotoBigSizeOLD big = next(PlacesPhotoBigSizeOLD.class);
		assertEquals(4, big.getIntent().getIntExtra("city_id_extra", 0));
		assertEquals(photos.getChildAt(1).getTag(), big.getIntent().getIntExtra("image_id_extra", -1));
		// Close is pressed only once the loading label is gone, so the screen is checked with its
		// photo in.
		waitFor(() -> big.findViewById(ViewIds.act_places_photo_big_size_text_loading).getVisibility() == View.GONE); // the photo is in
		big.findViewById(ViewIds.act_places_photo_big_size_button_close).performClick();
		assertTrue(big.isFinishing());
	}

	/**
	 * The metro screen shows its title and has a drawable set in its touch image view.
	 */
	@Test
	public void metroMapShowsItsImage() throws Exception {
		OldHomeTest.newUserIn(3);
		MetroImageView metro = open(MetroImageView.class);
		assertEquals("Metro map", metro.getSupportActionBar().getTitle().toString());
		assertNotNull(((ImageView) metro.findViewById(ViewIds.act_image_view_touch)).getDrawable());
	}

	@Test
	public void placeDetailsListTheCommentsRows() throws Exception {
		OldHomeTest.newUserIn(4);
		Applic.getInstance().selectedPlace = (Place) RestaurantTable.getInstance().findById(4101); // as a list row tap leaves it
		PlacesDetailsV3 details = start(PlacesDetailsV3.class,
				new Intent(RuntimeEnvironment.getApplication(), PlacesDetailsV3.class).putExtra("TYPE_EXTRA", 1));
		// The comments list sits in a fragment added after start, so it is waited for before the
		// cast.
		waitFor(() -> details.findViewById(ViewIds.frag_people_comments_listview) != null);
		ListView comments = (ListView) details.findViewById(ViewIds.frag_people_comments_listview);
		// settle lets the list lay out its rows; before that getChildCount can be zero.
		settle();
		assertEquals(2, comments.getChildCount()); // both rows the fragment lists are on screen
		// The name is read from the row view itself, so this checks what is drawn rather than the
		// adapter's data.
		assertEquals("---", ((TextView) comments.getChildAt(1).findViewById(ViewIds.widget_list_item_people_comm_text_name)).getText().toString());
	}
}
