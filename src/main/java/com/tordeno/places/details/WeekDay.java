package com.tordeno.places.details;

/**
 * Holds the name and number of a week day.
 */
final class WeekDay {

	/**
	 * constructor
	 */
	WeekDay() {
	}

	/**
	 * The byte argument is ignored. It only calls the plain constructor.
	 */
	WeekDay(byte ignored) {
		this();
	}

	/** name schedule day */
	String	name;
	/** number schedule number */
	int		number;
}
