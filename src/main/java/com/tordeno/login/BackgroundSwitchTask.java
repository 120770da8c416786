/*
 * Advances the login background slideshow by one step. It sets slide-in and slide-out animations
 * on the home activity's image switcher, shows the drawable at home.slideIndex, and makes only the
 * matching one of four message texts visible. The slideIndex field on LoginHome holds the
 * slideshow's state: each run reads it and then increments it, and reaching 4 calls
 * LoginHome.onSlideshowFinished.
 */
package com.tordeno.login;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.tordeno.DrawableResources;

/**
 * Runnable that shows the next image in the activity background
 */
final class BackgroundSwitchTask implements Runnable {
	final BackgroundTimerTask task;
	
	BackgroundSwitchTask(BackgroundTimerTask task){
		this.task = task;
	}
	
	@Override
	public final void run() {
		final LoginHome home = task.home;
		try {
			int[] imageArray = {DrawableResources.login_bg_1,DrawableResources.login_bg_2,
					  DrawableResources.login_bg_3,DrawableResources.login_bg_4};

			Animation in = AnimationUtils.loadAnimation(home, android.R.anim.slide_in_left);
			Animation out = AnimationUtils.loadAnimation(home, android.R.anim.slide_out_right);

			home.imageSwitcher.setInAnimation(in);
			home.imageSwitcher.setOutAnimation(out);

			
			// slideIndex picks both the image here and the visible text in the switch below; valid
			// values are 0 to 3.
			home.imageSwitcher.setImageResource(imageArray[home.slideIndex]);
			switch (home.slideIndex){
				case 0:
					home.messageText1.setVisibility(View.VISIBLE);
					home.messageText2.setVisibility(View.GONE);
					home.messageText3.setVisibility(View.GONE);
					home.messageText4.setVisibility(View.GONE);
				break;
				case 1:
					home.messageText1.setVisibility(View.GONE);
					home.messageText2.setVisibility(View.VISIBLE);
					home.messageText3.setVisibility(View.GONE);
					home.messageText4.setVisibility(View.GONE);
				break;
				case 2:
					home.messageText1.setVisibility(View.GONE);
					home.messageText2.setVisibility(View.GONE);
					home.messageText3.setVisibility(View.VISIBLE);
					home.messageText4.setVisibility(View.GONE);
				break;
				case 3:
					home.messageText1.setVisibility(View.GONE);
					home.messageText2.setVisibility(View.GONE);
					home.messageText3.setVisibility(View.GONE);
					home.messageText4.setVisibility(View.VISIBLE);
				break;
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		// This runs even when the try block threw, so the index still advances. For example, after
		// index 3 is shown it becomes 4 and the slideshow ends.
		task.home.slideIndex++;
		if (task.home.slideIndex == 4){
			LoginHome.onSlideshowFinished(task.home);
		}
	}
}
