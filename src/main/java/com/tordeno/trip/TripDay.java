/*
 * Serializable record of one trip day with its date and its activity list.
 */
package com.tordeno.trip;

import java.io.Serializable;
import java.util.List;

public final class TripDay implements Serializable {
	public Integer id;
	public String date;
	public Integer sequence;
	public List<TripActivity> activities;
	public int startHour;
	public int endHour;
}
