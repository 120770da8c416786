/*
 * The login landing activity, with an image switcher, four two-part highlighted messages and a
 * Facebook login button. onCreate finds the views, schedules a background timer task every 3.5
 * seconds and installs a LoginManager whose result callback also becomes the app's loadingState.
 * It then opens the Facebook session and calls startFacebookLogin at once. Session status reaches
 * this activity through sessionCallback only between onStart and onStop, and activity results are
 * forwarded to the Facebook session. On any resume where a city config exists, the activity
 * finishes.
 */
package com.tordeno.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.Spanned;
import android.view.View;
import android.widget.Button;
import android.widget.ImageSwitcher;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.actionbarsherlock.app.SherlockActivity;
import com.facebook.Session;
import com.facebook.widget.LoginButton;
import com.tordeno.Applic;
import com.tordeno.DrawableResources;
import com.tordeno.LayoutResources;
import com.tordeno.StringResourceIds;
import com.tordeno.ViewIds;
import com.tordeno.core.facebook.FacebookHelper;

import java.util.Timer;
import java.util.TimerTask;

public class LoginHome extends SherlockActivity {

    public Button signupEmailButton;
    public Button registerButton;
    public TextView guestText;
    public RelativeLayout backgroundLayout;
    TextView messageText2;
    TextView messageText3;
    TextView messageText4;
    TextView messageText1;
    ImageSwitcher imageSwitcher;
    private LoginButton facebookButton;
    private LoginLauncher launcher;
    LoginManager loginManager;
    private TimerTask rotateTask;
    /**
     * Cancelled in onDestroy; without that, the scheduled task would keep running after the
     * activity is gone.
     */
    private Timer timer = new Timer();
    /**
     * Created during construction on the main thread, so code run by the timer's background thread
     * can post UI work through it.
     */
    final Handler handler = new Handler();
    /**
     * The slide position is package-visible. The only shown code that changes it is
     * onSlideshowFinished, which resets it to 0.
     */
    int slideIndex = 0;
    /**
     * A single instance is created here so that onStop removes the same callback object that
     * onStart added.
     */
    private Session.StatusCallback sessionCallback = new FacebookSessionCallback(this);

    /**
     * Static helper that resets the given activity's slideIndex to 0 and returns that new value,
     * 0.
     */
    static int onSlideshowFinished(LoginHome loginHome) {
        loginHome.slideIndex = 0;
        return 0;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards the result to the Facebook session so that a Facebook login started from this
        // screen can complete.
        FacebookHelper.getOrOpenSession(this).onActivityResult(this, requestCode, resultCode, data);
    }

    protected void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
        // The saved session comes back to FacebookHelper.openSession in onCreate as
        // savedInstanceState when the activity is recreated.
        Session.saveSession(FacebookHelper.getOrOpenSession(this), bundle);
    }

    @Override
    protected void attachBaseContext(Context context) {
        // Calligraphy's context wrapper applies its configured fonts to the views inflated by this
        // activity.
        super.attachBaseContext(new uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper(context));
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutResources.activity_login_home);
        this.backgroundLayout = (RelativeLayout) findViewById(ViewIds.act_home_login_linear_bg);
        this.facebookButton = (LoginButton) findViewById(ViewIds.act_home_login_button_facebook2);
        this.facebookButton.setBackgroundResource(DrawableResources.button_facebook_selector);
        this.signupEmailButton = (Button) findViewById(ViewIds.act_home_login_button_signup_email);
        this.registerButton = (Button) findViewById(ViewIds.act_home_login_button_register);
        this.guestText = (TextView) findViewById(ViewIds.act_home_login_text_guest);
        this.imageSwitcher = (ImageSwitcher) findViewById(ViewIds.act_home_login_imageSwitcher);
        this.messageText1 = (TextView) findViewById(ViewIds.act_home_login_text_message);
        this.messageText2 = (TextView) findViewById(ViewIds.act_home_login_text_message2);
        this.messageText3 = (TextView) findViewById(ViewIds.act_home_login_text_message3);
        this.messageText4 = (TextView) findViewById(ViewIds.act_home_login_text_message4);
        this.imageSwitcher.setFactory(new BackgroundViewFactory(this));
        this.rotateTask = new BackgroundTimerTask(this);
        // The first run comes after 1 ms, then one every 3500 ms, on the Timer's own thread rather
        // than the UI thread.
        this.timer.schedule(this.rotateTask, 1, 3500);
        this.facebookButton.setVisibility(View.VISIBLE);
        this.guestText.setClickable(true);
        // Each message joins two string resources as HTML, part one in white and part two in a
        // second color. Message one puts a line break between the parts; the others use a space.
        Spanned htmlToTranslations = Html.fromHtml("<font color='#ffffff'>" + getString(StringResourceIds.login_home_msg1_p1) + "</font><br> <font color='#15f4ff'>" + getString(StringResourceIds.login_home_msg1_p2) + "</font>");
        this.messageText1.setText(htmlToTranslations, TextView.BufferType.SPANNABLE);
        htmlToTranslations = Html.fromHtml("<font color='#ffffff'>" + getString(StringResourceIds.login_home_msg2_p1) + "</font> <font color='#15f4ff'>" + getString(StringResourceIds.login_home_msg2_p2) + "</font>");
        this.messageText2.setText(htmlToTranslations, TextView.BufferType.SPANNABLE);
        htmlToTranslations = Html.fromHtml("<font color='#ffffff'>" + getString(StringResourceIds.login_home_msg3_p1) + "</font> <font color='#15f4ff'>" + getString(StringResourceIds.login_home_msg3_p2) + "</font>");
        this.messageText3.setText(htmlToTranslations, TextView.BufferType.SPANNABLE);
        htmlToTranslations = Html.fromHtml("<font color='#ffffff'>" + getString(StringResourceIds.login_home_msg4_p1) + "</font> <font color='#15f4ff'>" + getString(StringResourceIds.login_home_msg4_p2) + "</font>");
        this.messageText4.setText(htmlToTranslations, TextView.BufferType.SPANNABLE);
        // Only the first message starts visible; the other three start as GONE.
        this.messageText1.setVisibility(View.VISIBLE);
        this.messageText2.setVisibility(View.GONE);
        this.messageText3.setVisibility(View.GONE);
        this.messageText4.setVisibility(View.GONE);
        this.loginManager = new LoginManager(this, new LoginResultCallback(this));
        // The app-wide loadingState refers to the same callback that receives this screen's login
        // results.
        Applic.getInstance().loadingState = this.loginManager.loginCallback;
        this.facebookButton.setOnErrorListener(new FacebookErrorListener(this));
        this.facebookButton.setReadPermissions(FacebookHelper.permissions);
        this.facebookButton.setSessionStatusCallback(new EmptySessionCallback(this));
        this.launcher = new LoginLauncher(this);
        FacebookHelper.openSession(savedInstanceState, this, this.sessionCallback);
        // Called right after the session is opened, so an already open session proceeds at once.
        // Without an open session it only clears the Facebook logged-in flag.
        this.loginManager.startFacebookLogin();
    }

    @Override
    protected void onDestroy() {
        if (this.timer != null) {
            this.timer.cancel();
        }
        super.onDestroy();
    }

    protected void onResume() {
        super.onResume();
        if (Applic.getInstance().getCityConfig() != null) {
            // This check runs on every resume, including the first one after onCreate, so a city
            // config already present closes the screen straight away.
            finish();
        }
    }

    public void onStart() {
        super.onStart();
        // Paired with removeCallback in onStop, so session changes reach this activity only while
        // it is started.
        FacebookHelper.getOrOpenSession(this).addCallback(this.sessionCallback);
    }

    public void onStop() {
        super.onStop();
        FacebookHelper.getOrOpenSession(this).removeCallback(this.sessionCallback);
    }
}
