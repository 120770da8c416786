/*
 * Simple XML mapping of a UserData root with two optional lists, user preferences and interest
 * categories; an absent element leaves its list null, which importUserPreferences checks.
 */
package com.tordeno.core.sync.preferences;

import com.tordeno.resources.UserPreferencesCategory;
import com.tordeno.resources.UserPreferencesXml;

import java.util.List;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name = "UserData")
public class UserData {
    
    @ElementList(name = "UsersPreferences", required = false)
    List<UserPreferencesXml> userPreferences;

    @ElementList(name = "InterestCategoriesUsers", required = false)
    List<UserPreferencesCategory> interestCategories;
}
