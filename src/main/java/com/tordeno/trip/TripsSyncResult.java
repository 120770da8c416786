package com.tordeno.trip;

/**
 * Result of parsing a TripsSynchronization response.
 */
public final class TripsSyncResult {
	/**
	 * The trips of the response; its list stays null when the response has no Trips element.
	 */
	public TripList data;
}
