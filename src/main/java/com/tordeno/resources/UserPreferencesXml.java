/*
 * Simple XML binding for a UserPreferences element: an id plus optional lists of restaurant type
 * ids and favorite resource ids. Absent elements leave the int at 0 and the lists null.
 */
package com.tordeno.resources;

import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name="UserPreferences")
public final class UserPreferencesXml {
	@Element(required=false,name="id")
	public int preferencesId;
	
	@ElementList(required=false,name="restaurant_types")
	public List<Integer> restaurantTypes;
	
	@ElementList(required=false,name="favorite_resources")
	public List<Integer> favoriteResources;
	

}
