package com.tordeno.core.util;

import android.app.Activity;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;

import com.tordeno.ViewIds;

/**
 * Buttons of the "location services disabled" alert (showRatingDialogWithListener). Both close
 * the dialog; OK then opens the system location settings so the user can turn a provider on.
 */
final class DialogButtonListener implements View.OnClickListener {
	final Activity activity;
	final CustomDialogHelper helper;

	DialogButtonListener(final Activity activity, final CustomDialogHelper helper) {
		this.activity = activity;
		this.helper = helper;
	}

	@Override
	public final void onClick(final View view) {
		helper.dialog.dismiss();
		if (view.getId() == ViewIds.act_dialog_button_dialogOk) {
			try {
				activity.startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
			} catch (Exception e) {
				TordenoUtils.logException(LogLevel.ERROR, TordenoUtils.logTag, e.getMessage(), e);
			}
		}
	}
}
