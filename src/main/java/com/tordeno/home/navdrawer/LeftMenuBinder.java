/*
 * Attaches the left menu's click listeners to the views of a LeftMenuHome and loads the user's
 * Facebook photo through the shared image loader. The constructor attaches listeners immediately,
 * so the home's register, profile, options and email views must already be assigned when it runs.
 * loadUserPhoto clears the static retry flag shared with PhotoLoadListener before loading, so
 * every fresh photo request gets one retry through loadPhotoUrl.
 */
package com.tordeno.home.navdrawer;

import com.tordeno.Applic;
import com.tordeno.login.LoginManager;

public final class LeftMenuBinder {

    LeftMenuHome home;
    private com.nostra13.universalimageloader.core.ImageLoader imageLoader;
    private com.nostra13.universalimageloader.core.DisplayImageOptions displayOptions;

    public LeftMenuBinder(LeftMenuHome home) {
        this.home = home;
        this.imageLoader = com.nostra13.universalimageloader.core.ImageLoader.getInstance();
        com.nostra13.universalimageloader.core.DisplayImageOptions.Builder optionsBuilder = new com.nostra13.universalimageloader.core.DisplayImageOptions.Builder();
        // With memory and disc caching, a retry or repeated load of the same photo URL can reuse
        // an earlier download.
        optionsBuilder.cacheInMemory(true);
        optionsBuilder.cacheOnDisc(true);
        this.displayOptions = optionsBuilder.build();
        this.home.registerButton.setOnClickListener(new ComingSoonClickListener(this));
        this.home.profilePhotoContainer.setOnClickListener(new ProfileClickListener(this));
        this.home.optionsButton.setOnClickListener(new LogoutClickListener(this));
        this.home.signupEmailButton.setOnClickListener(new LoginClickListener(this));
    }

    public final void loadUserPhoto() {
        PhotoLoadListener.retried = false;
        loadPhotoUrl(LoginManager.truncateTo400(Applic.getInstance().getCityConfig().facebookId));
    }

    final void loadPhotoUrl(String url) {
        this.imageLoader.loadImage(url, this.displayOptions, new PhotoLoadListener(this));
    }
}
