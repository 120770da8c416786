/*
 * Orders Accommodation2 objects by lowRate, lowest first, for sorting calls that take a raw
 * Comparator.
 */
package com.tordeno.resources;

import java.util.Comparator;

public final class AtOrderComparator implements Comparator {
	
	@Override
	public final int compare(Object object1, Object object2) {
		Accommodation2 entity1 = ((Accommodation2) object1);
		Accommodation2 entity2 = ((Accommodation2) object2);
		// A NaN lowRate fails both tests and so compares equal.
		return entity1.lowRate > entity2.lowRate ? 1 : (entity1.lowRate < entity2.lowRate ? -1 : 0);
	}
}
