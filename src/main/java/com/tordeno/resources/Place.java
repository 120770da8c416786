/*
 * Base model for places that can be mapped from XML, stored as a row, and sorted by distance. Only
 * name, description, city, logical delete and coordinates go through toContentValues. Every other
 * field is @Transient and lives only in memory, filled by the setters or by LocationDao's helpers
 * (distance and city fields). The natural ordering compares distanceMeters, so the distance
 * helpers have to run before sorting; RatingComparator orders by rating instead.
 */
package com.tordeno.resources;

import android.content.ContentValues;

import com.tordeno.core.database.BaseEntity;
import com.tordeno.core.util.TordenoUtils;

import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Transient;

public class Place extends BaseEntity implements Comparable
{
	public static String nameColumn = "name";

	public static String cityIdColumn = "city_id";

	public static String latitudeColumn = "latitud";

	public static String longitudeColumn = "longitud";

	public static String descriptionColumn = "description";

	public static String logicalDeleteColumn = "logical_delete";

	@Transient
	public boolean selected;

	@Transient
	public SerializableInt placeCategory;

	@Transient
	public String photoUrl;

	@Transient
	public int photoId;

	@Transient
	private float rating;

	@Transient
	private int rank;

	@Transient
	private String district;

	@Transient
	private String address;

	@Transient
	private int visitCount;

	@Transient
	private int checkInCount;

	@Transient
	private int priceLevel;

	@Transient
	private String phone;

	@Transient
	private String website;

	@Transient
	private String email;

	@Element(name = "name", required = false)
	public String name;

	@Element(name = "description", required = false)
	public String description;

	@Element(name = "city", required = false)
	public int cityId;

	/**
	 * Boxed, so a reply without the element leaves it null and the stored int logicalDelete is
	 * kept.
	 */
	@Element(name = "logical_delete", required = false)
	private Boolean logicalDeleteFlag;

	@Transient
	public int logicalDelete;

	@Element(name = "latitude", required = false)
	public double latitude;

	@Element(name = "longitude", required = false)
	public double longitude;

	/**
	 * displayDistance holds the kilometer value and distanceMeters the meters; both stay 0 until a
	 * distance is applied.
	 */
	@Transient
	public double displayDistance = 0;

	@Transient
	public double distanceMeters = 0;
	
	@Transient
	public double referenceDistance = 0;

	@Transient
	public String distanceLabel;

	@Transient
	String pointOfInterest;

	@Transient
	public double cityLatitude;

	@Transient
	double cityLongitude;

	@Transient
	int cityValidRadius;
	
	@Transient
	public District details;
	
	@Transient
	public PriceRow schedule;

	@Transient
	public List<ResourceImage> reviews;
	
	@Transient
	public String extraInfo;
	
	/**
	 * Texts shown on the details screens that no list reply or table fills, so they stay null.
	 */
	@Transient
	public String openingHours, fullAddress, typeDescription, additionalInfo, priceInfo, tourExtras, externalId, searchInfo;
	
	@Transient
	public boolean open = false;
	
	/**
	 * -1 marks a place that has no place type assigned.
	 */
	@Transient
	public int placeType = -1;
	
	@Transient
	public boolean visible = false;
	
	@Transient
	public int viewCount = 0;

	/**
	 * Orders by distanceMeters through Double.compare, so 1200.0 against 850.5 gives a positive
	 * result and NaN sorts after every number. A null other throws NullPointerException, which the
	 * catch turns into 0, so a null compares as equal.
	 */
	public int compareDistance(Place other)
	{
		int result;
		try {
			result = Double.compare(distanceMeters, other.distanceMeters);
		}
		catch (Exception ex) {
			ex.printStackTrace();
			result = 0;
		}
		return result;
	}

	/**
	 * Writes no _id entry, so the row key comes from the table or the caller rather than from this
	 * map.
	 */
	@Override
	public ContentValues toContentValues()
	{

		ContentValues values = new ContentValues();
		values.put(Place.nameColumn, name);
		values.put(descriptionColumn, description);
		values.put(cityIdColumn, cityId);
		// Only a flag supplied by XML overwrites logicalDelete; otherwise the stored int is
		// written back unchanged.
		if (logicalDeleteFlag != null) {
			logicalDelete = TordenoUtils.boolToInt(logicalDeleteFlag.booleanValue());
		}
		values.put(logicalDeleteColumn, logicalDelete);
		values.put(latitudeColumn, latitude);
		values.put(longitudeColumn, longitude);
		return values;
	}
	public void setRating(float rating) {
		this.rating = rating;
	}

	public void setRank(int rank) {
		this.rank = rank;
	}

	public void setDistrict(String district) {
		this.district = district;
	}

	public float getRating() {
		return rating;
	}

	public void setPriceLevel(int priceLevel) {
		this.priceLevel = priceLevel;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public int getRank() {
		return rank;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	/**
	 * Accepts any object but casts it to Place, so comparing with a non-Place throws
	 * ClassCastException.
	 */
	@Override
	public int compareTo(Object o) {
		return compareDistance((Place) o);
	}

	public String getDistrict() {
		return district;
	}

	public void setWebsite(String website) {
		this.website = website;
	}

	public String getAddress() {
		return address;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public int getVisitCount() {
		return visitCount;
	}
	public int getCheckInCount() {
		return checkInCount;
	}
	public int getPriceLevel() {
		return priceLevel;
	}

	public String getPhone() {
		return phone;
	}

	public String getWebsite() {
		return website;
	}

	public String getEmail() {
		return email;
	}
}
