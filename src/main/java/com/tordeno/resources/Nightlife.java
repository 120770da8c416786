/*
 * Holds one nightlife place. Simple XML fills its fields through the @Element names, and
 * toContentValues turns the object into a database row keyed by the COLUMN_ names, which
 * NightlifeTable reads back. Some XML element names differ from their column names (subway_stop
 * against subway, provider_url against url_provider), so the two sets have to be kept in step
 * separately. The accessor overrides from Place read and write these same fields.
 */
package com.tordeno.resources;

import android.content.ContentValues;

import com.tordeno.core.util.TordenoUtils;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;
import org.simpleframework.xml.Transient;

@Root(name = "Nightlife")
public final class Nightlife extends Place {
	
	/**
	 * These names are used both when writing rows here and when NightlifeTable.readRow looks
	 * columns up by name, so renaming one affects both sides.
	 */
	public static String COLUMN_PRICE = "price";
	public static String COLUMN_URL = "url";
	public static String COLUMN_EMAIL = "email";
	public static String COLUMN_PHONE = "phone";
	public static String COLUMN_CELLPHONE = "cellphone";
	public static String COLUMN_ADDRESS = "address";
	public static String COLUMN_DISTRICT = "district";
	public static String COLUMN_SUBWAY = "subway";
	public static String COLUMN_SNAPSHOT = "snapshot";
	public static String COLUMN_URL_PROVIDER = "url_provider";
	public static String COLUMN_BOOKING_ALLOWED = "booking_allowed";
	public static String COLUMN_URL_BOOKING = "url_booking";
	public static String COLUMN_PHONE_BOOKING = "phone_booking";
	public static String COLUMN_RATING = "rating";
	public static String COLUMN_NUMBER_OF_REVIEWS = "number_of_reviews";
	public static String COLUMN_LOW_RATE = "low_rate";
	public static String COLUMN_POPULARITY = "popularity";
	
	@Element(name = "url", required = false)
    public String url;
    
	@Element(name = "email", required = false)
    public String email;
	
	@Element(name = "phone", required = false)
    public String phone2;
	
	@Element(name = "cellphone", required = false)
    public String cellphone;
	
	@Element(name = "address", required = false)
    public String address2;
	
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
    
	@Element(name = "district", required = false)
    int district2;
	
	/**
	 * Integer form of the booking flag as stored in the database. It is not read from XML; it is
	 * set by NightlifeTable.readRow or from bookingAllowedValue.
	 */
	@Transient
	int bookingAllowedFlag;
	
    /**
     * Boxed so that an absent XML element stays null and can be told apart from false.
     */
    @Element(name = "booking_allowed", required = false)
    private Boolean bookingAllowedValue;
    
    @Element(name = "number_of_reviews", required = false)
    int numberOfReviews;
    
    /**
     * Not mapped from XML, so it keeps its default 0 unless it is read from the database.
     */
    @Transient
    int popularity;
    
    @Element(name = "rating", required = false)
    float rating2;
    
    @Element(name = "low_rate", required = false)
    public float lowRate;
    
    @Element(name = "price", required = false)
    public int price;
    
    @Override
    public final ContentValues toContentValues() {
        // Starts from the Place columns and adds the nightlife-specific ones on top.
        ContentValues values = super.toContentValues();
        values.put("_id", this.id);
        values.put(COLUMN_URL, url);
        values.put(COLUMN_EMAIL, email);
        values.put(COLUMN_PHONE, this.phone2);
        values.put(COLUMN_CELLPHONE, cellphone);
        values.put(COLUMN_ADDRESS, this.address2);
        values.put(COLUMN_DISTRICT, this.district2);
        values.put(COLUMN_SUBWAY, subwayStop);
        values.put(COLUMN_SNAPSHOT, snapshot);
        values.put(COLUMN_URL_PROVIDER, providerUrl);   
        // Only an explicit XML value overwrites the flag. When the element was absent, the flag
        // read earlier from the database, or 0, is written unchanged.
        if(this.bookingAllowedValue!=null){
        	this.bookingAllowedFlag = TordenoUtils.boolToInt(this.bookingAllowedValue);	
        }
        values.put(COLUMN_BOOKING_ALLOWED, bookingAllowedFlag);
        values.put(COLUMN_URL_BOOKING, bookingUrl);
        values.put(COLUMN_PHONE_BOOKING, bookingPhone);
        values.put(COLUMN_RATING, this.rating2);
        values.put(COLUMN_NUMBER_OF_REVIEWS, this.numberOfReviews);
        values.put(COLUMN_LOW_RATE, this.lowRate);
        values.put(COLUMN_PRICE, this.price);
        values.put(COLUMN_POPULARITY, popularity);
        return values;
    }

	@Override
	public final void setAddress(String value) {
		this.phone2 =  value;
	}

	@Override
	public final String getAddress() {
		return this.phone2;
	}

	@Override
	public final void setPhone(String value) {
		this.url =  value;
	}


	@Override
	public final String getPhone() {
		return this.url;
	}


	@Override
	public final void setWebsite(String value) {
		this.snapshot =  value;
	}

	@Override
	public final String getWebsite() {
		return this.snapshot;
	}

	@Override
	public final void setEmail(String value) {
		this.email =  value;
	}

	@Override
	public final String getEmail() {
		return this.email;
	}

	@Override
	public final void setRating(float value) {
		this.rating2 = value;
	}

	@Override
	public final float getRating() {
		return this.rating2;
	}

	@Override
	public final void setPriceLevel(int value) {
		this.numberOfReviews = value;	
	}

	@Override
	public final int getPriceLevel() {
		return this.numberOfReviews;
	}

	@Override
	public final void setRank(int value) {
		this.district2 = value;
	}

	@Override
	public final int getRank() {
		return this.district2;
	}

	@Override
	public final void setDistrict(String value) {
		this.address2 = value;	
	}

	@Override
	public final String getDistrict() {
		return this.address2;
	}
}
