/*
 * Data holder for one city, filled by CityTask.parseCity; fields missing from the response keep
 * their default zero or null values.
 */
package com.tordeno.core.tasks;

import java.util.List;

public final class City {
//Server API
//-----------
	public String description;
	public int population;
	public String bookingId;
	public List<CityPhoto> photos;
	public int imageId;
	public String stateName;
	public String countryName;
	public String name;
	public double latitude;
	public double longitude;

	final CityTask task;
	public List<String> travelModes;

	public City(CityTask task) {
		this.task = task;
	}
}
