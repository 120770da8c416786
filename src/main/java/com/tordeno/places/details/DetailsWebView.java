package com.tordeno.places.details;

import android.content.Context;
import android.os.Bundle;
import android.view.Window;
import android.webkit.WebView;

import com.actionbarsherlock.app.SherlockActivity;
import com.actionbarsherlock.view.MenuItem;
import com.tordeno.LayoutResources;
import com.tordeno.ViewIds;
import com.tordeno.explore.ExploreServicesActivity;

/**
 * Shows, inside the app, the web page whose full URL TordenoUtils.openWebPage passes in the
 * EXTRA_HTML_NAME extra. The action bar spinner runs while the page loads.
 */
public class DetailsWebView extends SherlockActivity {

	@Override
	protected void attachBaseContext(Context newBase) {
		super.attachBaseContext(new uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper(newBase));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Window features must be requested before setContentView.
		requestWindowFeature(Window.FEATURE_INDETERMINATE_PROGRESS);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setHomeButtonEnabled(true);
		setSupportProgressBarIndeterminateVisibility(false);
		setContentView(LayoutResources.activity_details_webview);

		WebView webView = (WebView) findViewById(ViewIds.act_site_webview);
		webView.setWebViewClient(new DetailsWebViewClient(this));
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setBuiltInZoomControls(true);
		if (getIntent() != null && getIntent().getExtras() != null) {
			webView.loadUrl(getIntent().getExtras().getString(ExploreServicesActivity.EXTRA_HTML_NAME));
		}
	}

	/**
	 * Shows the action bar spinner while the page is loading and hides it when it is done.
	 */
	static void setLoadingState(DetailsWebView activity, boolean loading) {
		activity.setSupportProgressBarIndeterminateVisibility(loading);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Up closes the page.
		if (item.getItemId() == android.R.id.home) {
			finish();
		}
		return true;
	}
}
