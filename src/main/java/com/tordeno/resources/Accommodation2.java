/*
 * Holds one accommodation, filled either from XML through the Simple XML annotations or from a
 * database row by AccommodationDao.readRow, and flattens it into ContentValues for storage. The
 * static column names are the keys both here and in AccommodationDao, so a renamed constant
 * changes both the stored key and the lookup. Each overridden Place getter and setter reads or
 * writes one field of this class, and several of them share a field with a differently named
 * stored column.
 */
package com.tordeno.resources;

import android.content.ContentValues;

import com.tordeno.core.util.TordenoUtils;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;
import org.simpleframework.xml.Transient;

/**
 * Accommodation.
 */
@Root(name = "Accommodation")
public final class Accommodation2 extends Place {
	/**
	 * These keys are used when writing ContentValues here and when reading cursor columns in
	 * AccommodationDao; the two sides must use the same strings.
	 */
	public static String columnStarRating = "star_rating";
	public static String columnCurrency = "currency";
	public static String columnMaxRate = "max_rate";
	public static String columnUrl = "url";
	public static String columnEmail = "email";
	public static String columnPhone = "phone";
	public static String columnCellphone = "cellphone";
	public static String columnAddress = "address";
	public static String columnDistrict = "district";
	public static String columnSubway = "subway";
	public static String columnSnapshot = "snapshot";
	public static String columnUrlProvider = "url_provider";
	public static String columnBookingAllowed = "booking_allowed";
	public static String columnUrlBooking = "url_booking";
	public static String columnPhoneBooking = "phone_booking";
	public static String columnRating = "rating";
	public static String columnNumberOfReviews = "number_of_reviews";
	public static String columnLowRate = "low_rate";
	public static String columnPopularity = "popularity";
	public static String columnTypeId = "type_id";
	public static String columnIdInBooking = "id_in_booking";
	@Element(name = "url", required = false)
	public String url;
	@Element(name = "email", required = false)
	public String email;
	@Element(name = "phone", required = false)
	public String phone5;
	@Element(name = "cellphone", required = false)
	public String cellphone;
	@Element(name = "address", required = false)
	public String address5;
	@Element(name = "district", required = false)
	int district4;
	@Element(name = "subway_stop", required = false)
	String subwayStop;
	@Element(name = "snapshot", required = false)
	public String snapshot;
	@Element(name = "provider_url", required = false)
	public String providerUrl;
	@Element(name = "booking_url", required = false)
	public String bookingUrl;
	@Element(name = "booking_phone", required = false)
	String bookingPhone;
	@Element(name = "rating", required = false)
	float rating5;
	@Element(name = "number_of_reviews", required = false)
	int numberOfReviews;
	@Element(name = "low_rate", required = false)
	public float lowRate;
	/**
	 * Transient fields are skipped by the XML parser, so currency and popularity get values only
	 * from a database row; after an XML parse they stay null and 0.
	 */
	@Transient
	String currency;
	@Element(name = "max_rate", required = false)
	public float maxRate;
	@Transient
	int popularity;
	@Element(name = "star_rating", required = false)
	public int starRating;
	@Element(name = "type_accommodation", required = false)
	public int typeAccommodation;
	@Element(name = "id_in_booking", required = false)
	int idInBooking;
	/**
	 * The XML value arrives as a nullable Boolean; bookingAllowed below holds the integer form
	 * that is stored and read back from the database.
	 */
	@Element(name = "booking_allowed", required = false)
	private Boolean bookingAllowedFlag;
	@Transient
	int bookingAllowed;

	@Override
	public final ContentValues toContentValues() {
		// Starts from the Place columns and adds the accommodation ones; each key must also appear
		// in AccommodationDao.columns for the row to be read back.
		ContentValues result = super.toContentValues();
		result.put("_id", id);
		result.put(columnUrl, url);
		result.put(columnEmail, email);
		result.put(columnPhone, phone5);
		result.put(columnCellphone, cellphone);
		result.put(columnAddress, address5);
		result.put(columnDistrict, district4);
		result.put(columnSubway, subwayStop);
		result.put(columnSnapshot, snapshot);
		result.put(columnUrlProvider, providerUrl);
		// A parsed XML flag wins: true or false is converted and cached in bookingAllowed. When
		// the flag is null, as for an object built by readRow, the integer read from the cursor is
		// stored unchanged.
		if (bookingAllowedFlag != null) {
			bookingAllowed = TordenoUtils.boolToInt(bookingAllowedFlag);
		}
		result.put(columnBookingAllowed, bookingAllowed);
		result.put(columnUrlBooking, bookingUrl);
		result.put(columnPhoneBooking, bookingPhone);
		result.put(columnRating, rating5);
		result.put(columnNumberOfReviews, numberOfReviews);
		result.put(columnLowRate, lowRate);
		result.put(columnPopularity, popularity);
		result.put(columnMaxRate, maxRate);
		result.put(columnCurrency, currency);
		result.put(columnStarRating, starRating);
		// typeAccommodation is stored under type_id, while its XML element is type_accommodation.
		result.put(columnTypeId, typeAccommodation);
		result.put(columnIdInBooking, idInBooking);
		return result;
	}

	@Override
	public final float getRating() {
		return rating5;
	}

	/**
	 * The rank is kept in district4, the same int written to the district column, so setRank
	 * changes the stored district value.
	 */
	@Override
	public final int getRank() {
		return district4;
	}

	@Override
	public final void setRank(int rank) {
		district4 = rank;
	}

	/**
	 * District text is kept in address5, which toContentValues writes under the address column;
	 * setDistrict overwrites that address.
	 */
	@Override
	public final String getDistrict() {
		return address5;
	}

	@Override
	public final void setDistrict(String district) {
		address5 = district;
	}

	@Override
	public final void setRating(float rating) {
		rating5 = rating;
	}

	/**
	 * The price level shares numberOfReviews, so setting it changes the stored review count.
	 */
	@Override
	public final int getPriceLevel() {
		return numberOfReviews;
	}

	@Override
	public final void setPriceLevel(int priceLevel) {
		numberOfReviews = priceLevel;
	}

	/**
	 * The address accessors use phone5, the value written to the phone column.
	 */
	@Override
	public final void setAddress(String address) {
		phone5 = address;
	}

	@Override
	public final String getAddress() {
		return phone5;
	}

	/**
	 * The phone accessors use url, the value written to the url column.
	 */
	@Override
	public final void setPhone(String phone) {
		url = phone;
	}

	@Override
	public final String getPhone() {
		return url;
	}

	/**
	 * The website accessors use snapshot, the value written to the snapshot column.
	 */
	@Override
	public final void setWebsite(String website) {
		snapshot = website;
	}

	@Override
	public final String getWebsite() {
		return snapshot;
	}

	@Override
	public final void setEmail(String email) {
		this.email = email;
	}

	@Override
	public final String getEmail() {
		return email;
	}
}
