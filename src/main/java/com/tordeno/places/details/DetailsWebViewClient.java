/*
 * Keeps the owning DetailsWebView's loading flag in step with the page: setLoadingState turns it
 * on while resources load and off once the page finishes or an error is reported, each callback
 * running the WebViewClient super method first.
 */
package com.tordeno.places.details;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * WebViewClient for the {@link DetailsWebView} that updates its loading state.
 */
public final class DetailsWebViewClient extends WebViewClient {

    final DetailsWebView webView;

    public DetailsWebViewClient(DetailsWebView webView) {
        this.webView = webView;
    }

	@Override
    public final void onLoadResource(WebView view, String url) {
        super.onLoadResource(view, url);
        // Fires once per resource, so the flag can be set on many times before a finish clears it.
        DetailsWebView.setLoadingState(webView, true);
    }

    @Override
    public final void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        DetailsWebView.setLoadingState(webView, false);
    }

    @Override
    public final void onReceivedError(WebView view, int errorCode,
            String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
        DetailsWebView.setLoadingState(webView, false);
    }
}
