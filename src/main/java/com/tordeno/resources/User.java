/*
 * In-memory user profile with two sets of name constants, the ...Column strings and the ...Key
 * strings. toContentValues builds its map from the Key strings, for example url_picture rather
 * than picture_url. Any table receiving that map therefore needs columns named after those keys.
 * The remaining fields are carried only in memory.
 */
package com.tordeno.resources;

import android.content.ContentValues;

import com.tordeno.core.database.BaseEntity;

public final class User extends BaseEntity {

	public static String usersTableName = "Users";
	public static String userTableName = "User";
	public static String idColumn = "id";		
	public static String emailColumn = "email";		
	public static String firstNameColumn = "first_name";		
	public static String lastNameColumn = "last_name";		
	public static String genderColumn = "gender";		
	public static String facebookIdColumn = "facebook_id";		
	public static String pictureUrlColumn = "picture_url";		
	public static String accessTokenColumn = "access_token";		
	public static String facebookVerifiedColumn = "facebook_verified";		
	public static String registerSiteColumn = "register_site";		
	public static String langColumn = "lang";		
	public static String userProfileColumn = "user_profile";		
	public static String surveyFilledColumn = "survey_filled";
	
	public static String userEntityName = "User";		
	public static String firstNameKey = "first_name";		
	public static String lastNameKey = "last_name";		
	public static String passwordKey = "password";
	public static String emailKey = "email";
	public static String phoneKey = "phone";
	public static String facebookIdKey = "facebook_id";
	public static String accessTokenKey = "access_token";
	public static String pictureUrlKey = "url_picture";
	public static String genderKey = "gender";
	public static String facebookVerifiedKey = "facebook_verified";
	public static String registerSiteKey = "register_site";
	public static String langKey = "lang";
	
	public String firstName;
	public String lastName;
	String password;
	public String email;
	String phone;
	public String facebookId;
	public String accessToken;
	public String pictureUrl;
	public boolean facebookVerified;
	public String registerSite;
	public String gender;
	public String lang;
	public String userProfile;
	public UserRole role;
	
	/**
	 * Writes _id and eight fields: names, password, email, phone, Facebook id, access token and
	 * picture URL. facebookVerified, registerSite, gender, lang, userProfile and role are left
	 * out, so a round trip through this map loses them.
	 */
	@Override
	public final ContentValues toContentValues() {
		
		ContentValues values = new ContentValues();
		values.put("_id", id);
		values.put(User.firstNameKey, firstName);
		values.put(User.lastNameKey, lastName);
		values.put(User.passwordKey, password);
		values.put(User.emailKey, email);
		values.put(User.phoneKey, phone);
		values.put(User.facebookIdKey, facebookId);
		values.put(User.accessTokenKey, accessToken);
		values.put(User.pictureUrlKey, pictureUrl);
		return values;
	}
}
