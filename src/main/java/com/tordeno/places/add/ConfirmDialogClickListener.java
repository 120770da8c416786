package com.tordeno.places.add;

import android.view.View;

import com.tordeno.Applic;
import com.tordeno.core.util.CustomDialog;
import com.tordeno.core.util.TordenoUtils;
import com.tordeno.resources.Place;

import org.json.JSONObject;

/**
 * OK action of the success dialog. It builds the place from the server reply, stores it as
 * Applic.selectedPlace and opens its detail screen. It then finishes the add-place activity.
 */
final class ConfirmDialogClickListener implements View.OnClickListener
{
	final AddPlaceStep2Fragment owner;
	final JSONObject placeJson;
	final CustomDialog dialog;

	ConfirmDialogClickListener(AddPlaceStep2Fragment fragment, JSONObject json, CustomDialog customDialog)
	{
		owner = fragment;
		placeJson = json;
		dialog = customDialog;
	}
	
	@Override
	public final void onClick(View v)
	{
		try
		{
			Place place = owner.buildPlace(placeJson);
			// The dialog is dismissed before the activity finishes so that it does not outlive its
			// window.
			dialog.dismiss();
			Applic.getInstance().selectedPlace = place;
			TordenoUtils.openPlaceDetailsV3(owner.getActivity(), owner.placeType, true, null, null);
			owner.getActivity().finish();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}
}
