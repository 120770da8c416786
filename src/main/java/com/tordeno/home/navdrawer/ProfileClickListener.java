/*
 * On click, shows a new ProfileFragment in the home activity, plays the shared fade animation on
 * the profile photo container and records a Menu/Profile analytics event.
 */
package com.tordeno.home.navdrawer;

import android.view.View;

import com.tordeno.core.util.Analytics;
import com.tordeno.core.util.TordenoUtils;
import com.tordeno.profile.ProfileFragment;

final class ProfileClickListener implements View.OnClickListener {

    final LeftMenuBinder binder;

    ProfileClickListener(LeftMenuBinder binder) {
        this.binder = binder;
    }

    public final void onClick(View view) {
        ProfileFragment profileFragment = new ProfileFragment();
        this.binder.home.showFragment(profileFragment);
        this.binder.home.profilePhotoContainer.startAnimation(TordenoUtils.fadeAnimation);
        Analytics.trackEvent(this.binder.home, "Tordeno", "Menu", "Profile");
    }
}
