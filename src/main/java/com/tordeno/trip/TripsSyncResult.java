package com.tordeno.trip;

/**
 * The parsed reply of the user-trips synchronisation.
 */
public final class TripsSyncResult {
	public TripList tripList;
}
