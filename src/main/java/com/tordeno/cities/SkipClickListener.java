/*
 * Skips the intro on tap by handing off to CitiesIntroController.skipIntro.
 */
package com.tordeno.cities;

import android.view.View;

final class SkipClickListener implements View.OnClickListener {
	final CitiesIntroController controller;
	SkipClickListener(CitiesIntroController c) {
		controller = c;
	}
	
	@Override
	public final void onClick(View v) {
		controller.skipIntro();
	}
}
