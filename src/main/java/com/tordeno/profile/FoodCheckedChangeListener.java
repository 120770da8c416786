/*
 * Copies a food row's checkbox state into FoodThatLikeItemView.checked whenever it changes,
 * including changes made by setChecked or by a tap on the row.
 */
package com.tordeno.profile;

import android.widget.CompoundButton;

final class FoodCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {

	final FoodThatLikeItemView item;
	
	FoodCheckedChangeListener(final FoodThatLikeItemView i) {
		item = i;
	}
	
	@Override
	public final void onCheckedChanged(final CompoundButton buttonView, final boolean isChecked) {
		item.checked = isChecked;
	}
}
