/*
 * Mirrors the seek bar's progress into the owning item's value label on every change, whether from
 * the user or from code; progress 7 shows "7".
 */
package com.tordeno.profile;

import android.widget.SeekBar;

final class WhatLikeToDoSeekListener implements SeekBar.OnSeekBarChangeListener {

	final WhatLikeToDoItemView owner;
	
	WhatLikeToDoSeekListener(WhatLikeToDoItemView owner) {
		this.owner = owner;
	}
	
	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
		
	}
	
	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
		
	}
	
	@Override
	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
		this.owner.valueText.setText(String.valueOf(progress));
	}
}
