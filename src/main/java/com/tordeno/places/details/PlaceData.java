package com.tordeno.places.details;

import com.tordeno.resources.AttractionCategory;
import com.tordeno.resources.City;
import com.tordeno.resources.Place;
import com.tordeno.resources.PlaceTag;
import com.tordeno.resources.ResourceImage;
import com.tordeno.resources.RestaurantType;

import java.util.List;

/**
 * Plain holder of the place shown on a details screen, copied from the selected Place by
 * PlaceDetailsLoadTask (PlacesDetailsV3) or PlacesDetailsOLD.loadPlaceDetails. Lists stay null
 * until assigned.
 */
public final class PlaceData {

	public int id, reviewCount, favoriteCount, priceRange;

	/**
	 * -1 means no price level, which keeps the price row hidden.
	 */
	public int priceLevel = -1;

	public String name, description, address, neighborhood, phone, website, imageUrl, externalId, extraData, searchInfo;

	public String typeLabel, typeDescription, starsText, openingHours, reviewsUrl, bookingUrl, tripAdvisorUrl, facebookPage;

	public String priceInfo, additionalInfo, tourInfo, tourDuration, tourSchedule, tourExtras;

	public double latitude, longitude, distance;

	public float rating, price;

	public boolean favorite;

	public City city;

	public Place source, resource;

	public List<RestaurantType> types;

	public List<AttractionCategory> categories, attractionCategories;

	public List<PlaceTag> tags;

	public List<Integer> categoryIds;

	public List<ResourceImage> images, sources;
}
