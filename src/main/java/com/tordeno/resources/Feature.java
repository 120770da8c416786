package com.tordeno.resources;

/**
 * A feature places can carry, with the number of listed places that carry it.
 */
public final class Feature {
	public int id;
	public int count;
}
