package com.tordeno.resources;

import java.util.List;

/**
 * Image lookup of the places stored in the local database.
 */
public final class PlaceImages {

	/**
	 * Returns the URL of the first stored image of the place, or null when it has none.
	 */
	public static String getImageUrl(int resourceId) {
		List<ResourceImage> images = ImageTable.getInstance().getImagesForResource(resourceId);
		return images != null && images.size() > 0 ? images.get(0).imageUrl : null;
	}
}
