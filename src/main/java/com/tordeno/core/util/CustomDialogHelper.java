package com.tordeno.core.util;

import android.app.Activity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.tordeno.ViewIds;

/**
 * Binds the title, message and buttons of a CustomDialog. Until a listener is set, each shown
 * button only dismisses the dialog.
 */
public final class CustomDialogHelper {

	/**
	 * The title and message views of the dialog.
	 */
	public static final class DialogViews {
		public TextView titleText;
		public TextView messageText;
	}

	public final CustomDialog dialog;
	public final DialogViews views = new DialogViews();
	private final Button okButton;
	private final Button cancelButton;

	/**
	 * One-button form: only OK is shown.
	 */
	public CustomDialogHelper(final Activity activity, final CustomDialog dialog) {
		this(dialog, false);
	}

	/**
	 * Two-button form: OK and Cancel are shown. The byte only selects this form.
	 */
	public CustomDialogHelper(final Activity activity, final CustomDialog dialog, final byte withCancel) {
		this(dialog, true);
	}

	private CustomDialogHelper(final CustomDialog dialog, final boolean showCancel) {
		this.dialog = dialog;
		views.titleText = (TextView) dialog.findViewById(ViewIds.act_dialog_textView_dialogTitle);
		views.messageText = (TextView) dialog.findViewById(ViewIds.act_dialog_textView_dialog_message);
		okButton = (Button) dialog.findViewById(ViewIds.act_dialog_button_dialogOk);
		cancelButton = (Button) dialog.findViewById(ViewIds.act_dialog_button_dialogCancel);
		cancelButton.setVisibility(showCancel ? View.VISIBLE : View.GONE);
		View.OnClickListener dismissListener = new DismissClickListener(this);
		okButton.setOnClickListener(dismissListener);
		cancelButton.setOnClickListener(dismissListener);
	}

	public final void setTitleAndMessage(final int titleId, final int messageId) {
		views.titleText.setText(titleId);
		views.messageText.setText(messageId);
	}

	public final void setOkListener(final View.OnClickListener listener) {
		okButton.setOnClickListener(listener);
	}

	public final void setCancelListener(final View.OnClickListener listener) {
		cancelButton.setOnClickListener(listener);
	}

	/**
	 * One listener for both buttons; it tells them apart by view id.
	 */
	public final void setListener(final View.OnClickListener listener) {
		okButton.setOnClickListener(listener);
		cancelButton.setOnClickListener(listener);
	}

	public final void setOkText(final int textId) {
		okButton.setText(textId);
	}

	public final void setCancelText(final int textId) {
		cancelButton.setText(textId);
	}

	/**
	 * Default action of both buttons.
	 */
	static final class DismissClickListener implements View.OnClickListener {
		final CustomDialogHelper helper;

		DismissClickListener(final CustomDialogHelper helper) {
			this.helper = helper;
		}

		@Override
		public final void onClick(final View view) {
			helper.dialog.dismiss();
		}
	}
}
