/*
 * Applies the reply to a favorite toggle. When the JSON "status" string contains OK, the
 * controller's isFavorite flips and the heart icon and button label are switched to match. Null
 * replies change nothing, and a reply without a status is caught and printed.
 */
package com.tordeno.places.details;

import com.tordeno.DrawableResources;
import com.tordeno.StringResourceIds;
import com.tordeno.core.util.Callback;

import org.json.JSONObject;

final class FavoriteResponseCallback implements Callback
{

	final PlacesDetailsController owner;

	FavoriteResponseCallback(PlacesDetailsController controller)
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
				String statusId = result.getString("status");

				if (statusId.contains("OK"))
				{
					// Example: isFavorite false plus an OK reply makes it true, which shows the
					// filled heart and the remove-favorite label.
					owner.isFavorite = !owner.isFavorite;

					if (owner.isFavorite)
					{
						owner.activity.favoriteHeartImage.setImageResource(DrawableResources.ico_favorite_filled);
						owner.activity.favoriteText.setText(StringResourceIds.places_details_v3_button_remove_favorite);
					}
					else
					{
						owner.activity.favoriteHeartImage.setImageResource(DrawableResources.ico_favorite);
						owner.activity.favoriteText.setText(StringResourceIds.places_details_v3_button_favorite);
					}
				}
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
		}
	}
}
