/*
 * Receives the PlaceAddTask result and turns it into a dialog. A reply with an id counts as
 * success and gets a dialog whose OK listener builds and opens the new place. A null result, or a
 * reply without an id, gets an error dialog that only dismisses itself.
 */
package com.tordeno.places.add;

import com.tordeno.StringResourceIds;
import com.tordeno.core.util.Callback;
import com.tordeno.core.util.CustomDialog;
import com.tordeno.core.util.CustomDialogHelper;
import com.tordeno.core.util.LogLevel;
import com.tordeno.core.util.TordenoUtils;

import org.json.JSONObject;

public final class SaveResultCallback implements Callback
{
	final AddPlaceStep2Fragment owner;

	protected SaveResultCallback(AddPlaceStep2Fragment fragment)
	{
		owner = fragment;
	}
	
	@Override
	public final void onResult(Object result)
	{
		// The result must be a JSONObject or null; any other type fails this cast.
		JSONObject json = (JSONObject) result;
		if (json != null)
		{
			TordenoUtils.logMessage(LogLevel.INFO, TordenoUtils.logTag, json.toString());
			// Only the presence of id is checked here. Its value is parsed later by buildPlace,
			// when OK is tapped.
			if (json.has("id"))
			{
				final CustomDialog dialog = new CustomDialog(owner.getActivity());
				CustomDialogHelper dialogHelper = new CustomDialogHelper(owner.getActivity(), dialog);
				dialogHelper.setTitleAndMessage(StringResourceIds.add_new_place_step_title, StringResourceIds.add_new_place_step2_sucess_message);
				dialogHelper.setOkListener(new ConfirmDialogClickListener(owner, json, dialog));
				dialog.show();							
			}
			else
			{
				final CustomDialog dialog = new CustomDialog(owner.getActivity());
				CustomDialogHelper dialogHelper = new CustomDialogHelper(owner.getActivity(), dialog);
				dialogHelper.setTitleAndMessage(StringResourceIds.add_new_place_step_title, StringResourceIds.add_new_place_step2_error_message);
				dialogHelper.setOkListener(new ErrorDialogClickListener(owner, dialog));
				dialog.show();
			}
		}
		else
		{
			// A null result shows the same error dialog as a reply without an id.
			final CustomDialog dialog = new CustomDialog(owner.getActivity());
			CustomDialogHelper dialogHelper = new CustomDialogHelper(owner.getActivity(), dialog);
			dialogHelper.setTitleAndMessage(StringResourceIds.add_new_place_step_title, StringResourceIds.add_new_place_step2_error_message);
			dialogHelper.setOkListener(new ErrorDialogClickListener(owner, dialog));
			dialog.show();
		}
	}	
}
