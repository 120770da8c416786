/*
 * Serializable data holder for one trip, its days and its accommodation. TripXmlParser fills a
 * subset of the fields from XML tags, including the package-private ones, while the rest keep the
 * defaults shown.
 */
package com.tordeno.trip;

import com.tordeno.resources.User;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public final class Trip implements Serializable {
	public Integer id;
	public String registerDate;
	public String tripCode;
	public String title;
	public Integer cityId;
	public String startDate;
	public String endDate;
	public Integer travelDays;
	String startTime;
	String endTime;
	public Integer userId;
	public String lastModification;
	/**
	 * Stays null when the XML has no Days element.
	 */
	public ArrayList<TripDay> days;
	public AccommodationTrip accommodation;
	public int intensity;
	public String description;
	public User tripType;
	public String shareCode;
	public List<Integer> companionIds;
	
	public boolean logicallyDeleted = false;
	boolean publicTrip = false;
	public int priority = 0;
	public int visualizationCount = 0;
	public int dayCount = 0;
	private int syncStatus = 0;
	public boolean archived = false;
}
