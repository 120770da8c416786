/*
 * Handles the check-in tap. Accounts the app flags as unsupported are sent to login, and offline
 * devices get a no-connection alert. Otherwise a CheckInTask starts for the current city and place
 * and reports to CheckInResponseCallback.
 */
package com.tordeno.places.details;

import android.view.View;

import com.tordeno.Applic;
import com.tordeno.core.tasks.CheckInTask;
import com.tordeno.core.util.ConnectivityReceiver;
import com.tordeno.core.util.TordenoUtils;

final class CheckInClickListener implements View.OnClickListener
{

	final PlacesDetailsController owner;

	CheckInClickListener(PlacesDetailsController controller)
	{
		owner = controller;
	}

	@Override
	public void onClick(final View v)

	{
		if (Applic.getInstance().hasUnsupportedAccount())
		{
			TordenoUtils.openLogin(owner.activity);
		}
		else
		{
			if (ConnectivityReceiver.isConnectedToInternet())
			{
				// The task is stored on the controller, and placeData must already be set because
				// it is read without a null check.
				owner.checkInTask = new CheckInTask(owner.activity, new CheckInResponseCallback(owner), Applic.getInstance().getCityConfig().id, owner.placeData.id);
				owner.checkInTask.execute();
			}
			else
			{
				ConnectivityReceiver.showNoConnectionAlert(owner.activity);
			}
		}
	}
}
