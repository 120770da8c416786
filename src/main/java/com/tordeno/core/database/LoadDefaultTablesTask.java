/*
 * Loads the app-wide lookup data into fields of Applic.getInstance(). This covers active
 * restaurant types, attraction categories, tour categories and accommodation facilities, plus name
 * translations for the device language. loadDefaultTables runs off the UI thread and returns "OK"
 * only if every step completes. onPostExecute turns that into true or false for the callback and
 * shows error toasts on failure. While the first table opens, setLoading posts
 * SplashProgressRunnable to the UI thread to show and then hide the splash loading text.
 */
package com.tordeno.core.database;

import android.app.Activity;
import android.widget.Toast;

import com.tordeno.Applic;
import com.tordeno.R;
import com.tordeno.resources.AccommodationFacility;
import com.tordeno.resources.AccommodationFacilityDao;
import com.tordeno.resources.CityDao;
import com.tordeno.resources.PriceTable;
import com.tordeno.resources.RestaurantTypeTable;
import com.tordeno.resources.RestaurantTypeLinkTable;
import com.tordeno.resources.TourCategoryDao;
import com.tordeno.resources.TranslationDao;
import com.tordeno.resources.Translation;
import com.tordeno.resources.AttractionCategoryDao;
import com.tordeno.resources.DistrictTable;
import com.tordeno.core.tasks.BaseServerTask;
import com.tordeno.core.util.TordenoUtils;
import com.tordeno.core.util.LogLevel;
import com.tordeno.core.util.Callback;

import java.util.List;

public final class LoadDefaultTablesTask extends BaseServerTask {
	private Callback<Boolean> callback;
	/**
	 * Package-private so SplashProgressRunnable can read it through its owner field.
	 */
	Activity activity;

	public LoadDefaultTablesTask(Activity activity, Callback<Boolean> callback, boolean show_loading) {
		this.activity = activity;
		this.useActionBarProgress = false;
		this.callback = callback;
		// When show_loading is true, the progress dialog opens from the constructor, before any
		// background work starts.
		if(show_loading) showProgressDialog(activity, false, false);
	}

	private String loadDefaultTables() {
		String result = null;
		
		try {
			// The splash loading text is visible only while the restaurant type table is being
			// opened.
			setLoading(true);
			
			// load types of restaurants
			RestaurantTypeTable.getInstance().open();
			setLoading(false);
			
			// A null list from any findAllActive makes the size() call throw. That leaves result
			// null, which is reported as failure.
			List rt = RestaurantTypeTable.getInstance().findAllActive();
			Applic.getInstance().restaurantTypes = rt;
			TordenoUtils.logMessage(LogLevel.INFO, TordenoUtils.logTag, "Load ResourcesRestaurantType Size = "+rt.size());
			// load types of attractions
			AttractionCategoryDao.getInstance().open();
			List ac = AttractionCategoryDao.getInstance().findAllActive();
			Applic.getInstance().attractionCategories = ac;
			TordenoUtils.logMessage(LogLevel.INFO, TordenoUtils.logTag, "Load ResourcesAttractionCategory Size = "+ac.size());
			// load types of tours
			TourCategoryDao.getInstance().open();
			List tc = TourCategoryDao.getInstance().findAllActive();
			Applic.getInstance().tourCategories = tc;
			TordenoUtils.logMessage(LogLevel.INFO, TordenoUtils.logTag, "Load ResourcesTourCategory Size = "+tc.size());
			
			//load facilities
			AccommodationFacilityDao.getInstance().open();
			List<AccommodationFacility> f = AccommodationFacilityDao.getInstance().findAllActive();
			Applic.getInstance().accommodationFacilities = f;
			
			//load translations for facilities names
			TranslationDao.getInstance().open();
			List<Translation> t_f = null;
			// contentType holds the language code. Each query filters Translation rows by
			// language, attribute name and content type, ordered by _id.
			String contentType = TordenoUtils.getDeviceLanguage();
			String attributeName= "name";
			String objecttype="accommodationfacility";

			t_f = TranslationDao.getInstance().queryList(Translation.COLUMN_LANG + " = ? AND "+ Translation.COLUMN_ATTRIBUTE_NAME +" = ? AND "+ Translation.COLUMN_CONTENT_TYPE +" = ?", new String[] { contentType, attributeName, objecttype }, "_id");

			Applic.getInstance().facilityTranslations = t_f;
			TordenoUtils.logMessage(LogLevel.INFO, TordenoUtils.logTag, "Load Translations type Size = "+t_f.size());

			// attachNames is called only after facilityTranslations has been stored in Applic.
			AccommodationFacilityDao.attachNames(Applic.getInstance().accommodationFacilities);

			//Load translations for Restaurant types
			TranslationDao.getInstance().open();
			List<Translation> t = null;
			contentType = TordenoUtils.getDeviceLanguage();
			attributeName= "name";
			objecttype="restauranttype";

			t = TranslationDao.getInstance().queryList(Translation.COLUMN_LANG + " = ? AND "+ Translation.COLUMN_ATTRIBUTE_NAME +" = ? AND "+ Translation.COLUMN_CONTENT_TYPE +" = ?", new String[] { contentType, attributeName, objecttype }, "_id");

			Applic.getInstance().restaurantTypeTranslations = t;
			TordenoUtils.logMessage(LogLevel.INFO, TordenoUtils.logTag, "Load Translations type Size = "+t.size());

			//load translations for attractioncategories
			contentType = TordenoUtils.getDeviceLanguage();
			objecttype = "attractioncategory";
			t = TranslationDao.getInstance().queryList(Translation.COLUMN_LANG + " = ? AND "+ Translation.COLUMN_ATTRIBUTE_NAME +" = ? AND "+ Translation.COLUMN_CONTENT_TYPE +" = ?", new String[] { contentType, attributeName, objecttype }, "_id");
			Applic.getInstance().attractionCategoryTranslations = t;
			TordenoUtils.logMessage(LogLevel.INFO, TordenoUtils.logTag, "Load Translations category Size = "+t.size());
			
			//load translations for tourcategories
			contentType = TordenoUtils.getDeviceLanguage();
			objecttype = "tourcategory";
			t = TranslationDao.getInstance().queryList(Translation.COLUMN_LANG + " = ? AND "+ Translation.COLUMN_ATTRIBUTE_NAME +" = ? AND "+ Translation.COLUMN_CONTENT_TYPE +" = ?", new String[] { contentType, attributeName, objecttype }, "_id");
			Applic.getInstance().tourCategoryTranslations = t;
			TordenoUtils.logMessage(LogLevel.INFO, TordenoUtils.logTag, "Load Translations tour Size = "+t.size());
			
			// This runs after tourCategoryTranslations is stored. The sort after it skips a null
			// or empty list.
			TourCategoryDao.applyTranslations(Applic.getInstance().tourCategories);
			
			if(Applic.getInstance().tourCategories != null && Applic.getInstance().tourCategories.size() > 0) java.util.Collections.sort(Applic.getInstance().tourCategories);
			
			// Reached only when every load above succeeded. Any exception skips this line and
			// returns null.
			result = "OK";
		}  catch (Exception e) {
			e.printStackTrace();
		}
		finally {
			try
			{
				// The closes run in this order. If one throws, the rest are skipped and the
				// exception is only printed.
				RestaurantTypeTable.getInstance().close();
				RestaurantTypeLinkTable.getInstance().close();
				AttractionCategoryDao.getInstance().close();
				TranslationDao.getInstance().close();
				
				CityDao.getInstance().close();
				DistrictTable.getInstance().close();
				PriceTable.getInstance().close();
				
				TourCategoryDao.getInstance().close();
				
				AccommodationFacilityDao.getInstance().close();
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
		}
		return result;
	}
	
	private void setLoading(boolean vis) {
		try
		{
			// This runs on the background thread and changes a view, so it must go through
			// runOnUiThread. A null activity or any other failure is printed and ignored.
			activity.runOnUiThread(new SplashProgressRunnable(this,vis));
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}
	
	@Override
	protected Object doInBackground(Object... params) {
		return loadDefaultTables();
	}

	@Override
	protected void onPostExecute(Object object) {
		String result = (String) object;
		try {
			// Null means loadDefaultTables threw before setting "OK".
			if(result == null) {
				// loading failed - UI feedback
				TordenoUtils.logMessage(LogLevel.ERROR, TordenoUtils.logTag, "Error loading default tables from Database!");
				// Toasts are skipped when the activity is gone or finishing, or once the splash is
				// destroyed. The callback still receives false.
				if(activity != null && !activity.isFinishing() && !Applic.splashDestroyed) {
					Toast.makeText(activity,Applic.getInstance().getString(R.string.error_init_app), Toast.LENGTH_LONG).show();
					Toast.makeText(activity,Applic.getInstance().getString(R.string.error_init_app), Toast.LENGTH_LONG).show();
				}
				callback.onResult(false);
			}
			else {
				callback.onResult(true);
			}
			hideProgress(activity);
		}  catch (Exception e) {
			TordenoUtils.logException(LogLevel.ERROR, TordenoUtils.logTag, e.getMessage(), e);
			// If the callback throws, the task is cancelled, and hideProgress still runs in
			// finally.
			cancel(true);
		} finally {
			try{hideProgress(activity);}
			catch(Exception e){TordenoUtils.logException(LogLevel.ERROR, TordenoUtils.logTag, e.getMessage(), e);}
		}
	}
}
