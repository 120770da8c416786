package com.tordeno.home.navdrawer;

import com.tordeno.Applic;
import com.tordeno.login.LoginManager;

public final class LeftMenuBinder {

    LeftMenuHome home;
    private com.b.a.b.f imageLoader;
    private com.b.a.b.d_2 displayOptions;

    /**
     * Binds the four menu views to their listeners. The views on home must already be found, or
     * these calls throw.
     */
    public LeftMenuBinder(LeftMenuHome home) {
        this.home = home;
        this.imageLoader = com.b.a.b.f.a();
        com.b.a.b.e_2 optionsBuilder = new com.b.a.b.e_2();
        optionsBuilder.e = true;
        optionsBuilder.f = true;
        this.displayOptions = optionsBuilder.a();
        this.home.comingSoonView.setOnClickListener(new ComingSoonClickListener(this));
        this.home.profileView.setOnClickListener(new ProfileClickListener(this));
        this.home.logoutView.setOnClickListener(new LogoutClickListener(this));
        this.home.loginView.setOnClickListener(new LoginClickListener(this));
    }

    /**
     * Loads the photo at size 400 for the Facebook id in the current city config, which must not
     * be null here.
     */
    public final void loadUserPhoto() {
        loadPhotoUrl(LoginManager.truncateTo400(Applic.getInstance().getCityConfig().facebookId));
    }

    final void loadPhotoUrl(String str) {
        this.imageLoader.a(str, this.displayOptions, new PhotoLoadListener(this));
    }
}
