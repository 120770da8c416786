/*
 * Handles the server's reply to a favorite change. It logs the raw reply, then writes the chosen
 * flag for the shown place into the local favorites store, but only when the reply reads OK.
 */
package com.tordeno.places.details;

import com.tordeno.core.util.TordenoUtils;
import com.tordeno.resources.UserPreferencesFavoritesDao;
import com.tordeno.core.util.Callback;
import com.tordeno.core.util.LogLevel;

/**
 * Stores the favorite status locally once the server accepted it.
 */
public final class FavoriteCommitCallback implements Callback {

	final PlaceDetailsController panel;

	private boolean				favorite	= false;

	/**
	 * @param controller
	 * @param isFavorite
	 *            boolean indicate favorite status
	 */
	public FavoriteCommitCallback(PlaceDetailsController controller, boolean isFavorite) {
		panel = controller;
		favorite = isFavorite;
	}

	@Override
	public final void onResult(Object result) {

		String response = (String) result;

		TordenoUtils.logMessage(LogLevel.INFO, TordenoUtils.logTag, "-WanderlyCommitFavoriteTask-" + response);

		// The match ignores case, so "ok" or "Ok" counts too. A null reply or any other text
		// leaves local storage unchanged.
		if (response != null && "OK".equals(response.toUpperCase())) {

			// The stored flag is the one given to the constructor, not anything read from the
			// reply.
			UserPreferencesFavoritesDao.getInstance().updateFavorite(favorite, panel.detailsView.place.id, 0);
		}
	}
}
