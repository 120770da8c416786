/*
 * Opens PlacesPhotoBigSizeOLD for a tapped thumbnail when online; otherwise it shows the
 * no-connection alert.
 */
package com.tordeno.places.photo;

import android.content.Intent;
import android.view.View;

import com.tordeno.core.util.ConnectivityReceiver;

/**
 * cityId holds the city id passed in by PlacesPhotoGalleryOLD and is sent on as city_id_extra.
 */
final class GalleryOldItemClickListener implements View.OnClickListener {

	final PlacesPhotoGalleryOLD parent;
	final int cityId;
	
	GalleryOldItemClickListener(final PlacesPhotoGalleryOLD gallery, final int cityId) {
		this.parent = gallery;
		this.cityId = cityId;
	}
	
	@Override
	public final void onClick(final View v) {
		if (ConnectivityReceiver.isConnectedToInternet()) {
			Intent intent = new Intent(this.parent, PlacesPhotoBigSizeOLD.class);
			intent.putExtra("TYPE_EXTRA", this.parent.type);
			// The image id comes from the view's tag, which createThumbnailView sets to the item
			// id; a tag that is not an Integer throws ClassCastException here.
			intent.putExtra("image_id_extra", (Integer) (v.getTag()));
			intent.putExtra("city_id_extra", this.cityId);
			this.parent.startActivity(intent);
		}
		else {
			ConnectivityReceiver.showNoConnectionAlert(this.parent);
		}
	}
}
