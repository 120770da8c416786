/*
 * Reads and writes app settings in the application's default SharedPreferences: the logged user
 * id, per-city trip data, last destination, map download state and folder, and the first-run,
 * sync, tutorial and Facebook flags. Each method re-fetches the preferences into the static prefs
 * field and logs any exception instead of throwing it. Writes use commit, so the value is on
 * storage when the method returns. A reader returns the key's default when the key is absent, and
 * a fixed fallback when reading fails, which can differ from that default.
 */
package com.tordeno.core.util;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.tordeno.Applic;

/**
 * Contine la informacion propia de la app que no se guarda en base de datos.
 */
public final class SharedPrefController {
    /**
     * Overwritten by each method with a fresh getPrefs() result, so it only holds the instance
     * fetched last.
     */
    public static SharedPreferences prefs  = null;

	/**
	 * Each accessor goes through here, so each one depends on Applic.getInstance() and its
	 * application context.
	 */
	public static SharedPreferences getPrefs() {
        return PreferenceManager.getDefaultSharedPreferences(Applic.getInstance().getApplicationContext());
    }
	
	/**
	 * A null id is stored as -1, the same value getLoggedUserId returns when nothing is stored, so
	 * a cleared id and one never set read alike.
	 */
	public static void setLoggedUserId(Integer userId) {
		
		// The assignment refreshes the shared static field before the null test; the other methods
		// repeat this pattern.
		if((prefs = getPrefs())!=null){
			try{
				if(userId == null) userId = -1;

	            SharedPreferences.Editor editor = prefs.edit();
	            editor.putInt("keyIdActualUserLogged", userId);
	            // commit writes to storage before returning, so a read straight after this call
	            // sees the new id.
	            editor.commit();
			}catch(Exception ex){
				 TordenoUtils.logException(LogLevel.ERROR, TordenoUtils.logTag, ex.getMessage(), ex);
			}
		}else{
			 TordenoUtils.logMessage(LogLevel.ERROR, TordenoUtils.logTag,"Error in SharedPrefControll"); 
		}
    }
	
	/**
	 * Trip data is kept per city by appending the city id to the key, e.g. city 12 uses
	 * device_last_load_trip_data12.
	 */
	public static void setDeviceLastLoadTripData(String tripData,int cityId) {
		
		if((prefs = getPrefs())!=null){
			try{
	            SharedPreferences.Editor editor = prefs.edit();
	            editor.putString("device_last_load_trip_data"+cityId, tripData);
	            editor.commit();
			}catch(Exception ex){
				 TordenoUtils.logException(LogLevel.ERROR, TordenoUtils.logTag, ex.getMessage(), ex);
			}
		}else{
			 TordenoUtils.logMessage(LogLevel.ERROR, TordenoUtils.logTag,"Error in SharedPrefControll"); 
		}
    }
	
	/**
	 * Returns null both when the city has no stored trip data and when reading fails.
	 */
	public static String getDeviceLastLoadTripData(int cityId) {
		String deviceLastLoadTripData = null;
		if((prefs = getPrefs())!=null){
			try{
				deviceLastLoadTripData = prefs.getString("device_last_load_trip_data"+cityId, null);
			}catch(Exception ex){
				 TordenoUtils.logException(LogLevel.ERROR, TordenoUtils.logTag, ex.getMessage(), ex);
			}
		}else{
			 TordenoUtils.logMessage(LogLevel.ERROR, TordenoUtils.logTag,"Error in SharedPrefControll"); 
		}
		return deviceLastLoadTripData;
    }
	
	/**
	 * Uses the same per-city key scheme with the device_last_update_content_data prefix; null when
	 * the key is absent or cannot be read.
	 */
	public static String getDeviceLastUpdateContent(int cityId) {
		String deviceLastUpdateContent = null;
		if((prefs = getPrefs())!=null){
			try{
				deviceLastUpdateContent = prefs.getString("device_last_update_content_data"+cityId, null);
			}catch(Exception ex){
				 TordenoUtils.logException(LogLevel.ERROR, TordenoUtils.logTag, ex.getMessage(), ex);
			}
		}else{
			 TordenoUtils.logMessage(LogLevel.ERROR, TordenoUtils.logTag,"Error in SharedPrefControll"); 
		}
		return deviceLastUpdateContent;
    }
	
	/**
	 * Returns -1 when no id is stored, and null only when prefs is null or reading fails, so
	 * callers must handle both.
	 */
	public static Integer getLoggedUserId() {
		if((prefs = getPrefs())!=null){
			try{
				// getInt throws ClassCastException if the key holds a non-int value; that path
				// logs the exception and falls through to return null.
				return prefs.getInt("keyIdActualUserLogged", -1);
			}catch(Exception ex){
				 TordenoUtils.logException(LogLevel.ERROR, TordenoUtils.logTag, ex.getMessage(), ex);
			}
		}else{
			 TordenoUtils.logMessage(LogLevel.ERROR, TordenoUtils.logTag,"Error in SharedPrefControll"); 
		}
		return null;
    }
	
	/**
	 * Read back by getLastSelectedDestiny, which gives -1 while this has never been called.
	 */
	public static void setLastSelectedDestiny(int lastSelectedDestiny) {
		if((prefs = getPrefs())!=null){
			try{
	            SharedPreferences.Editor editor = prefs.edit();
	            editor.putInt("keyLastSelDestiny", lastSelectedDestiny);
	            editor.commit();
			}catch(Exception ex){
				 TordenoUtils.logException(LogLevel.ERROR, TordenoUtils.logTag, ex.getMessage(), ex);
			}
		}else{
			 TordenoUtils.logMessage(LogLevel.ERROR, TordenoUtils.logTag,"Error in SharedPrefControll"); 
		}
    }
	
	/**
	 * Paired with isDownloadMapCompleted, which reads false until this has been called with true.
	 */
	public static void setDownloadMapCompleted(boolean downloadMapCompleted) {
		if((prefs = getPrefs())!=null){
			try{
	            SharedPreferences.Editor editor = prefs.edit();
	            editor.putBoolean("key_download_map_completed", downloadMapCompleted);
	            editor.commit();
			}catch(Exception ex){
				 TordenoUtils.logException(LogLevel.ERROR, TordenoUtils.logTag, ex.getMessage(), ex);
			}
		}else{
			 TordenoUtils.logMessage(LogLevel.ERROR, TordenoUtils.logTag,"Error in SharedPrefControll"); 
		}
    }
	
	/**
	 * Under the Editor contract, a null dir removes the entry, and getMapDownloadDir then returns
	 * null.
	 */
	public static void setMapDownloadDir(String mapDownloadDir) {
		if((prefs = getPrefs())!=null){
			try{
	            SharedPreferences.Editor editor = prefs.edit();
	            editor.putString("keyMapDownloadDir", mapDownloadDir);
	            editor.commit();
			}catch(Exception ex){
				 TordenoUtils.logException(LogLevel.ERROR, TordenoUtils.logTag, ex.getMessage(), ex);
			}
		}else{
			 TordenoUtils.logMessage(LogLevel.ERROR, TordenoUtils.logTag,"Error in SharedPrefControll"); 
		}
    }
	
	/**
	 * false stands for both an absent key and a read failure.
	 */
	public static boolean isDownloadMapCompleted() {
		boolean isDownloadMapCompleted = false;
		if((prefs = getPrefs())!=null){
			try{
				isDownloadMapCompleted = prefs.getBoolean("key_download_map_completed",false);
			}catch(Exception ex){
				 TordenoUtils.logException(LogLevel.ERROR, TordenoUtils.logTag, ex.getMessage(), ex);
			}
		}else{
			 TordenoUtils.logMessage(LogLevel.ERROR, TordenoUtils.logTag,"Error in SharedPrefControll"); 
		}
		return isDownloadMapCompleted;  
    }
	
	public static String getMapDownloadDir() {
		String getMapDownloadDir = null;
		if((prefs = getPrefs())!=null){
			try{
				getMapDownloadDir = prefs.getString("keyMapDownloadDir", null);
			}catch(Exception ex){
				 TordenoUtils.logException(LogLevel.ERROR, TordenoUtils.logTag, ex.getMessage(), ex);
			}
		}else{
			 TordenoUtils.logMessage(LogLevel.ERROR, TordenoUtils.logTag,"Error in SharedPrefControll"); 
		}
		return getMapDownloadDir;  
    }
	
	/**
	 * -1 means no destination, whether it was never stored or could not be read.
	 */
	public static int getLastSelectedDestiny() {
		int lastSelDest = -1;
		if((prefs = getPrefs())!=null){
			try{
				lastSelDest = prefs.getInt("keyLastSelDestiny", -1);
			}catch(Exception ex){
				 TordenoUtils.logException(LogLevel.ERROR, TordenoUtils.logTag, ex.getMessage(), ex);
			}
		}else{
			 TordenoUtils.logMessage(LogLevel.ERROR, TordenoUtils.logTag,"Error in SharedPrefControll"); 
		}
		return lastSelDest;  
    }
	
	public static void setFirstAppRun(boolean firstAppRun) {
		if((prefs = getPrefs())!=null){
			try{
	            SharedPreferences.Editor editor = prefs.edit();
	            editor.putBoolean("keyFirstAppRun", firstAppRun);
	            editor.commit();
			}catch(Exception ex){
				 TordenoUtils.logException(LogLevel.ERROR, TordenoUtils.logTag, ex.getMessage(), ex);
			}
		}else{
			 TordenoUtils.logMessage(LogLevel.ERROR, TordenoUtils.logTag,"Error in SharedPrefControll"); 
		}
    }
	
	/**
	 * Sets the flag read by isSyncWithServer, which reads true while it has never been stored.
	 */
	public static void setSyncWithServer(boolean mustSync) {
		if((prefs = getPrefs())!=null){
			try{
	            SharedPreferences.Editor editor = prefs.edit();
	            editor.putBoolean("keySyncWithServer", mustSync);
	            editor.commit();
			}catch(Exception ex){
				 TordenoUtils.logException(LogLevel.ERROR, TordenoUtils.logTag, ex.getMessage(), ex);
			}
		}else{
			 TordenoUtils.logMessage(LogLevel.ERROR, TordenoUtils.logTag,"Error in SharedPrefControll"); 
		}
    }
	
	/**
	 * Reads true when never stored, so a fresh install counts as a first run; a read failure
	 * returns false instead.
	 */
	public static Boolean isFirstAppRun() {
		if((prefs = getPrefs())!=null){
			try{
				return prefs.getBoolean("keyFirstAppRun",true);
			}catch(Exception ex){
				 TordenoUtils.logException(LogLevel.ERROR, TordenoUtils.logTag, ex.getMessage(), ex);
			}
		}else{
			 TordenoUtils.logMessage(LogLevel.ERROR, TordenoUtils.logTag,"Error in SharedPrefControll"); 
		}
		return false;  
    }
	
	/**
	 * The key is spelled isFacebookLogedIn, as in setFacebookLogedIn, and both must change
	 * together.
	 */
	public static Boolean isFacebookLoggedIn() {
		if((prefs = getPrefs())!=null){
			try{
				return prefs.getBoolean("isFacebookLogedIn",false);
			}catch(Exception ex){
				 TordenoUtils.logException(LogLevel.ERROR, TordenoUtils.logTag, ex.getMessage(), ex);
			}
		}else{
			 TordenoUtils.logMessage(LogLevel.ERROR, TordenoUtils.logTag,"Error in SharedPrefControll"); 
		}
		return false;
    }
	
	/**
	 * Returns -1 when the key is absent and null when reading fails, like getLoggedUserId.
	 */
	public static Integer getActualCityId() {
		if((prefs = getPrefs())!=null){
			try{
				return prefs.getInt("keyActualCityId",-1);
			}catch(Exception ex){
				 TordenoUtils.logException(LogLevel.ERROR, TordenoUtils.logTag, ex.getMessage(), ex);
			}
		}else{
			 TordenoUtils.logMessage(LogLevel.ERROR, TordenoUtils.logTag,"Error in SharedPrefControll");
		}
		return null;
    }
	
	/**
	 * Stores under isFacebookLogedIn, the key that isFacebookLoggedIn reads.
	 */
	public static void setFacebookLogedIn(boolean b) {
		if((prefs = getPrefs())!=null){
			try{
	            SharedPreferences.Editor editor = prefs.edit();
	            editor.putBoolean("isFacebookLogedIn", b);
	            editor.commit();
			}catch(Exception ex){
				 TordenoUtils.logException(LogLevel.ERROR, TordenoUtils.logTag, ex.getMessage(), ex);
			}
		}else{
			 TordenoUtils.logMessage(LogLevel.ERROR, TordenoUtils.logTag,"Error in SharedPrefControll"); 
		}
    }
	
	/**
	 * As with the other string setters, a null name removes the stored entry.
	 */
	public static void setFacebookUserName(String userName) {
		if((prefs = getPrefs())!=null){
			try{
	            SharedPreferences.Editor editor = prefs.edit();
	            editor.putString("facebookUserName", userName);
	            editor.commit();
			}catch(Exception ex){
				 TordenoUtils.logException(LogLevel.ERROR, TordenoUtils.logTag, ex.getMessage(), ex);
			}
		}else{
			 TordenoUtils.logMessage(LogLevel.ERROR, TordenoUtils.logTag,"Error in SharedPrefControll"); 
		}
    }
	
	/**
	 * Under the Editor contract, a null id removes the stored entry.
	 */
	public static void setFacebookUserId(String userId) {
		if((prefs = getPrefs())!=null){
			try{
	            SharedPreferences.Editor editor = prefs.edit();
	            editor.putString("facebookUserId", userId);
	            editor.commit();
			}catch(Exception ex){
				 TordenoUtils.logException(LogLevel.ERROR, TordenoUtils.logTag, ex.getMessage(), ex);
			}
		}else{
			 TordenoUtils.logMessage(LogLevel.ERROR, TordenoUtils.logTag,"Error in SharedPrefControll"); 
		}
    }
	
	public static void setFacebookResetAccount(boolean b) {
		if((prefs = getPrefs())!=null){
			try{
	            SharedPreferences.Editor editor = prefs.edit();
	            editor.putBoolean("FacebookResetAccount", b);
	            editor.commit();
			}catch(Exception ex){
				 TordenoUtils.logException(LogLevel.ERROR, TordenoUtils.logTag, ex.getMessage(), ex);
			}
		}else{
			 TordenoUtils.logMessage(LogLevel.ERROR, TordenoUtils.logTag,"Error in SharedPrefControll"); 
		}
    }
	
	/**
	 * Reads true when never set, but a read failure gives false.
	 */
	public static Boolean isSyncWithServer() {
		if((prefs = getPrefs())!=null){
			try{
				return prefs.getBoolean("keySyncWithServer",true);
			}catch(Exception ex){
				 TordenoUtils.logException(LogLevel.ERROR, TordenoUtils.logTag, ex.getMessage(), ex);
			}
		}else{
			 TordenoUtils.logMessage(LogLevel.ERROR, TordenoUtils.logTag,"Error in SharedPrefControll");
		}
		return false;
    }
	
	/**
	 * false when keyUserQuestOk is absent or cannot be read.
	 */
	public static Boolean isUserQuestOk() {
		if((prefs = getPrefs())!=null){
			try{
				return prefs.getBoolean("keyUserQuestOk",false);
			}catch(Exception ex){
				 TordenoUtils.logException(LogLevel.ERROR, TordenoUtils.logTag, ex.getMessage(), ex);
			}
		}else{
			 TordenoUtils.logMessage(LogLevel.ERROR, TordenoUtils.logTag,"Error in SharedPrefControll"); 
		}
		return false;
    }
	
	/**
	 * Tutorial flags read true when never stored; a read failure returns false.
	 */
	public static Boolean isShowTutoAddPlace() {
		if((prefs = getPrefs())!=null){
			try{
				return prefs.getBoolean("KeyShowTutoAddPlace",true);
			}catch(Exception ex){
				 TordenoUtils.logException(LogLevel.ERROR, TordenoUtils.logTag, ex.getMessage(), ex);
			}
		}else{
			 TordenoUtils.logMessage(LogLevel.ERROR, TordenoUtils.logTag,"Error in SharedPrefControll"); 
		}
		return false;  
    }
	
	/**
	 * Same default rule as isShowTutoAddPlace, under KeyShowTutoHomeMenu.
	 */
	public static Boolean isShowTutoHomeMenu() {
		if((prefs = getPrefs())!=null){
			try{
				return prefs.getBoolean("KeyShowTutoHomeMenu",true);
			}catch(Exception ex){
				 TordenoUtils.logException(LogLevel.ERROR, TordenoUtils.logTag, ex.getMessage(), ex);
			}
		}else{
			 TordenoUtils.logMessage(LogLevel.ERROR, TordenoUtils.logTag,"Error in SharedPrefControll"); 
		}
		return false;  
    }
	
	/**
	 * Always stores true; no method in this class sets key_tuto_start back to false.
	 */
	public static void setTutoStarted() {
		if((prefs = getPrefs())!=null){
			try{
	            SharedPreferences.Editor editor = prefs.edit();
	            editor.putBoolean("key_tuto_start", true);
	            editor.commit();
			}catch(Exception ex){
				 TordenoUtils.logException(LogLevel.ERROR, TordenoUtils.logTag, ex.getMessage(), ex);
			}
		}else{
			 TordenoUtils.logMessage(LogLevel.ERROR, TordenoUtils.logTag,"Error in SharedPrefControll"); 
		}
    }
	
	/**
	 * Reads false until setTutoStarted has run.
	 */
	public static boolean isTutoStarted() {
		boolean isTutoStart = false;
		if((prefs = getPrefs())!=null){
			try{
				isTutoStart = prefs.getBoolean("key_tuto_start",false);
			}catch(Exception ex){
				 TordenoUtils.logException(LogLevel.ERROR, TordenoUtils.logTag, ex.getMessage(), ex);
			}
		}else{
			 TordenoUtils.logMessage(LogLevel.ERROR, TordenoUtils.logTag,"Error in SharedPrefControll"); 
		}
		return isTutoStart;  
    }
	
}
