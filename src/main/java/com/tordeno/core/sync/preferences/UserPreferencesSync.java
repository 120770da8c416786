/*
 * Writes user preference data parsed into UserData into the local database. Only the first
 * preferences entry is used: its record is created if it is missing, favorites are first cleared
 * and then set from the server's list, and restaurant types are replaced. Interest categories are
 * replaced on their own, whether or not preferences were present. The method returns false only
 * when an exception reaches its outer handler; failures inside the helpers are only logged.
 */
package com.tordeno.core.sync.preferences;

import com.tordeno.Applic;
import com.tordeno.core.database.BaseEntity;
import com.tordeno.core.util.LogLevel;
import com.tordeno.core.util.TordenoUtils;
import com.tordeno.resources.UserPreferencesCategory;
import com.tordeno.resources.UserPreferencesCategoryDao;
import com.tordeno.resources.UserPreferencesDao;
import com.tordeno.resources.UserPreferencesFavoritesDao;
import com.tordeno.resources.UserPreferencesResource;
import com.tordeno.resources.UserPreferencesXml;
import com.tordeno.resources.UserRecord;
import com.tordeno.resources.UserRestaurantType;
import com.tordeno.resources.UserRestaurantTypeDao;

import java.util.ArrayList;
import java.util.List;

public final class UserPreferencesSync {
    
    public static boolean running = false;

    /**
     * import xml user preferences data to local database
     */
    public static boolean importUserPreferences(final UserData data) {
        // Stays true unless an exception reaches the outer catch.
        boolean result = true;

        try {
            /* user preferences */
            final List<UserPreferencesXml> userPreferences = data.userPreferences;
            // A null or empty list skips the preferences, favorites and restaurant types, but the
            // categories below are still handled.
            if (userPreferences != null && userPreferences.size() > 0) {
                
                final BaseEntity userVO = Applic.getInstance().getCityConfig();
                
                // save user preferences
                final int preferencesServerId = userPreferences.get(0).preferencesId;

                UserRecord userPreferencesVO = null;
                UserPreferencesDao.getInstance().open();
                userPreferencesVO = UserPreferencesDao.getInstance().findById(preferencesServerId);

                // When no local record has the server id, the user's old preferences are deleted
                // and one record is inserted under the server id. Example: server id 42 not found
                // means the user's rows are removed and record 42 is inserted.
                if (userPreferencesVO == null) {
                    UserPreferencesDao.getInstance().deleteUserPreferences(userVO.id);
                    userPreferencesVO = new UserRecord();
                    userPreferencesVO.id = preferencesServerId;
                    userPreferencesVO.userId = userVO.id;
                    UserPreferencesDao.getInstance().insert(userPreferencesVO);
                }

                // save attraction/activity prefs
                List<Integer> favoriteResources = userPreferences.get(0).favoriteResources;
                if (favoriteResources != null && favoriteResources.size() > 0) {
                	final UserPreferencesFavoritesDao favoritesDao = UserPreferencesFavoritesDao.getInstance();
                	// The nested try keeps a failure while clearing favorites from aborting the
                	// import.
                	try {
                	    favoritesDao.open();
                	    // unsynced, not deleted favorites of this user preferences
                	    final List<UserPreferencesResource> favorites = favoritesDao.queryList("sync_status = ? AND " + UserPreferencesResource.userPreferencesIdColumn + " = ? AND " + UserPreferencesResource.logicalDeleteColumn + " = ?", new String[] {"0", String.valueOf(userPreferencesVO.id), "0"}, null);
                	    if(favorites != null && favorites.size() > 0) {
                            for (final UserPreferencesResource fav : favorites) {
                                // Each selected favorite is marked false before the server's list
                                // is applied. Example: local {3, 5}, server [5, 7] gives 3 and 5
                                // cleared, then 5 and 7 set.
                                favoritesDao.updateFavorite(false, fav.resourceId, 0);
                            }
                        }
                	} catch (final Exception e) {
                        TordenoUtils.logException(LogLevel.ERROR, TordenoUtils.logTag, e.getMessage(), e);
                		e.printStackTrace();
                	} finally {
                		// Closed before the loop because updateFavorite opens and closes the DAO
                		// again for each id.
                		try { favoritesDao.close(); } catch (Exception e) { e.printStackTrace(); }
                	}
                    for (int i : favoriteResources) {
                        // A failed id returns false, which is only logged and does not change the
                        // overall result.
                        final boolean resultItem = updateFavorite(i);
                        TordenoUtils.logMessage(LogLevel.INFO, TordenoUtils.logTag, "- SUCCESS UserPreferencesFavoritesVO = " + resultItem);
                    }
                }

                final List<Integer> restaurantTypes = userPreferences.get(0).restaurantTypes;
                if (restaurantTypes != null && restaurantTypes.size() > 0) {
                    // The helper's result is only logged.
                    final boolean resultMediaItem = saveRestaurantTypes(restaurantTypes, userPreferencesVO.id);
                    TordenoUtils.logMessage(LogLevel.INFO, TordenoUtils.logTag, "- SUCCESS UserPreferencesRestaurantTypeVO = " + resultMediaItem);
                }
            }

            /* categories */
            final List<UserPreferencesCategory> categories = data.interestCategories;
            if (categories != null && categories.size() > 0) {
                UserPreferencesCategoryDao.getInstance().open();
                // Deleting the incoming categories and then inserting them replaces those rows.
                UserPreferencesCategoryDao.getInstance().deleteCategories(categories);

                final boolean resultCategory = UserPreferencesCategoryDao.getInstance().insertBatch(categories);
                TordenoUtils.logMessage(LogLevel.INFO, TordenoUtils.logTag, "- SUCCESS UserPreferencesAttractionCategoryVO = " + resultCategory);
            }
        } catch (final Exception e) {
            // Writes done before the exception are not undone here.
            result = false;
            e.printStackTrace();
        } finally {
            // Both DAOs are closed even if they were never opened; close errors are only printed.
            try { UserPreferencesCategoryDao.getInstance().close(); } catch (Exception e) { e.printStackTrace(); }
            try { UserPreferencesDao.getInstance().close(); } catch (Exception e) { e.printStackTrace(); }
        }
        return result;
    }
    
    /**
     * Marks one favorite, by server id, as true; returns false if opening or updating throws.
     */
    private static boolean updateFavorite(int serverId) {
    	boolean result = true;
        try {
            UserPreferencesFavoritesDao.getInstance().open();
            UserPreferencesFavoritesDao.getInstance().updateFavorite(true, serverId, 0);
        } catch (final Exception e) {
        	e.printStackTrace();
        	result = false;
        } finally {
        	try {UserPreferencesFavoritesDao.getInstance().close(); } catch (final Exception e) { e.printStackTrace(); }
        }

        return result;
    }

    /**
     * Replaces all restaurant types of one preferences record. Example: types [2, 9] for record 42
     * remove the old rows and insert (2, 42) and (9, 42).
     */
    private static boolean saveRestaurantTypes(final List<Integer> restaurantTypes, final int userPreferencesId) {
        boolean result = false;
        // Existing rows are read before the DAO is opened; a null result skips the removal.
        List<UserRestaurantType> allRestaurantTypes = UserRestaurantTypeDao.getInstance().findByUserPreferencesId(userPreferencesId);
        try {
            UserRestaurantTypeDao.getInstance().open();
            // remove all restaurant types
            if (allRestaurantTypes != null) {
            	UserRestaurantTypeDao.getInstance().removeEntries(allRestaurantTypes);
            }

            List<UserRestaurantType> list = new ArrayList<UserRestaurantType>();
            for (final int type : restaurantTypes) {
                final UserRestaurantType tmp = new UserRestaurantType();
                tmp.restaurantTypeId = type;
                tmp.userPreferencesId = userPreferencesId;				
                list.add(tmp);
            }

            // Result stays false when there is nothing to insert; otherwise it is insertBatch's
            // result.
            if (list.size() > 0) {
                result = UserRestaurantTypeDao.getInstance().insertBatch(list);
            }
        } catch (Exception e) {
        	result = false;
        	e.printStackTrace();
        } finally {
        	try { UserRestaurantTypeDao.getInstance().close(); } catch (Exception e) { e.printStackTrace(); }
        }
        return result;
    }

}
