/*
 * Activity holding the email registration form. onCreate inflates the layout, stores its views in
 * public fields and then builds a RegisterEmailController, whose click listeners read those
 * fields. The controller has to come last because its constructor uses registerButton and
 * termsText, which are set only after the findViewById calls. onDestroy cancels the controller's
 * register task, and the action bar home item closes the screen.
 */
package com.tordeno.login.email;

import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.TextView.BufferType;

import com.actionbarsherlock.app.SherlockActivity;
import com.actionbarsherlock.view.MenuItem;
import com.actionbarsherlock.view.Window;
import com.tordeno.LayoutResources;
import com.tordeno.StringResourceIds;
import com.tordeno.ViewIds;
import com.tordeno.core.util.TordenoUtils;

/**
 * The Class RegisterEmailForm.<br />
 * In this {@link Activity}, the user can register himself introducing manually his name, last
 * name, email direction and password.
 */
public class RegisterEmailForm extends SherlockActivity {

	/** The email controller. */
	public RegisterEmailController emailController;
	/** The name edit. */
	public EditText nameEdit;
	/** The last name edit. */
	public EditText lastNameEdit;
	/** The email edit. */
	public EditText emailEdit;
	/** The password edit. */
	public EditText passwordEdit;
	/** The terms text. */
	public TextView termsText;
	/** The register button. */
	public Button registerButton;

	/*
	 * (non-Javadoc)
	 * @see android.app.Activity#attachBaseContext(android.content.Context)
	 */
	@Override
	protected void attachBaseContext(Context newBase) {
		// The base context is wrapped in the Calligraphy library's context wrapper before the
		// Activity uses it, so view inflation in this screen goes through that wrapper.
		super.attachBaseContext(new uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper(newBase));
	}

	/*
	 * (non-Javadoc)
	 * @see com.actionbarsherlock.app.SherlockActivity#onCreate(android.os.Bundle)
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Android requires window features to be requested before setContentView, which is why
		// this call comes before the layout is set.
		requestWindowFeature(Window.FEATURE_INDETERMINATE_PROGRESS); 
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setDisplayShowHomeEnabled(true);
		getSupportActionBar().setDisplayShowTitleEnabled(false);
		// The indeterminate progress spinner is enabled but hidden until something shows it.
		setSupportProgressBarIndeterminateVisibility(false);  

		setContentView(LayoutResources.activity_login_email_form);

		nameEdit = (EditText) findViewById(ViewIds.act_login_email_edit_name);
		lastNameEdit = (EditText) findViewById(ViewIds.act_login_email_edit_last_name);
		emailEdit = (EditText) findViewById(ViewIds.act_login_email_edit_email);
		passwordEdit = (EditText) findViewById(ViewIds.act_login_email_edit_password);
		registerButton = (Button) findViewById(ViewIds.act_login_email_button_register);
		this.termsText = (TextView) findViewById(ViewIds.act_login_email_text_contract_terms);

		TordenoUtils.restrictInput(emailEdit);	

		// The terms sentence is built from three string resources, with the middle part given a
		// different font color from the other two.
		String htmlText = "<font color='#ffffff'>" + 
				getString(StringResourceIds.login_email_text_terms1) +
				"</font> <font color='#15f4ff'>" +
				getString(StringResourceIds.login_email_text_terms2) +
				"</font> <font color='#ffffff'>" +
				getString(StringResourceIds.login_email_text_terms3) +
				"</font>";
		// Html.fromHtml turns the font tags into color spans, and SPANNABLE keeps them in the
		// TextView's text.
		this.termsText.setText(Html.fromHtml(htmlText), BufferType.SPANNABLE);
		// Making the text clickable lets the TermsClickListener, attached later by the controller,
		// receive clicks.
		this.termsText.setClickable(true);
		
		// This must stay after the findViewById calls, because the controller constructor calls
		// setOnClickListener on registerButton and termsText.
		this.emailController = new RegisterEmailController(this);
	}

	/*
	 * (non-Javadoc)
	 * @see android.app.Activity#onDestroy()
	 */
	@Override
	protected void onDestroy() {
		// registerTask is null until a click passes validation, and it is whatever the click
		// listener last stored.
		TordenoUtils.cancelTask(this.emailController.registerTask);
		super.onDestroy();
	}

	/*
	 * (non-Javadoc)
	 * @see com.actionbarsherlock.app.SherlockActivity#onOptionsItemSelected(com.actionbarsherlock.view.MenuItem)
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case android.R.id.home:
			finish();
			break;
		default:
			break;
		}
		// Returns true for every item, including items that are not handled.
		return true;
	};
}
