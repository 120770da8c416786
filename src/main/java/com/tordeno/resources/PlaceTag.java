package com.tordeno.resources;

/**
 * A tag of a place, shown by name in the place's category line.
 */
public final class PlaceTag {

	public String name;
}
