/*
 * Plain data holder for one place, with public mutable fields and no methods. It covers identity,
 * contact and location text, coordinates, ratings, counts, image URLs, and the related
 * restaurant-type, attraction-category, price, schedule and image data.
 */
package com.tordeno.places.details;

import com.tordeno.resources.AttractionCategory;
import com.tordeno.resources.Place;
import com.tordeno.resources.PriceRow;
import com.tordeno.resources.ResourceImage;
import com.tordeno.resources.RestaurantType;
import com.tordeno.resources.Schedule;
import com.tordeno.resources.SerializableInt;

import java.util.List;

public final class PlaceDetails {

	public String id;

	public String source, address, phone, website, city, district, distanceText, email;

	public String category;

	public double latitude, longitude;

	public float rating, maxRating, averageRating;

	public String photoUrl;

	public String thumbnailUrl;

	public String description;

	public int checkInCount, reviewCount, photoCount, cityId;

	/**
	 * The list and price fields start as null rather than empty, so any reader has to null-check
	 * them before use.
	 */
	public List<RestaurantType> restaurantTypes = null;

	public List<AttractionCategory> attractionCategories = null;

	public PriceRow priceRow = null;

	public List<Schedule> schedules = null;

	public List<ResourceImage> resourceImages = null;

	public boolean logicalDelete = false;

	/**
	 * Starts at -1; no code in this class changes it.
	 */
	public int selectedIndex = -1;

	public SerializableInt counter;
	
	public List<Integer> dayNumbers;

	public Place place;
	
}
