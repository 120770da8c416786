/*
 * A separate login activity with an up button, a Facebook login button and buttons for email login
 * and registration. Its onCreate follows the same order as LoginHome: it creates a LoginManager
 * with this screen's own result callback, makes that callback the app's loadingState, opens the
 * Facebook session and tries startFacebookLogin at once. The session callback is registered only
 * while the activity is started, and activity results are passed to the Facebook session.
 * onDestroy clears loadingState again.
 */
package com.tordeno.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;

import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.actionbarsherlock.view.MenuItem;
import com.facebook.Session;
import com.facebook.widget.LoginButton;
import com.tordeno.Applic;
import com.tordeno.DrawableResources;
import com.tordeno.LayoutResources;
import com.tordeno.StringResourceIds;
import com.tordeno.ViewIds;
import com.tordeno.core.facebook.FacebookHelper;

public class LoginSepareteNew extends SherlockFragmentActivity {

    public LoginButton facebookButton;
    public Button signupEmailButton;
    public Button registerButton;
    LoginManager loginManager;
    private Session.StatusCallback sessionCallback = new SeparateFacebookSessionCallback(this);

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        FacebookHelper.getOrOpenSession(this).onActivityResult(this, requestCode, resultCode, data);
    }

    protected void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
        Session.saveSession(FacebookHelper.getOrOpenSession(this), bundle);
    }

    @Override
    protected void attachBaseContext(Context context) {
        super.attachBaseContext(new uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper(context));
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set first; once it is true, LeftMenuLoginHandler no longer opens preferences after a
        // successful login.
        Applic.separateLoginShown = true;
        // Window features have to be requested before setContentView, as Android requires.
        requestWindowFeature(5L);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(true);
        setSupportProgressBarIndeterminateVisibility(false);
        setTitle(StringResourceIds.login_separete_title);
        setContentView(LayoutResources.activity_login_separete);
        this.facebookButton = (LoginButton) findViewById(ViewIds.act_home_login_separete_button_facebook);
        this.facebookButton.setBackgroundResource(DrawableResources.button_facebook_selector);
        this.signupEmailButton = (Button) findViewById(ViewIds.act_home_login_separete_button_signup_email);
        this.registerButton = (Button) findViewById(ViewIds.act_home_login_separete_button_register);
        this.loginManager = new LoginManager(this, new SeparateLoginResultCallback(this));
        Applic.getInstance().loadingState = this.loginManager.loginCallback;
        this.facebookButton.setOnErrorListener(new SeparateFacebookErrorListener(this));
        this.facebookButton.setReadPermissions(FacebookHelper.permissions);
        this.facebookButton.setSessionStatusCallback(new SeparateEmptySessionCallback(this));
        FacebookHelper.openSession(savedInstanceState, this, this.sessionCallback);
        // Runs before the email and register listeners are attached; with an already open session,
        // login proceeds immediately.
        this.loginManager.startFacebookLogin();
        this.signupEmailButton.setOnClickListener(new SeparateOpenLoginAuthListener(this));
        this.registerButton.setOnClickListener(new SeparateOpenRegisterListener(this));
    }

    @Override
    protected void onDestroy() {
        // Clears the app-wide loadingState that onCreate set to this screen's callback.
        Applic.getInstance().loadingState = null;
        super.onDestroy();
    }

    protected void onStart() {
        super.onStart();
        FacebookHelper.getOrOpenSession(this).addCallback(this.sessionCallback);
    }

    public void onStop() {
        super.onStop();
        FacebookHelper.getOrOpenSession(this).removeCallback(this.sessionCallback);
    }

    public boolean onOptionsItemSelected(MenuItem menuItem) {
        if (menuItem.getItemId() == android.R.id.home) {
            finish();
        }
        // Every menu item is reported as handled, but only the home (up) item closes the screen.
        return true;
    }
}
