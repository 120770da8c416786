package com.tordeno.core.util;

import android.app.Activity;
import android.app.Dialog;
import android.view.Window;

import com.tordeno.LayoutResources;

/**
 * Dialog in the app's own look: title, message and OK/Cancel buttons from the activity_dialog
 * layout, without the platform title bar. CustomDialogHelper binds its texts and buttons.
 */
public final class CustomDialog extends Dialog {

	public CustomDialog(final Activity activity) {
		super(activity);
		// The feature must be requested before the content view is set.
		this.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		this.setContentView(LayoutResources.activity_dialog);
	}
}
