/*
 * Orders places by rating in ascending order using explicit greater/less checks, so equal ratings
 * compare as 0; arguments that are not Place throw ClassCastException.
 */
package com.tordeno.resources;

import java.util.Comparator;

public final class RatingComparator implements Comparator {

	@Override
	public final int compare(Object object1, Object object2) {
		Place place1 = (Place)object1;
		Place place2 = (Place)object2;
		
		int result;
		if (place1.getRating() > place2.getRating())
			result = 1;
		else if (place1.getRating() < place2.getRating())
			result = -1;
		else
			result = 0;
		return result;
	}

}
