/*
 * Row and XML model of a city. Simple XML fills the @Element fields from a reply, CityDao fills
 * every stored column from a cursor, and toContentValues turns the object back into a row keyed by
 * the static column-name strings. Simple XML skips the @Transient fields, but five of them
 * (validRadius, enabled, downloaded, publicTransit, offline) are still written as columns. The XML
 * flag enabledFlag and the stored int enabled hold the same setting in two forms, and they are
 * reconciled only when a row is written.
 */
package com.tordeno.resources;

import android.content.ContentValues;

import com.tordeno.core.database.BaseEntity;
import com.tordeno.core.util.TordenoUtils;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;
import org.simpleframework.xml.Transient;

@Root(name = "City")
public final class City extends BaseEntity 
{	
	public static String nameColumn = "name";
	public static String stateIdColumn = "state_id";
	public static String latitudeColumn = "latitude";
	public static String longitudeColumn = "longitude";
	public static String pointOfInterestColumn = "point_of_interest";
	public static String descriptionColumn = "description";
	public static String geographicLocationColumn = "geographic_location";
	public static String validRadiusColumn = "valid_radius";
	public static String enabledColumn = "enabled";
	public static String downloadedColumn = "downloaded";
	public static String publicTransitColumn = "public_transit";
	public static String offlineColumn = "offline";

	@Transient
	public String localizedName;

	@Transient
	public String localizedState;
	
	@Transient
	public String countryName;

	@Transient
	public String timeZoneId;
	
	@Transient
	public String imageUrl;

	@Transient
	public int imageId;

	/**
	 * Boxed, so a reply without an enabled element leaves it null and the stored int enabled keeps
	 * its value.
	 */
	@Element(name = "enabled", required = false)
	private Boolean enabledFlag;

	@Element(name = "name", required = false)
	public String name;

	@Element(name = "state", required = false)
	int stateId;

	@Element(name = "latitude", required = false)
	public double latitude;

	@Element(name = "longitude", required = false)
	public double longitude;

	@Element(name = "point_of_interest", required = false)
	public String pointOfInterest;

	@Element(name = "description", required = false)
	public String description;

	/**
	 * The XML element is named geographical_location while the column string is
	 * geographic_location, so the two mappings use different names for the same value.
	 */
	@Element(name = "geographical_location", required = false)
	String geographicLocation;

	@Transient
	public int validRadius;

	@Transient
	int enabled;

	@Transient
	int downloaded;

	@Transient
	public int publicTransit;

	@Transient
	public int offline;
	
	@Transient
	public int highlightOrder;

	@Override
	public final ContentValues toContentValues() {
		
		ContentValues values = new ContentValues();
		values.put("_id", id);
		values.put(nameColumn, name);
		values.put(stateIdColumn, stateId);
		values.put(latitudeColumn, latitude);
		values.put(longitudeColumn, longitude);
		values.put(pointOfInterestColumn, pointOfInterest);
		values.put(descriptionColumn, description);
		values.put(geographicLocationColumn, geographicLocation);
		values.put(validRadiusColumn, validRadius);
		values.put(downloadedColumn, downloaded);
		// Only a flag supplied by XML overwrites enabled. A city read from the database has
		// enabledFlag null, so its stored 0 or 1 is written back unchanged.
		if (enabledFlag != null) {
			enabled = TordenoUtils.boolToInt(enabledFlag);
		}
		values.put(enabledColumn, enabled);
		values.put(publicTransitColumn, publicTransit);
		values.put(offlineColumn, offline);
		return values;
	}
}
