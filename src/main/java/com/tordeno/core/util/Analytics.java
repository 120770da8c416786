package com.tordeno.core.util;

import android.content.Context;

/**
 * Analytics event log. No analytics service is built into this app, so each event is only
 * written to the log.
 */
public final class Analytics {

	public static void trackEvent(final Context context, final String category, final String action, final String label) {
		TordenoUtils.logMessage(LogLevel.INFO, TordenoUtils.logTag, "Analytics event: " + category + " / " + action + " / " + label);
	}
}
