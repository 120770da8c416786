package com.tordeno.places.photo;

import android.content.Intent;
import android.view.View;

import com.tordeno.core.util.ConnectivityReceiver;

/**
 * position holds the city id passed in by PlacesPhotoGalleryOLD and is sent on as city_id_extra.
 */
final class GalleryOldItemClickListener implements View.OnClickListener {

	final PlacesPhotoGalleryOLD parent;
	final int position;
	
	GalleryOldItemClickListener(final PlacesPhotoGalleryOLD p, final int position) {
		this.parent = p;
		this.position = position;
	}
	
	@Override
	public final void onClick(final View v) {
		if (ConnectivityReceiver.isConnectedToInternet()) {
			Intent intent = new Intent(this.parent, PlacesPhotoBigSizeOLD.class);
			intent.putExtra("TYPE_EXTRA", this.parent.type);
			// The tag must be the Integer resource id set by createThumbnailView, or this cast
			// fails.
			intent.putExtra("image_id_extra", (Integer) (v.getTag()));
			intent.putExtra("city_id_extra", this.position);
			this.parent.startActivity(intent);
		}
		else {
			ConnectivityReceiver.showNoConnectionAlert(this.parent);
		}
	}
}
