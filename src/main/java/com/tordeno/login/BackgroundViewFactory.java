/*
 * Supplies the views for the login background image switcher. Each makeView call creates a new
 * ImageView on the application context that fills its FrameLayout parent.
 */
package com.tordeno.login;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ViewSwitcher;

final class BackgroundViewFactory implements ViewSwitcher.ViewFactory {

	final LoginHome home;
	
	BackgroundViewFactory(LoginHome home){
		this.home = home;
	}
	
	@Override
	public final View makeView() {
        ImageView imageView = new ImageView(home.getApplicationContext());
        // Center-crop keeps each slide's aspect ratio and trims any overflow instead of stretching
        // the image.
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.setLayoutParams(new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT));
        return imageView;
    }
	
}
