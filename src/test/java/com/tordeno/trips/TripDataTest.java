/*
 * Checks the older trip path end to end. The XML from create_trip is parsed with
 * TordenoUtils.parseXmlStream and stored with TripTable, then loaded back. Saving the same trip
 * twice must leave a single local row. The loaded trip must match the parsed one in title, number
 * of days, activities per day and the duration of each day's second activity.
 */
package com.tordeno.trips;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.tordeno.core.util.TordenoUtils;
import com.tordeno.resources.TripTable;
import com.tordeno.trip.Trip;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.util.List;

import org.junit.Test;

/** The trip as the older screens read it (XML) and keep it (the local database). */
public class TripDataTest extends TripTest {

	/**
	 * Counts the user's stored rows that have this trip id, so any value above 1 reveals a
	 * duplicate.
	 */
	private static int stored(int user, int tripId) {
		int count = 0;
		for (com.tordeno.resources.Trip row : TripTable.getInstance().getTrips(false, user)) {
			count += row.id == tripId ? 1 : 0;
		}
		return count;
	}

	@Test
	public void aTripWithoutHotelIsReadFromItsXmlAndKeptLocallyWithItsDays() throws Exception {
		chooseRio();
		String xml = server("POST", "/mobile/create_trip/", "title=No+hotel&start_date=" + LocalDate.now() + "&number_days=2&city_id=3&user_id=4&intensity=1");
		// The server's XML is turned into bytes as UTF-8 and parsed the way the older screens read
		// a trip.
		Trip trip = TordenoUtils.parseXmlStream(new ByteArrayInputStream(xml.getBytes(StandardCharsets.UTF_8)));
		assertEquals("No hotel", trip.title);
		assertNull(trip.accommodation);
		assertEquals(2, trip.days.size());
		assertEquals("VisitarRecurso", trip.days.get(0).activities.get(0).type);

		assertTrue(TripTable.getInstance().saveTrip(trip));
		// The second save of the same trip must also succeed, and the count below must stay at 1.
		assertTrue(TripTable.getInstance().saveTrip(trip));
		assertEquals(1, stored(4, trip.id));
		com.tordeno.resources.Trip row = null;
		// The loop keeps the last row whose id matches, and row stays null if none does.
		for (com.tordeno.resources.Trip r : TripTable.getInstance().getTrips(false, 4)) {
			row = r.id == trip.id ? r : row;
		}
		Trip loaded = TripTable.getInstance().loadTrip(row);
		assertEquals("No hotel", loaded.title);
		assertEquals(2, loaded.days.size());
		for (int d = 0; d < 2; d++) {
			List<com.tordeno.trip.TripActivity> kept = loaded.days.get(d).activities;
			assertEquals(trip.days.get(d).activities.size(), kept.size());
			// Each day's activity at index 1 is compared, so both days need at least two
			// activities.
			assertEquals(trip.days.get(d).activities.get(1).duration, kept.get(1).duration);
			assertEquals(trip.id.intValue(), loaded.days.get(d).endHour);
		}
	}
}
