package com.tordeno.resources;

import java.util.List;

/**
 * A place with the features it has.
 */
public class FeaturedPlace extends Place {
	public List<Feature> features;
}
