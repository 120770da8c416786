/*
 * Serializable record of a trip's accommodation, filled from XML by TripXmlParser.
 */
package com.tordeno.trip;

import java.io.Serializable;

public final class AccommodationTrip implements Serializable {
	public Integer id;
	public String registerDate;
	Integer cityId;
	Integer userId;
	public String address;
	public String coordinates;
	public Integer accommodationId;
}
