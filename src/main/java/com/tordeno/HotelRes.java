/*
 * Fixed integer resource ids for the three hotel array resources.
 */
package com.tordeno;

public final class HotelRes {
	
	public static final int hotel_categories_list = 0x7f050000;
	public static final int hotel_people_number_array = 0x7f050001;
	public static final int hotel_rooms_number_array = 0x7f050002;
	
}
