/*
 * Entity for one interest of a user-preferences record in a category. It is mapped both to the
 * Simple XML element InterestCategoryUser, with optional children, and to a ContentValues of three
 * columns.
 */
package com.tordeno.resources;

import android.content.ContentValues;

import com.tordeno.core.database.BaseEntity;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name="InterestCategoryUser")
public final class UserPreferencesCategory extends BaseEntity {

	public static String userPreferencesIdColumn = "user_preferences_id";
	public static String attractionCategoryIdColumn = "attraction_category_id";
	public static String interestColumn = "interest";
	
		
	@Override
	public ContentValues toContentValues() {
		// No _id is written, and the DAO neither selects nor reads one, so a row is identified by
		// its preferences id and category id pair.
		ContentValues initialValues = new ContentValues();		
		initialValues.put(userPreferencesIdColumn, userPreferencesId);
		initialValues.put(attractionCategoryIdColumn, attractionCategoryId);
		initialValues.put(interestColumn, interest);
		return initialValues;
	}
	
	@Element(name="user_preferences",required=false)
	public int userPreferencesId;
	
	@Element(name="category",required=false)
	public int attractionCategoryId;
	
	@Element(name="interest",required=false)
	public int interest;

}
