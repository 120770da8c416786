package com.tordeno.login.authenticate;

import android.content.Context;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.tordeno.LayoutResources;
import com.tordeno.ViewIds;
import com.tordeno.core.tasks.RecoverPasswordTask;
import com.tordeno.core.util.Callback;
import com.tordeno.core.util.TordenoUtils;
import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

/**
 * Email and password login form. It is also the callback that starts a password recovery request
 * for an email string it is given.
 */
public class LoginAuth extends SherlockFragmentActivity implements Callback {
	
	/**
	 * Task that comprobate if account exist and send email to the recoveryAccount 
	 */
	private RecoverPasswordTask authTask;
	
    @Override
	protected void attachBaseContext(Context newBase) {
		// Every context lookup in this activity goes through CalligraphyContextWrapper, which wraps the base context.
		super.attachBaseContext(new CalligraphyContextWrapper(newBase));
	}
    
    String email = null;
	
	@Override
	public final void onResult(Object value) {
		String result = (String) value;
		// A null result starts no request.
		if (result != null){
			AuthResultCallback callback = new AuthResultCallback(this);
			// The address is kept so AuthResultCallback can show it in its messages.
			email=result;
			// Any running recovery request is cancelled first, so only the latest one reports
			// back.
			TordenoUtils.cancelTask(authTask);
			authTask = new RecoverPasswordTask(this, callback,result);
			authTask.execute();
		}
	}
	
	/**
	 * Created in onCreate only after the views are found, because its constructor attaches click
	 * listeners to loginButton and forgotPasswordView.
	 */
	public LoginAuthHelper helper;
	
	//the email field on the form that store the email 
	public EditText emailField;
		
	//the password field on the form that store the password
	public EditText passwordField;
	
	//The button that make the username authentication
	public Button loginButton;
		
	//The TextView that reset the password on click action
	public TextView forgotPasswordView;
	
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
		// We set the progress bar (indeterminate progress feature)
		requestWindowFeature(5L);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setDisplayShowHomeEnabled(true);
		getSupportActionBar().setDisplayShowTitleEnabled(true);
		setSupportProgressBarIndeterminateVisibility(false);
		// An empty title leaves only the up arrow and the progress indicator in the bar.
		getSupportActionBar().setTitle("");
    	//the view to set on the screen
        setContentView(LayoutResources.activity_login_auth);
        //the email that store the user to authentication
        emailField = (EditText) findViewById(ViewIds.act_login_auth_edit_email);
        //the password to authenticate the user
        passwordField = (EditText)findViewById(ViewIds.act_login_auth_edit_password);
        //to make the authentication
        loginButton = (Button)findViewById(ViewIds.act_login_auth_button_login);
        //to recover / reset passoword
        forgotPasswordView = (TextView)findViewById(ViewIds.act_auth_button_forgot_password);
        //restrict the email field input
        TordenoUtils.restrictInput(emailField);
        //An helper, where variables and methods to login
        helper = new LoginAuthHelper(this);
        
        emailField.requestFocus();
        
    }
    
	@Override
	protected void onDestroy() {
		// Cancels both the login task and the recovery task before the activity goes away.
		TordenoUtils.cancelTask(helper.loginTask);
		TordenoUtils.cancelTask(authTask);
		super.onDestroy();
	}
    
    @Override
	public boolean onOptionsItemSelected(
			final com.actionbarsherlock.view.MenuItem item) {
		switch (item.getItemId()) {
		// case is Up
		case android.R.id.home:
			// Up simply closes this form and returns to the previous screen.
			finish();
			break;
		default:
			break;
		}
		// Every item is reported as handled, including ones not matched above.
		return true;
	}
}
