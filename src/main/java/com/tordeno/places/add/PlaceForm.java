package com.tordeno.places.add;

import java.util.List;

/**
 * The fields of a new place as ApiRequests.submitPlace posts them.
 */
public final class PlaceForm {
	public int type;
	public String name;
	public double latitude;
	public double longitude;
	public String description;
	public String address;
	public int cityId;
	public int userId;
	public List<Integer> categoryIds;
	public List<Integer> restaurantTypeIds;
	public String url;
	public String email;
	public String phone;
	public String extra;
	public boolean isPublic;
	public String imagePath;
}
