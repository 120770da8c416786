/*
 * OK action of the failure dialog. It only dismisses the dialog, so the form stays filled in for
 * another attempt, and any exception is printed.
 */
package com.tordeno.places.add;

import android.view.View;

import com.tordeno.core.util.CustomDialog;

final class ErrorDialogClickListener implements View.OnClickListener
{
	final AddPlaceStep2Fragment owner;
	final CustomDialog dialog;

	ErrorDialogClickListener(AddPlaceStep2Fragment fragment, CustomDialog customDialog)
	{
		owner = fragment;
		dialog = customDialog;
	}
	@Override
	public final void onClick(View v)
	{
		try
		{
			dialog.dismiss();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}
}
