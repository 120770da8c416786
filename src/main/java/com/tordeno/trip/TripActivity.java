/*
 * Serializable record of one scheduled activity within a trip day. TripXmlParser reads only the
 * id, action, duration, resource id, start time and type from XML.
 */
package com.tordeno.trip;

import com.tordeno.resources.Place;

import java.io.Serializable;

public final class TripActivity implements Serializable {
	public Integer activityId;
	public Integer resourceId;
	public String startTime;
	public Integer duration;
	public String action;
	public String type;
	public int status;
	public Place activityKind;
	public Integer order;
	public String notes;
	public TripActivity subActivity;
	public double distanceKm;
	private String label = null;
	public boolean active = false;
	public boolean locked = false;
	public int dayPart = -1;
}
