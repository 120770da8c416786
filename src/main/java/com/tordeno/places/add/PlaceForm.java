package com.tordeno.places.add;

import java.util.List;

/**
 * The new place that SubmitClickListener fills in and ApiRequests.submitPlace sends as a
 * multipart form. Ids and texts left null are not sent.
 */
public final class PlaceForm {

	public String name, description, address, url, email, phone, extra, imagePath;

	public Double latitude, longitude;

	public int cityId, userId, type;

	public boolean isPublic;

	public List<Integer> categoryIds, restaurantTypeIds;
}
