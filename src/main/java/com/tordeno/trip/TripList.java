/*
 * Plain wrapper holding the list of trips from a synchronization response.
 */
package com.tordeno.trip;

import java.util.List;

public final class TripList {
	public List<Trip> trips;
}
