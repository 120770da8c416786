/*
 * Applies the check-in server reply, a JSONObject: a positive "id" shows a success toast and
 * switches the check-in icon, and a null reply changes nothing.
 */
package com.tordeno.places.details;

import android.widget.Toast;

import com.tordeno.DrawableResources;
import com.tordeno.StringResourceIds;
import com.tordeno.core.util.Callback;

import org.json.JSONObject;

final class CheckInResponseCallback implements Callback
{

	final PlacesDetailsController owner;

	CheckInResponseCallback(PlacesDetailsController controller)
	{
		owner = controller;
	}

	@Override
	public void onResult(Object data)
	{
		JSONObject result = (JSONObject) data;

		if (result != null)
		{
			try
			{
				// A reply without an integer "id" throws here and the exception is only printed;
				// an id of 0 or below leaves the screen unchanged.
				int checkInId = result.getInt("id");

				if (checkInId > 0)
				{
					Toast.makeText(owner.activity, StringResourceIds.places_details_v3_text_check_in_ok, Toast.LENGTH_LONG).show();
					owner.activity.checkinImage.setImageResource(DrawableResources.ico_checkin);
				}
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
		}

	}
}
