/*
 * Receives the server's reply to a resource report, logs it, and shows a long success toast on the
 * details screen when the reply contains OK in any case.
 */
package com.tordeno.places.details;

import com.tordeno.core.util.TordenoUtils;
import com.tordeno.R;
import com.tordeno.core.util.LogLevel;

/**
 * Shows a confirmation once the server accepted a report.
 */
public final class ReportResultCallback implements com.tordeno.core.util.Callback {

	final com.tordeno.places.details.PlaceDetailsController panel;

	protected ReportResultCallback(PlaceDetailsController controller) {
		panel = controller;
	}

	@Override
	public final void onResult(Object result) {

		String resp = (String) result;

		try {

			TordenoUtils.logMessage(LogLevel.INFO, TordenoUtils.logTag, "-WanderlyReportResourceTask-" + resp);

			// Unlike the favorite reply, OK anywhere in the text counts here, not only an exact
			// OK. Null or other replies show nothing.
			if (resp != null && resp.toUpperCase().contains("OK")) {
				android.widget.Toast.makeText(panel.detailsView, panel.detailsView.getString(R.string.place_details_report_message_success),	android.widget.Toast.LENGTH_LONG).show();
			}
		}
		catch (Exception e) {
			e.printStackTrace();
		}
	}

}
