/*
 * Shows a local HTML page from the app's assets in a WebView for ExploreServicesActivity. The page
 * name defaults to index.html and is replaced by the EXTRA_HTML_NAME argument whenever arguments
 * exist. onCreateView then enables JavaScript and zoom, and attaches a ServicesWebViewClient that
 * toggles the activity's progress spinner.
 */
package com.tordeno.explore;

import com.tordeno.CityHelper;
import com.tordeno.core.util.TordenoUtils;
import android.annotation.SuppressLint;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.tordeno.LayoutResources;
import com.tordeno.ViewIds;
import com.tordeno.core.util.LogLevel;

@SuppressLint("NewApi")
public final class ServicesWebViewFragment extends Fragment {

	/**
	 * Kept when the fragment has no arguments; an argument bundle without the key sets it to null.
	 */
	private String htmlPage = "index.html";
	public WebView webView;
	
	@Override
    public final void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
    }
	
	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		if (getArguments() != null) {
			this.htmlPage = getArguments().getString(ExploreServicesActivity.EXTRA_HTML_NAME);
		}
		View ret = inflater.inflate(LayoutResources.frag_explore_services_webview, container, false);
		
		webView = (WebView) ret.findViewById(ViewIds.act_explore_services_webview);
        // Set before any loadUrl call so the spinner updates from the first resource on.
        webView.setWebViewClient(new ServicesWebViewClient(this));

		try {       // tentando colocar a página
			// All settings and loading share one try, so any failure is logged and the view is
			// returned without a page.
			webView.getSettings().setJavaScriptEnabled(true);
			webView.getSettings().setSupportZoom(true);
			webView.getSettings().setBuiltInZoomControls(true); 
			webView.getSettings().setDefaultTextEncodingName("utf-8");

			/* seta zoom para as tabelas nos servicos */
			if(this.htmlPage.contains("tabela")) {
				// Page names containing tabela get single-column layout, overview mode and a wide
				// viewport, the same three settings the metro branch below applies.
				webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
				webView.getSettings().setLoadWithOverviewMode(true);
		        webView.getSettings().setUseWideViewPort(true);
			}
			
			// Both branches load the asset path prefix joined with htmlPage; the metro branch only
			// adds the layout settings, which a tabela page already has either way.
			if(CityHelper.hasMetroMap()) {
				// deixar metrô full screen
				webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);	
				webView.getSettings().setLoadWithOverviewMode(true);
				webView.getSettings().setUseWideViewPort(true);	
				webView.loadUrl("file:///android_asset/" + this.htmlPage);	
			} else {
				webView.loadUrl("file:///android_asset/" + this.htmlPage);	
			}
			
		} catch (Exception e) {
			TordenoUtils.logException(LogLevel.ERROR, TordenoUtils.logTag, e.getMessage(), e);
			e.printStackTrace();
		}
		return ret;
	}
	
}
