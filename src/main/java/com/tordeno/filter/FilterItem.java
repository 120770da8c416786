/*
 * Holds one selectable filter entry: an id, a checked flag and a display name. Copies are shallow
 * clones made with Object.clone, and ordering compares the names after both pass through
 * TordenoUtils.normalizeAccents.
 */
package com.tordeno.filter;

import com.tordeno.core.util.TordenoUtils;

public final class FilterItem implements Cloneable, Comparable {

	public int itemId;
	public boolean checked;
	String itemName;

	protected final FilterItem copy() throws CloneNotSupportedException {
		return (FilterItem) super.clone();
	}

	@Override
	protected final Object clone() throws CloneNotSupportedException {
		return super.clone();
	}

	@Override
	public final int compareTo(Object another) {
		int result = 0;

		// The result is 0 whenever the other item or either name is null, so such items sort as
		// equal to everything; an argument that is not a FilterItem throws ClassCastException
		// here.
		FilterItem fi2 = (FilterItem) another;

		if (this.itemName != null && fi2 != null
				&& fi2.itemName != null) {

			String sl1 = TordenoUtils.normalizeAccents(this.itemName);
			String sl2 = TordenoUtils.normalizeAccents(fi2.itemName);

			result = sl1.compareTo(sl2);
		}

		return result;
	}

}
