package com.tordeno.details;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.webkit.WebView;

import com.tordeno.AppTest;
import com.tordeno.R;
import com.tordeno.core.util.TordenoUtils;
import com.tordeno.explore.ExploreServicesActivity;
import com.tordeno.places.details.DetailsWebView;

import org.junit.Test;
import org.robolectric.Robolectric;

/** Job 24: a place's web page shown in the app, and the city's services page (the metro map). */
public class WebPagesTest extends AppTest {

	@Test
	public void webPagesLoadTheirAddresses() throws Exception {
		Activity host = Robolectric.buildActivity(Activity.class).setup().get();
		TordenoUtils.openWebPage(host, "www.mirante-tucano-4201.example");
		DetailsWebView page = next(DetailsWebView.class);
		assertEquals("http://www.mirante-tucano-4201.example", shadowOf((WebView) page.findViewById(R.id.act_site_webview)).getLastLoadedUrl());

		// The services page depends on the current city, so the city is set before the screen
		// opens. Rio de Janeiro gives its metro asset page.
		PlaceDetailsTest.chooseCity("Rio de Janeiro");
		TordenoUtils.openExploreServices(host);
		ExploreServicesActivity services = next(ExploreServicesActivity.class);
		assertEquals("file:///android_asset/city_rio_metro.html", shadowOf((WebView) services.findViewById(R.id.act_explore_services_webview)).getLastLoadedUrl());
	}
}
