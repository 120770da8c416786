package com.tordeno.login.terms;

import android.net.Uri;
import android.os.Bundle;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.Button;

import com.actionbarsherlock.app.SherlockActivity;
import com.tordeno.LayoutResources;
import com.tordeno.ViewIds;
import com.tordeno.core.util.LogLevel;
import com.tordeno.core.util.TordenoUtils;

/**
 * The Class LoginTerms.
 * Simple {@link Activity} that shows an HTML file from the assets, terms_and_conditions.htm by default.
 */
public class LoginTerms extends SherlockActivity {

	/** The terms html. */
	private String termsHtml = "terms_and_conditions.htm";

	/** The web view. */
	public WebView webView;
	/** The close button. */
	public Button closeButton;

	/*
	 * (non-Javadoc)
	 * @see android.app.Activity#onCreate(android.os.Bundle)
	 */
	@Override
	protected void onCreate (Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Hides the status bar while the terms are shown.
		this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

		setContentView(LayoutResources.activity_login_terms);

		this.webView = (WebView) findViewById(ViewIds.act_login_terms_webview_terms); 
		this.closeButton = (Button) findViewById(ViewIds.act_login_terms_button_close);

		if (getIntent() != null && getIntent().getExtras() != null) {
			Bundle extras = getIntent().getExtras();
			String requestedHtml = extras.getString("loginTermsHtmlExtra");
			// The extra replaces the default file only when its path stays inside the assets
			// folder.
			if (isInsideAssets(requestedHtml)) {
				this.termsHtml = requestedHtml;
			}
		}

		this.closeButton.setOnClickListener(new CloseClickListener(this));

		try{  
			// The asset page is loaded with JavaScript enabled and zoom controls.
			this.webView.getSettings().setJavaScriptEnabled(true);
			this.webView.getSettings().setBuiltInZoomControls(true);
			this.webView.getSettings().setDefaultTextEncodingName("UTF-8");   
			webView.loadUrl("file:///android_asset/" + this.termsHtml);
		}catch(Exception e) {
			TordenoUtils.logException(LogLevel.ERROR, TordenoUtils.logTag, e.getMessage(), e);
			e.printStackTrace();
		}  
	}

	/**
	 * Checks that a relative asset path does not leave the assets folder.
	 *
	 * @param name the relative asset path
	 * @return true, if the path stays inside the assets folder
	 */
	private static boolean isInsideAssets(String name) {
		if (name == null) {
			return false;
		}
		// Percent-escapes are decoded first, so "%2e%2e" counts as "..". Backslashes are treated
		// as separators too.
		String path = Uri.decode(name).replace('\\', '/');
		int depth = 0;
		// Empty and "." segments leave the depth as it is. For example, "a/../../b" goes 1, 0, -1
		// and is rejected, while "docs/./t.htm" ends at 2 and is accepted.
		for (String part : path.split("/")) {
			if (part.equals("..")) {
				if (--depth < 0) {
					return false;
				}
			} else if (part.length() > 0 && !part.equals(".")) {
				depth++;
			}
		}
		return true;
	}
}
