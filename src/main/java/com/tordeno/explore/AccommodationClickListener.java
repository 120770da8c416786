/*
 * Handles taps on the accommodation button; ExploreHomeController creates it with itself as the
 * only argument. On a normal tap it passes the fragment's current activity and code 3 to
 * TordenoUtils.openPlacesList. When CityHelper.flag is set it does three things in order: it
 * begins a transaction on eleven data-access singletons and marks each one successful, then calls
 * TordenoUtils.backupDatabase, then ends all eleven in finally.
 */
package com.tordeno.explore;

import com.tordeno.CityHelper;
import com.tordeno.core.util.TordenoUtils;
import android.view.View;

import com.tordeno.resources.AccommodationTable;
import com.tordeno.resources.TripDayActivityTable;
import com.tordeno.resources.TripDayDao;
import com.tordeno.resources.TripDayRestaurantDao;
import com.tordeno.resources.TripTable;
import com.tordeno.resources.UserDao;
import com.tordeno.resources.UserPreferencesCategoryDao;
import com.tordeno.resources.UserPreferencesDao;
import com.tordeno.resources.UserPreferencesFavoritesDao;
import com.tordeno.resources.UserRestaurantTypeDao;
import com.tordeno.resources.UserRoleDao;

/**
 * Normally opens the places list with type code 3. When CityHelper.flag is set, it instead backs up
 * the database while a transaction is open on each listed table.
 */
final class AccommodationClickListener implements View.OnClickListener {
	/**
	 * Used on each click to reach the fragment, whose activity is read at that moment rather than
	 * stored.
	 */
	final ExploreHomeController controller;

	AccommodationClickListener(ExploreHomeController controller) {
		this.controller = controller;
	}

	@Override
	public final void onClick(View view) {	
		
		if (!CityHelper.flag) {
			
			// The trailing false, -1 and null match the restaurants, visit, ballad and tours
			// listeners; only FavoriteClickListener passes true.
			TordenoUtils.openPlacesList(controller.fragment.getActivity(), 3, false, -1, null);
    		
		} else {

			// open a transaction on every table, back up the database, then always end them
			try {
	    		// Each begin is followed by its mark before the next table starts, so by the time
	    		// backupDatabase runs, all eleven transactions are open. If any begin throws, the
	    		// catch prints it, the later tables and the backup are skipped, and finally still
	    		// runs.
	    		UserDao.getInstance().beginTransaction();
	    		UserDao.getInstance().setTransactionSuccessful();
	    		
	    		UserPreferencesDao.getInstance().beginTransaction();
	    		UserPreferencesDao.getInstance().setTransactionSuccessful();
	    		
	    		UserPreferencesCategoryDao.getInstance().beginTransaction();
	    		UserPreferencesCategoryDao.getInstance().setTransactionSuccessful();
	
	    		UserPreferencesFavoritesDao.getInstance().beginTransaction();
	       	 	UserPreferencesFavoritesDao.getInstance().setTransactionSuccessful();
	
	       	 	UserRestaurantTypeDao.getInstance().beginTransaction();
	       	 	UserRestaurantTypeDao.getInstance().setTransactionSuccessful();
	
	       	 	UserRoleDao.getInstance().beginTransaction();
	       	 	UserRoleDao.getInstance().setTransactionSuccessful();
	       	 	       	 	
	       	 	TripTable.getInstance().beginTransaction();
	       	 	TripTable.getInstance().setTransactionSuccessful();
	       	 	
	       	 	AccommodationTable.getInstance().beginTransaction();
	       	 	AccommodationTable.getInstance().setTransactionSuccessful();
	       	 	
	       	 	TripDayDao.getInstance().beginTransaction();
	       	 	TripDayDao.getInstance().setTransactionSuccessful();

	       	 	TripDayActivityTable.getInstance().beginTransaction();
	       	 	TripDayActivityTable.getInstance().setTransactionSuccessful();
	       	 	
	       	 	TripDayRestaurantDao.getInstance().beginTransaction();
	       	 	TripDayRestaurantDao.getInstance().setTransactionSuccessful();
	       	 	
	       	 	// Reached only after every begin and mark call above has returned normally.
	       	 	TordenoUtils.backupDatabase();
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				try {
		       	 	// The ends follow the order in which the transactions were begun. They share
		       	 	// one try, so the first end that throws stops the rest, and only its stack
		       	 	// trace is printed.
		       	 	UserDao.getInstance().endTransaction();		
					UserPreferencesDao.getInstance().endTransaction();
		       	 	UserPreferencesCategoryDao.getInstance().endTransaction();
		       	 	UserPreferencesFavoritesDao.getInstance().endTransaction();
		       	 	UserRestaurantTypeDao.getInstance().endTransaction();
		       	 	UserRoleDao.getInstance().endTransaction();
		       	 	TripTable.getInstance().endTransaction();
		       	 	AccommodationTable.getInstance().endTransaction();	
		       	 	TripDayDao.getInstance().endTransaction();	       	 	
		       	 	TripDayActivityTable.getInstance().endTransaction();
		       	 	TripDayRestaurantDao.getInstance().endTransaction();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			
		}
	}
}
