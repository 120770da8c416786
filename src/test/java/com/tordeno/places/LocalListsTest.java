package com.tordeno.places;

import static org.junit.Assert.assertEquals;

import com.tordeno.Applic;
import com.tordeno.ViewIds;
import com.tordeno.core.util.TordenoUtils;
import com.tordeno.home.navdrawer.BaseDrawerActivity;
import com.tordeno.home.navdrawer.LeftMenuHome;
import com.tordeno.resources.Accommodation2;
import com.tordeno.resources.AccommodationDao;
import com.tordeno.resources.Attraction;
import com.tordeno.resources.Nightlife;
import com.tordeno.resources.Place;
import com.tordeno.resources.Restaurant;
import com.tordeno.resources.Tour;

import org.junit.Test;

/** The lists of a city kept offline come from the shipped database, each type from its own table. */
public class LocalListsTest extends InCityTest {

	@Test
	public void eachListTypeLoadsItsOwnTable() throws Exception {
		LeftMenuHome home = enterCity("Rio de Janeiro");
		Applic.getInstance().useCache = false; // as the home loader leaves it for a city kept offline
		assertLocal(openFromDrawer(home, BaseDrawerActivity.restaurantsIndex), Restaurant.class);
		assertLocal(openFromDrawer(home, BaseDrawerActivity.attractionsIndex), Attraction.class);
		assertLocal(openFromDrawer(home, BaseDrawerActivity.nightlifeIndex), Nightlife.class);
		assertLocal(openFromDrawer(home, BaseDrawerActivity.toursIndex), Tour.class);
		TordenoUtils.openPlacesList(home, 3, false, -1, null);
		PlacesListActFrag hotels = next(PlacesListActFrag.class);
		assertLocal((PlacesListFragment) hotels.getSupportFragmentManager().findFragmentById(ViewIds.container), Accommodation2.class);
	}

	/** A hotel read from its table and saved again keeps its type (3301 is of type 2). */
	@Test
	public void aHotelSavedAgainKeepsItsType() throws Exception {
		AccommodationDao hotels = AccommodationDao.getInstance();
		hotels.open();
		hotels.update(hotels.findById(3301));
		assertEquals(2, ((Accommodation2) hotels.findById(3301)).typeAccommodation);
		hotels.close();
	}

	private static void assertLocal(PlacesListFragment list, Class<? extends Place> type) throws InterruptedException {
		waitFor(() -> names(list).size() > 0);
		assertEquals(12, names(list).size()); // all of the city's, in one go
		for (int i = 0; i < 12; i++) {
			assertEquals(type, list.listController.adapter.getPlace(i).getClass());
			assertEquals(3, list.listController.adapter.getPlace(i).cityId);
		}
	}
}
