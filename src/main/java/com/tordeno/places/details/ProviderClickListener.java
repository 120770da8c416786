/*
 * Click handler for a provider link in a WidgetPriceDetailsLayout: each click fades the tapped
 * view, opens the stored URL through TordenoUtils.openWebPage, then records analytics events by
 * account state and provider code.
 */
package com.tordeno.places.details;

import android.app.Activity;
import android.view.View;

import com.tordeno.Applic;
import com.tordeno.core.util.Analytics;
import com.tordeno.core.util.LogLevel;
import com.tordeno.core.util.TordenoUtils;

/**
 * Listener for click on accommodation provider
 *
 */
final class ProviderClickListener implements View.OnClickListener {

    ProviderClickListener(
            WidgetPriceDetailsLayout widgetPriceDetailsLayout,
            Activity activity, String strUrl, String provider) {
        this.layout = widgetPriceDetailsLayout;
        this.activity = activity;
        this.source = strUrl;
        this.provider = provider;
    }

    final WidgetPriceDetailsLayout layout;
    final Activity activity;
    final String source;
    final String provider;

    @Override
    public final void onClick(View v) {

        v.startAnimation(TordenoUtils.fadeAnimation);

        // The page opens before any tracking, so a tracking failure cannot stop it.
        TordenoUtils.openWebPage(activity, source);

        try {

            if (Applic.getInstance().hasUnsupportedAccount()) {

                Analytics.trackEvent(activity, "Accommodations",
                        "Detail", "No-login-Bookings");
            }

            // Provider codes are matched exactly and case-sensitively: BOOKING sends two events
            // and VIATOR one, any other code sends none, and a null provider throws here and is
            // only logged.
            if (provider.equals("BOOKING")) {

                Analytics.trackEvent(activity,
                        "app-" + Applic.getInstance().getPackageName(),
                        "accommodations", "Booking.com");
                Analytics.trackEvent(activity, "Accommodations",
                        "Detail", "Booking.com");
            }

            if (provider.equals("VIATOR")) {

                Analytics.trackEvent(activity, "Accommodations", "Detail",
                        "Viator.com");
            }

        } catch (Exception e) {
            TordenoUtils.logMessage(LogLevel.ERROR, TordenoUtils.logTag, e
                    .getMessage());
        }
    }
}
