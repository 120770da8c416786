package com.tordeno.places;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.actionbarsherlock.widget.SearchView;
import com.tordeno.Applic;
import com.tordeno.ViewIds;
import com.tordeno.home.navdrawer.BaseDrawerActivity;
import com.tordeno.home.navdrawer.LeftMenuHome;
import com.tordeno.places.details.PlacesDetailsV3;

import java.util.Arrays;

import org.junit.Test;

/** Job 16: a places list of one type in the drawer: loads and pages from the server, searches by name, opens details. */
public class PlacesListTest extends InCityTest {

	@Test
	public void attractionsPageSearchByNameAndOpenDetails() throws Exception {
		LeftMenuHome home = enterCity("Rio de Janeiro");
		PlacesListFragment list = openFromDrawer(home, BaseDrawerActivity.attractionsIndex);
		// the server sends 10 a page; the list asks for the next page as it shows the first
		waitFor(() -> names(list).size() == 12);

		list.optionsMenu.getItem(0).expandActionView();
		((SearchView) list.optionsMenu.getItem(0).getActionView()).setQuery("jardim lua", false);
		waitFor(() -> names(list).equals(Arrays.asList("Jardim Lua Cheia")));

		list.placesListView.getChildAt(0).findViewById(ViewIds.widget_item_place_linear_full_widget).performClick();
		PlacesDetailsV3 details = next(PlacesDetailsV3.class);
		assertEquals("Jardim Lua Cheia", Applic.getInstance().selectedPlace.name);
		assertTrue(details.getWindow().getDecorView().findViewById(ViewIds.act_places_details_v3_text_name).isShown());
	}
}
