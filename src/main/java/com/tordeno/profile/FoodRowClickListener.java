package com.tordeno.profile;

import android.view.View;

/**
 * A tap anywhere on the row flips each control present. item.checked follows through
 * FoodCheckedChangeListener or FoodToggleClickListener.
 */
final class FoodRowClickListener implements View.OnClickListener {

	final FoodThatLikeItemView item;
	
	FoodRowClickListener(final FoodThatLikeItemView i) {
		item = i;
	}
	
	@Override
	public final void onClick(final View v) {
		if (item.checkBox != null) {
			item.checkBox.setChecked(!item.checkBox.isChecked());
		}
		
		if (item.toggle != null) {
			item.toggle.performClick();
		}
	}
}
