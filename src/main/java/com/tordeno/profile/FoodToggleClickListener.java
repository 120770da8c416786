/*
 * Copies the food row's toggle state into item.checked after each click, including the clicks that
 * the row listener makes through performClick.
 */
package com.tordeno.profile;

import android.view.View;

final class FoodToggleClickListener implements View.OnClickListener {

	final FoodThatLikeItemView item;
	
	FoodToggleClickListener(final FoodThatLikeItemView i) {
		item = i;
	}
	
	@Override
	public final void onClick(final View v) {
		item.checked = item.toggle.isChecked();
	}
}
