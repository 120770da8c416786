/*
 * Opens PlacesPhotoGalleryGridBigSize for the tapped grid entry, passing the type, the image id
 * and the current city id. It also passes an image URL and, for saved photos, the provider's date,
 * owner and original URL. With no internet connection it shows the no-connection alert instead,
 * and any exception is logged rather than thrown.
 */
package com.tordeno.places.photo;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.tordeno.Applic;
import com.tordeno.core.tasks.ServerApi;
import com.tordeno.core.util.ConnectivityReceiver;
import com.tordeno.core.util.LogLevel;
import com.tordeno.core.util.TordenoUtils;
import com.tordeno.resources.ResourceImage;

final class GalleryGridItemClickListener implements AdapterView.OnItemClickListener {
	
	final PlacesPhotoGalleryGrid activity;

	GalleryGridItemClickListener(final PlacesPhotoGalleryGrid a) {
		this.activity = a;
	}
	
	@Override
	public final void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id) {
		final GalleryGridAdapter adapter = this.activity.adapter;
		Intent intent = null;
		try {
			// Nothing happens if the activity has no adapter yet.
			if (adapter != null) {
				ResourceImage item = this.activity.adapter.getEntry(position);
				if (ConnectivityReceiver.isConnectedToInternet()) {
					intent = new Intent(this.activity, PlacesPhotoGalleryGridBigSize.class);
					intent.putExtra("TYPE_EXTRA", this.activity.type);
					intent.putExtra("image_id_extra", item.id);
					intent.putExtra("city_id_extra", Applic.getActualCityId());
					// hasDetails takes precedence over fromSavedList; when neither is set, no URL
					// is sent and the big-size screen builds one from the city and image ids.
					// Example: a saved photo with id 42 gets getCityPhotoUrl(city, 42, "650_475").
					if (this.activity.hasDetails) {
						intent.putExtra("image_url_extra", item.imageUrl);
					}
					else if (this.activity.fromSavedList) {
						intent.putExtra("image_url_extra", 
								ServerApi.getCityPhotoUrl(Applic.getActualCityId(), item.id, "650_475"));
						
						if (item.provider != null) {
							intent.putExtra("image_date_extra", item.provider.dateTaken);
							intent.putExtra("image_owner_extra", item.provider.ownerName);
							intent.putExtra("image_url_original_extra", item.provider.url);
						}
					}
					this.activity.startActivity(intent);
				}
				else {
					ConnectivityReceiver.showNoConnectionAlert(this.activity);
				}			
			}
		} catch (Exception e) {
			TordenoUtils.logException(LogLevel.ERROR, TordenoUtils.logTag, e.getMessage(), e);
		}
	}
}
