/*
 * Plays the shared fade animation on the clicked block view when it is tapped; the click does
 * nothing else.
 */
package com.tordeno.profile;

import android.view.View;

import com.tordeno.core.util.TordenoUtils;

final class Block1ClickListener implements View.OnClickListener {

	final ProfilePresenter presenter;
	
	Block1ClickListener(ProfilePresenter presenter) {
		this.presenter = presenter;
	}
	
	@Override
	public void onClick(View v) {
		v.startAnimation(TordenoUtils.fadeAnimation);
	}
}
