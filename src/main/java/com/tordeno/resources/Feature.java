package com.tordeno.resources;

/**
 * A feature that places can have, with the number of listed places that have it.
 */
public final class Feature {
	public int id;
	public int count;
}
