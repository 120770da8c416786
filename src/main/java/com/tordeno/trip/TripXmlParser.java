/*
 * Turns trip XML into Trip objects with a pull parser, by recursive descent. parseTrip expects a
 * Trip root, and parseTripsSynchronization expects a TripsSynchronization root whose Trips child
 * holds Trip elements; both close the stream in every case. Each element reader requires its start
 * tag, then loops over child start tags, sending known names to nested or leaf readers and unknown
 * ones to skip. Every reader must leave the parser on its own element's END_TAG, because the
 * enclosing loop treats the next END_TAG it sees as the end of its parent.
 */
package com.tordeno.trip;

import android.util.Xml;

import com.tordeno.core.util.LogLevel;
import com.tordeno.core.util.TordenoUtils;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public final class TripXmlParser {
	// We don't use namespaces
	private static final String NO_NAMESPACE = null;

	/**
	 * Reads the fields of one Trip element. A tag that appears twice keeps the last value, and an
	 * absent tag leaves the field at its default.
	 */
	private static Trip readTrip(final XmlPullParser parser) throws IOException, XmlPullParserException {
		final Trip trip = new Trip();
		parser.require(XmlPullParser.START_TAG, NO_NAMESPACE, "Trip");

		while (parser.next() != XmlPullParser.END_TAG) {
			// Text and other non-tag events between children are passed over here.
			if (parser.getEventType() != XmlPullParser.START_TAG) {
				continue;
			}
			final String name = parser.getName();

			if (name.equals("id")) {
				trip.id = readInteger(parser);
			} else if (name.equals("register_date")) {
				trip.registerDate = readString(parser);
			} else if (name.equals("logical_delete")) {
				trip.logicallyDeleted = readBoolean(parser);
			} else if (name.equals("trip_code")) {
				trip.tripCode = readString(parser);
			} else if (name.equals("title")) {
				trip.title = readString(parser);
			} else if (name.equals("city")) {
				trip.cityId = readInteger(parser);
			} else if (name.equals("public")) {
				trip.publicTrip = readBoolean(parser);
			} else if (name.equals("start_date")) {
				trip.startDate = readString(parser);
			} else if (name.equals("end_date")) {
				trip.endDate = readString(parser);
			} else if (name.equals("travel_days")) {
				trip.travelDays = readInteger(parser);
			} else if (name.equals("start_time")) {
				trip.startTime = readString(parser);
			} else if (name.equals("end_time")) {
				trip.endTime = readString(parser);
			} else if (name.equals("user")) {
				trip.userId = readInteger(parser);
			} else if (name.equals("last_modification")) {
				trip.lastModification = readString(parser);
			} else if (name.equals("intensity")) {
				trip.intensity = readInteger(parser);
			} else if (name.equals("visualizations")) {
				trip.visualizationCount = readInteger(parser);
			} else if (name.equals("Days")) {
				final ArrayList<TripDay> tripDays = new ArrayList<TripDay>();

				parser.require(XmlPullParser.START_TAG, NO_NAMESPACE, "Days");
				while (parser.next() != XmlPullParser.END_TAG) {
					if (parser.getEventType() != XmlPullParser.START_TAG) {
						continue;
					}

					if (parser.getName().equals("Day")) {
						tripDays.add(readDay(parser));
					} else {
						skip(parser);
					}
				}

				trip.days = tripDays;
			} else if (name.equals("AccommodationTrip")) {
				trip.accommodation = readAccommodationTrip(parser);
			} else {
				skip(parser);
			}
		}

		return trip;
	}

	/**
	 * Builds a TripsSyncResult whose data holds the parsed TripList; without a Trips element the
	 * list's trips stay null. Parse and IO errors propagate after the stream is closed.
	 */
	public static TripsSyncResult parseTripsSynchronization(final InputStream in) throws IOException, XmlPullParserException {
		TripsSyncResult tripsSyncResult = null;

		try {
			final XmlPullParser parser = Xml.newPullParser();
			parser.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, false);
			// A null encoding lets the parser detect it from the stream.
			parser.setInput(in, null);
			// Moves past the prolog and whitespace to the root start tag that require checks next.
			parser.nextTag();

			tripsSyncResult = new TripsSyncResult();
			final TripList tripList = new TripList();

			parser.require(XmlPullParser.START_TAG, NO_NAMESPACE, "TripsSynchronization");
			while (parser.next() != XmlPullParser.END_TAG) {
				if (parser.getEventType() != XmlPullParser.START_TAG) {
					continue;
				}

				if (parser.getName().equals("Trips")) {
					final List<Trip> trips = new ArrayList<Trip>();
					parser.require(XmlPullParser.START_TAG, NO_NAMESPACE, "Trips");

					while (parser.next() != XmlPullParser.END_TAG) {
						if (parser.getEventType() != XmlPullParser.START_TAG) {
							continue;
						}

						if (parser.getName().equals("Trip")) {
							trips.add(readTrip(parser));
						} else {
							skip(parser);
						}
					}

					tripList.trips = trips;
				} else {
					skip(parser);
				}
			}

			tripsSyncResult.data = tripList;
		} finally {
			in.close();
		}

		return tripsSyncResult;
	}
	
	/**
	 * Reads one Day: its id comes from an attribute, while date and activity elements fill the
	 * rest, with activities kept in document order.
	 */
	private static TripDay readDay(final XmlPullParser parser) throws IOException, XmlPullParserException {
		final TripDay day = new TripDay();
		// Created up front so a day with no activity elements gets an empty list, not null.
		day.activities = new ArrayList<TripActivity>();

		parser.require(XmlPullParser.START_TAG, NO_NAMESPACE, "Day");
		// Only the first attribute is examined, so <Day id="3"> sets 3 but <Day x="1" id="3">
		// leaves id null. A non-numeric id is logged and also leaves it null.
		if(parser.getAttributeCount()>0 && parser.getAttributeName(0).equals("id")){
			try {
				day.id = Integer.valueOf(parser.getAttributeValue(0));
			} catch (final Exception e) {
				TordenoUtils.logException(LogLevel.ERROR, TordenoUtils.logTag, e.getMessage(), e);
			}
		}
		
		while (parser.next() != XmlPullParser.END_TAG) {
			if (parser.getEventType() != XmlPullParser.START_TAG) {
				continue;
			}

			final String name = parser.getName();
			if (name.equals("date")) {
				day.date = readString(parser);
			} else if (name.equals("activity")) {
				day.activities.add(readActivity(parser));
			} else {
				skip(parser);
			}
		}

		return day;
	}
	
	/**
	 * Parses a stream whose root element is Trip, and exceptions propagate after the stream is
	 * closed.
	 */
	public static Trip parseTrip(final InputStream in) throws IOException, XmlPullParserException {
		try {
			final XmlPullParser parser = Xml.newPullParser();
			parser.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, false);
			parser.setInput(in, null);
			parser.nextTag();
			
			return readTrip(parser);
		} finally {
			in.close();
		}
	}

	/**
	 * Reads the scalar fields of one activity element. Other child tags, nested or not, are
	 * skipped whole.
	 */
	private static TripActivity readActivity(final XmlPullParser parser) throws IOException, XmlPullParserException {
		final TripActivity activity = new TripActivity();
		
		parser.require(XmlPullParser.START_TAG, NO_NAMESPACE, "activity");

		while (parser.next() != XmlPullParser.END_TAG) {
			if (parser.getEventType() != XmlPullParser.START_TAG) {
				continue;
			}

			final String name = parser.getName();
			
			if (name.equals("act_id")) {
				activity.activityId = readInteger(parser);
			} else if (name.equals("action")) {
				activity.action = readString(parser);
			} else if (name.equals("duration")) {
				activity.duration = readInteger(parser);
			} else if (name.equals("resource_id")) {
				activity.resourceId = readInteger(parser);
			} else if (name.equals("start_time")) {
				activity.startTime = readString(parser);
			} else if (name.equals("type")) {
				activity.type = readString(parser);
			} else {
				skip(parser);
			}
		}

		return activity;
	}

	/**
	 * Reads the accommodation element the same way, filling its ids, registration date, address
	 * and coordinates.
	 */
	private static AccommodationTrip readAccommodationTrip(final XmlPullParser parser) throws IOException, XmlPullParserException {
		final AccommodationTrip accommodationTrip = new AccommodationTrip();
		
		parser.require(XmlPullParser.START_TAG, NO_NAMESPACE, "AccommodationTrip");
		
		while (parser.next() != XmlPullParser.END_TAG) {
			if (parser.getEventType() != XmlPullParser.START_TAG) {
				continue;
			}
			
			final String name = parser.getName();
			
			if (name.equals("id")) {
				accommodationTrip.id = readInteger(parser);
			} else if (name.equals("register_date")) {
				accommodationTrip.registerDate = readString(parser);
			} else if (name.equals("city")) {
				accommodationTrip.cityId = readInteger(parser);
			} else if (name.equals("user")) {
				accommodationTrip.userId = readInteger(parser);
			} else if (name.equals("accommodation")) {
				accommodationTrip.accommodationId = readInteger(parser);
			} else if (name.equals("address_accommodation")) {
				accommodationTrip.address = readString(parser);
			} else if (name.equals("coordinates_accommodation")) {
				accommodationTrip.coordinates = readString(parser);
			} else {
				skip(parser);
			}
		}
		
		return accommodationTrip;
	}
	
	/**
	 * Returns the element's text and leaves the parser on its END_TAG. For an empty element,
	 * next() already lands on END_TAG, so null is returned with the parser in place. Errors are
	 * logged, not thrown.
	 */
	private static String readString(final XmlPullParser parser) {
		String text = null;
		try {
			if (parser.next() == XmlPullParser.TEXT) {
				text = parser.getText();
				parser.nextTag();
			}
		} catch (final Exception e) {
			TordenoUtils.logException(LogLevel.ERROR, TordenoUtils.logTag, e.getMessage(), e);
		}

		return text;
	}

	private static Integer readInteger(final XmlPullParser parser) {
		Integer value = null;
		
		try {
			if (parser.next() == XmlPullParser.TEXT) {
				final String text = parser.getText();
				// nextTag runs before the number is parsed, so for <id>4x</id> the
				// NumberFormatException still leaves the parser on </id> and null is returned;
				// <id>42</id> gives 42.
				parser.nextTag();
				value = Integer.valueOf(text);
			}
		} catch (final Exception e) {
			TordenoUtils.logException(LogLevel.ERROR, TordenoUtils.logTag, e.getMessage(), e);
		}
		
		return value;
	}

	private static boolean readBoolean(final XmlPullParser parser) {
		boolean value = false;
		final String stringValue;

		try {
			if (parser.next() == XmlPullParser.TEXT) {
				stringValue = parser.getText();
				// Boolean.valueOf is true only for "true" in any letter case, so "TRUE" gives true
				// while "1" or "yes" give false.
				value = Boolean.valueOf(stringValue);
				parser.nextTag();
			}
		} catch (final Exception e) {
			TordenoUtils.logException(LogLevel.ERROR, TordenoUtils.logTag, e.getMessage(), e);
		}

		return value;
	}

	/**
	 * Consumes an element and all of its content, counting depth until the matching END_TAG.
	 * Example for <x><a/><b>t</b></x>: <x> starts at 1, <a/> goes to 2 then 1, <b> to 2, </b> to 1
	 * and </x> to 0, which leaves the parser on </x>. Calling it when not on a start tag throws
	 * IllegalStateException.
	 */
	private static void skip(final XmlPullParser parser) throws IOException, XmlPullParserException {
		if (parser.getEventType() != XmlPullParser.START_TAG) {
			throw new IllegalStateException();
		}
		
		int depth = 1;
		
		while (depth != 0) {
			switch (parser.next()) {
				case XmlPullParser.END_TAG:
					depth--;
				break;
				
				case XmlPullParser.START_TAG:
					depth++;
				break;
			}
		}
	}
}
