/*
 * Tests the OrderList sort picker in two ways. In the first, it is opened from a restaurants list,
 * a button is tapped, and the result is handed back by hand; the list must then reload in
 * non-increasing rating order. In the second, OrderList is started directly with different extras,
 * and each visible button is clicked in turn to see which buttons each caller gets and which
 * result code each one finishes with.
 */
package com.tordeno.places;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.tordeno.ViewIds;
import com.tordeno.filter.OrderList;
import com.tordeno.home.navdrawer.BaseDrawerActivity;
import com.tordeno.home.navdrawer.LeftMenuHome;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** Job 17: the sort picker (OrderList) for places lists and trip lists. */
public class SortTest extends InCityTest {

	@Test
	public void sortingByRatingReordersTheList() throws Exception {
		LeftMenuHome home = enterCity("Rio de Janeiro");
		PlacesListFragment list = openFromDrawer(home, BaseDrawerActivity.restaurantsIndex);
		waitFor(() -> names(list).size() == 12);

		list.sortLayout.performClick();
		OrderList order = next(OrderList.class);
		order.findViewById(ViewIds.act_order_list_bt_1).performClick();
		// Robolectric does not return the picker's result by itself, so its request intent and
		// result code go back to the home screen without a data intent.
		shadowOf(home).receiveResult(order.getIntent(), shadowOf(order).getResultCode(), null);
		// A row count of 12 alone could still match the old list, so the wait also needs the top
		// rating to be 9.4.
		waitFor(() -> names(list).size() == 12 && ratings(list).get(0) == 9.4f);
		List<Float> ratings = ratings(list);
		// Pairs are compared one by one: 9.4, 9.1, 9.1 passes, and 9.1, 9.4 fails at index 1.
		for (int i = 1; i < ratings.size(); i++) {
			assertEquals("rating order at " + i, true, ratings.get(i - 1) >= ratings.get(i));
		}
	}

	/** Each list gets only the orders it knows, and each button answers its own code. */
	@Test
	public void orderButtonsFitTheList() throws Exception {
		// The extras decide which buttons are visible: places type 2 gets three orders, type 5
		// gets two, type 3 gets price and hotel ranking, and the trip-list flag gets the three
		// trip orders. Each code is the result that its button sets.
		assertEquals("[Rating 12, Reviews 14, Distance 15]", shown(new Intent().putExtra("actual_place", 2)));
		assertEquals("[Rating 12, Reviews 14]", shown(new Intent().putExtra("actual_place", 5)));
		assertEquals("[Price 13, Hotel ranking 19]", shown(new Intent().putExtra("actual_place", 3)));
		assertEquals("[Latest 16, Most visited 17, Most replanned 18]", shown(new Intent().putExtra("trip_list_order", true)));
	}

	/**
	 * Ratings are read in adapter order, so the list mirrors the order shown on screen.
	 */
	static List<Float> ratings(PlacesListFragment list) {
		List<Float> ratings = new ArrayList<>();
		for (int i = 0; i < list.listController.adapter.getCount(); i++) {
			ratings.add(list.listController.adapter.getPlace(i).getRating());
		}
		return ratings;
	}

	/** The buttons the picker shows, each with the result it finishes with. */
	private static String shown(Intent extras) throws Exception {
		List<String> shown = new ArrayList<>();
		// new Intent(extras) carries over the given extras, and setClass points the intent at
		// OrderList.
		OrderList order = start(OrderList.class, new Intent(extras).setClass(RuntimeEnvironment.getApplication(), OrderList.class));
		// The buttons are the children of the first child of the full layout, so only that level
		// is scanned.
		ViewGroup buttons = (ViewGroup) ((ViewGroup) order.findViewById(ViewIds.act_order_list_linear_full)).getChildAt(0);
		for (int i = 0; i < buttons.getChildCount(); i++) {
			Button button = (Button) buttons.getChildAt(i);
			// Hidden buttons are skipped. The result code is read right after each click, so every
			// entry pairs a button with the code its own click set.
			if (button.getVisibility() == View.VISIBLE) {
				button.performClick();
				shown.add(button.getText() + " " + shadowOf(order).getResultCode());
			}
		}
		return shown.toString();
	}
}
