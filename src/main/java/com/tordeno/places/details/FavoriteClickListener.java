/*
 * Handles the favorite tap. It sends unsupported accounts to login and shows an alert when
 * offline. Otherwise it starts a FavoriteToggleTask for the current city and place, passing the
 * current isFavorite value, with FavoriteResponseCallback handling the reply.
 */
package com.tordeno.places.details;

import android.view.View;

import com.tordeno.Applic;
import com.tordeno.core.tasks.FavoriteToggleTask;
import com.tordeno.core.util.ConnectivityReceiver;
import com.tordeno.core.util.TordenoUtils;

final class FavoriteClickListener implements View.OnClickListener
{

	final PlacesDetailsController owner;

	FavoriteClickListener(PlacesDetailsController controller)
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
				// Any earlier toggle is cancelled before the new one starts; isFavorite only flips
				// in the callback, so quick repeated taps send the same state.
				TordenoUtils.cancelTask(owner.favoriteTask);
				owner.favoriteTask = new FavoriteToggleTask(owner.activity, new FavoriteResponseCallback(owner), Applic.getInstance().getCityConfig().id, owner.placeData.id,
						owner.isFavorite);
				owner.favoriteTask.execute();
			}
			else
			{
				ConnectivityReceiver.showNoConnectionAlert(owner.activity);
			}
		}
	}
}
