package com.tordeno.places.details;

/**
 * Holds the number and name of a schedule day.
 */
final class PlaceItem {

	final PlaceDetailsController panel;

	/**
	 * constructor
	 */
	PlaceItem(PlaceDetailsController controller) {
		panel = controller;
	}

	/**
	 * The byte argument is ignored. It only forwards to the other constructor.
	 */
	PlaceItem(PlaceDetailsController controller, byte ignored) {
		this(controller);
	}

	/** dayName schedule day */
	String	dayName;
	/** dayNumber schedule number */
	int		dayNumber;
}
