/*
 * Static helpers shared by the app's screens: unit and date conversions, builders that start
 * activities or configure fragments through string-keyed extras, rating-star rendering, URL slugs,
 * file copying, zip extraction and leveled logging. Many helpers read shared state through the
 * Applic singleton (current city, last location, selected place, current user) and
 * SharedPrefController. Many also catch their own exceptions, log them through logException or
 * logMessage, and return null, an empty string or a default instead of throwing, so callers must
 * check for those values. Date strings pass between helpers as yyyy-MM-dd or yyyy-MM-dd HH:mm:ss,
 * and parseDateTime also accepts a T separator.
 */
package com.tordeno.core.util;

import com.tordeno.CityHelper;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteCantOpenDatabaseException;
import android.graphics.Point;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.text.InputFilter;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bugsense.trace.BugSenseHandler;
import com.tordeno.Applic;
import com.tordeno.MainActivity;
import com.tordeno.R;
import com.tordeno.cities.CitiesList;
import com.tordeno.core.database.DatabaseManager;
import com.tordeno.core.database.DatabaseNames;
import com.tordeno.core.facebook.FacebookHelper;
import com.tordeno.directions.LocationHelper;
import com.tordeno.explore.ExploreServicesActivity;
import com.tordeno.explore.ServicesWebViewFragment;
import com.tordeno.home.navdrawer.LeftMenuHome;
import com.tordeno.login.LoginHome;
import com.tordeno.login.LoginSepareteNew;
import com.tordeno.login.terms.LoginTerms;
import com.tordeno.trip.Trip;
import com.tordeno.trip.TripXmlParser;
import com.tordeno.places.PlacesListActFrag;
import com.tordeno.places.PlacesListFragment;
import com.tordeno.places.PlacesListSelectionAct2;
import com.tordeno.places.add.AddNewPlaceAct;
import com.tordeno.places.details.DetailsWebView;
import com.tordeno.places.details.PlacesDetailsOLD;
import com.tordeno.places.details.PlacesDetailsV3;
import com.tordeno.preferences.PreferencesStepAct;
import com.tordeno.profile.ActFragProfileV3;
import com.tordeno.resources.City;
import com.tordeno.resources.CityDao;
import com.tordeno.resources.LastCityDao;
import com.tordeno.resources.Place;
import com.tordeno.resources.User;
import com.tordeno.trips.fraglistview.ActFragTripListView;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Random;
import java.util.TimeZone;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import org.xmlpull.v1.XmlPullParserException;

/**
 * Every member is static; callers use the class directly.
 */
public final class TordenoUtils {
	/**
	 * Every log call in this class passes this tag.
	 */
	public static String logTag = "TORDENO";
	/**
	 * The four public flags are read on each call of logMessage and logException. Setting one to
	 * false silences that level; for ERROR this also stops the BugSense report.
	 */
	public static boolean infoEnabled = true;
	public static boolean debugEnabled = true;	
	public static boolean errorEnabled = true;
	public static boolean warnEnabled = true;	

    /**
     * A single instance that fades from full opacity to 0.4, created once when the class loads.
     */
    public static final AlphaAnimation fadeAnimation = new AlphaAnimation(1.0F, 0.4F);

	private static ArrayList<ProgressDialog> progressDialogs = new ArrayList<>();

	// Plain letters that replace each group of accentPatterns
	public static String[] replacementChars = {"a", "e", "i", "o", "u", "c", "A", "E", "I", "O", "U", "C"};
	/**
	 * slugify builds this lazily on first use. Entry i pairs with replacementChars[i], so both
	 * arrays must keep the same length and order.
	 */
	public static Pattern[] accentPatterns = null;

	/**
	 * Divides by 1000, then rounds to one decimal with "#.0" (half-even), e.g. 1250 m gives 1.25,
	 * which formats as "1.2". DecimalFormat follows the default locale, so a comma decimal
	 * separator is swapped for a dot before Double.valueOf parses it. A few metres, such as 40,
	 * format as ".0", which parses to 0.0. If anything fails, the unrounded quotient is returned.
	 */
	public static double toKilometers(double valueMeters) {
		double resultKms = valueMeters / 1000.0;
		try {
			DecimalFormat df = new DecimalFormat("#.0");
			String resultDecimal = df.format(resultKms);
			if (resultDecimal != null) {
				resultDecimal = resultDecimal.replaceAll(",", ".");
				resultKms = Double.valueOf(resultDecimal);
			}
		} catch (Exception e) {
			logException(LogLevel.ERROR, logTag, e.getMessage(),e);
			e.printStackTrace();
		}
		return resultKms;
	}
	
	/**
	 * Picks the placeholder drawable for a place type code: 1 restaurant, 3 accommodation, 2 and 4
	 * activity. Type 5 and any other value fall back to the attraction image.
	 */
	public static int notAvailableImageId(int placeType) {	
		int res = R.drawable.not_available_attraction;
		if (placeType == 1)  res = R.drawable.not_available_restaurant;
		else if (placeType == 3) res = R.drawable.not_available_accommodation;
		else if (placeType == 4)  res = R.drawable.not_available_activity;
		else if (placeType == 5) res = R.drawable.not_available_attraction;
		else if (placeType == 2) res = R.drawable.not_available_activity;
		return res;
	}
	
	/**
	 * Scales by display density and rounds half up by adding 0.5 before the int cast, e.g. 3 dp at
	 * density 1.5 gives 4.5 + 0.5 = 5 px. A null context gives 0.
	 */
	public static int dpToPx(int dp, Context context) {
		 int pixels = 0;
		 if (context != null) {	        
	        float scale = context.getResources().getDisplayMetrics().density;
	        pixels = (int) ( scale * dp + 0.5f);
		 }
        return pixels;
	}
	
	/**
	 * Takes two times in seconds. The difference is truncated toward zero, so 0 and 150 give 2; an
	 * end before the start gives a negative count.
	 */
	public  static int minutesBetween(long start, long end) {	 				
	    // Scaling to milliseconds and back again leaves the difference in seconds.
	    long timeDiff = (end * 1000) - (start * 1000);
	    long timeInSeconds = (timeDiff) / 1000;
	    long durationInMinutes = (timeInSeconds) / 60;	    
		return Long.valueOf(durationInMinutes).intValue();
	}
	
	/**
	 * Returns the signed number of calendar days from d1 to d2, positive when d2 is later. Time of
	 * day is ignored because only whole months and day-of-month fields are counted.
	 */
	public  static int daysBetween(Date d1, Date d2){
        
		GregorianCalendar gcal1 =  new GregorianCalendar();
		GregorianCalendar gcal2 =  new GregorianCalendar();
		GregorianCalendar gcalFrom = new GregorianCalendar();
		GregorianCalendar gcalTmp = new GregorianCalendar();
        gcal1.setTime(d1);
        gcal2.setTime(d2);
        // The count always runs forward from the earlier date; factor restores the sign
        // afterwards.
        int factor;
        if(d1.compareTo(d2) < 0){
        	gcalTmp.setTime(d2);
        	gcalFrom.setTime(d1);
            factor = 1;                                        
        }                
        else{
        	gcalTmp.setTime(d1);
        	gcalFrom.setTime(d2);
        	factor = -1;
        }        
		int raw = 0;        
        // Adds the length of each whole month from the earlier month up to the later one, e.g.
        // from 30 Jan to 2 Mar in a non-leap year: 31 + 28 = 59.
        while(gcalFrom.get(Calendar.YEAR) < gcalTmp.get(Calendar.YEAR) || gcalFrom.get(Calendar.MONTH) < gcalTmp.get(Calendar.MONTH)){
        	int maxDay = gcalFrom.getActualMaximum(Calendar.DAY_OF_MONTH);
            raw += maxDay;
            gcalFrom.add(Calendar.MONTH, 1);        
        }
        // With the dates swapped, the month total is negated first, e.g. d1 on 2 Mar and d2 on 30
        // Jan give -59.
        raw *= factor;                
        // The day-of-month difference corrects for where each date sits in its month: 59 + (2 −
        // 30) = 31 forward, and −59 + (30 − 2) = −31 backward.
        raw += gcal2.get(Calendar.DAY_OF_MONTH) - gcal1.get(Calendar.DAY_OF_MONTH);
        return raw;                
    }		
	
	
	/**
	 * Builds the arguments bundle for a places list fragment. TYPE_SELECT_EXTRA is written only in
	 * select mode: tab selection when tabsActive, otherwise the hotel tab. The order key is left
	 * out when order is null.
	 */
	public static Bundle buildPlacesBundle(int placeType, boolean tabsActive,
		boolean selectActive, String order, boolean selectAll, boolean multiTab) {
		 Bundle bunlePlaceType = new Bundle();
		 bunlePlaceType.putInt("TYPE_EXTRA", placeType);
		 if (selectActive) {
			 if (tabsActive) bunlePlaceType.putInt("TYPE_SELECT_EXTRA", PlacesListFragment.SELECT_TAB_MODE);
			 else bunlePlaceType.putInt("TYPE_SELECT_EXTRA", PlacesListFragment.SELECT_HOTEL_TAB);				 
		 }
		 if (order != null) 
			 bunlePlaceType.putString("TYPE_ORDER_EXTRA", order);
		 // Always false here, whatever the other flags are.
		 bunlePlaceType.putBoolean("TYPE_EXTRA_SELECT_HOTEL", false);
		 bunlePlaceType.putBoolean("TYPE_EXTRA_SEL_ALL_TABS", selectAll);
		 bunlePlaceType.putBoolean("MULTI_TAB", multiTab);
		 return bunlePlaceType;		 
	}
	
	/**
	 * Cancels, with interruption, only a task that exists and has not finished. A null or finished
	 * task is ignored.
	 */
	public  static void cancelTask(AsyncTask task) {
		if (task != null && task.getStatus() != AsyncTask.Status.FINISHED)
			task.cancel(true);
	}
	
	/**
	 * Linear scan that returns the first place whose placeType equals type. Returns null for a
	 * null list or when nothing matches.
	 */
	public static Place findItemByType(List<Place> list, int type) {
		if (list != null) {		
			Iterator<Place> itList = list.iterator();
			while (itList.hasNext()) {
				Place aPlace = itList.next();
				if (aPlace.placeType == type)
					return aPlace;						
			}
		}
		return null;
	}	
	
	/**
	 * Returns the first place with the given id, or null when the list is null or has no match.
	 */
	public static Place findPlaceById(List<Place> list, int id) {
		if (list != null) {
			Iterator<Place> itList = list.iterator();
			while (itList.hasNext()) {
				Place aPlace = itList.next();
				if (aPlace.id == id)
					return aPlace;
			}
		}
		return null;
	}
	
	/**
	 * Replaces every filter already on the field with a single EmailCharacterFilter, so any
	 * earlier filter, such as a length limit, is dropped.
	 */
	public static void restrictInput(EditText editText) {
		InputFilter[] fArray = new InputFilter[1];
		fArray[0] = new EmailCharacterFilter();
	    editText.setFilters(fArray);
	}
	
	/**
	 * Shows the dialog only while the activity exists and is not finishing; otherwise returns
	 * null. If construction or show() throws, the error is printed and the variable is returned as
	 * it stands, which can be a dialog that was never shown.
	 */
	public static CreatingTripDialog showProgressDialog(Activity activity, boolean cancelable, boolean vertical, String msg) {
		CreatingTripDialog progressDialog = null;
		try {
			if (activity != null && !activity.isFinishing()) {
				progressDialog = new CreatingTripDialog(activity, vertical, msg);
				progressDialog.setCancelable(cancelable);
				progressDialog.show();
				return progressDialog;
			}
			 
		} catch(Exception e) {
			e.printStackTrace();
		}
		return progressDialog;
	}
	
	/**
	 * Null-tolerant dismiss; any exception from dismiss() is printed and swallowed.
	 */
	public static void dismissDialog(CreatingTripDialog progressDialog) {
		if (progressDialog != null) {
			try {
				progressDialog.dismiss();
			} catch(Exception e) {
				e.printStackTrace();
			}
		}
	}
		
	/**
	 * Delegates to the static TripXmlParser.parseTrip. XML and I/O errors are logged and give
	 * null, so callers must check the result.
	 */
	public static Trip parseXmlStream(InputStream inputStream) {
		new TripXmlParser();
		Trip resultTrip = null;
		try {
			resultTrip = TripXmlParser.parseTrip(inputStream);
		} catch (XmlPullParserException e) {
			logException(LogLevel.ERROR, logTag, e.getMessage(),e);
		} catch (IOException e) {
			logException(LogLevel.ERROR, logTag,e.getMessage(),e);
		} 
		return resultTrip;
	}
	
	/**
	 * List fragment without booking mode; see newPlacesFragmentWithBooking.
	 */
	public static PlacesListFragment newPlacesFragment(int placeType, String order) {
		return newPlacesFragmentWithBooking(placeType, false, order);
	}
	
	/**
	 * Shared builder for list fragments. In booking mode the arrival and departure keys are
	 * written with null values, so the fragment finds the keys present but empty. Order is added
	 * only when non-null.
	 */
	private static PlacesListFragment newPlacesFragmentWithBooking(int placeType, boolean bookingAcc, String order) {
		PlacesListFragment resultFrag = new PlacesListFragment();
		 Bundle bunlePlaceType = new Bundle();
		 	bunlePlaceType.putInt("TYPE_EXTRA", placeType);
		 	if (bookingAcc) {
		 		bunlePlaceType.putBoolean("PLACES_LIST_TYPE_BOOKING_ACC", bookingAcc);
		 		bunlePlaceType.putString("PLACES_LIST_TYPE_BOOKING_ACC_DATE_ARRIVAL", null);
		 		bunlePlaceType.putString("PLACES_LIST_TYPE_BOOKING_ACC_DATE_DEPARTURE", null);
		 	}
		 	if (order != null) 
		 		bunlePlaceType.putString("TYPE_ORDER_EXTRA", order);
		 resultFrag.setArguments(bunlePlaceType);
		 return resultFrag;
	}
	
	/**
	 * Booking list for place type 3, the code that notAvailableImageId maps to accommodation.
	 */
	public static PlacesListFragment newBookingPlacesFragment(String order) {
		return newPlacesFragmentWithBooking(3, true, order);
	}
	
	/**
	 * Goes through buildPlacesBundle with tabs and selection on, so TYPE_SELECT_EXTRA is
	 * SELECT_TAB_MODE. No order is set, and select-all and multi-tab are both off.
	 */
	public static PlacesListFragment createAllPlacesFragment(int placeType) {
		PlacesListFragment resultFrag = new PlacesListFragment();
		resultFrag.setArguments(buildPlacesBundle(placeType, true, true, null, false, false));
		return resultFrag;
	}
	
	public static String getBrazilMoneySign() {
		return Applic.getInstance().getString(R.string.generic_brasil_money_sign);
	}
	
	/**
	 * Formats with no decimals, using half-even rounding and the default locale, e.g. 2.5 gives
	 * "2" and 3.5 gives "4". Returns "" only if formatting throws.
	 */
	public static String formatWholeNUmber(double value) {
		String resultNumber = "";
		try {
			DecimalFormat df = new DecimalFormat("#");
			resultNumber = df.format(value);
			
		} catch (Exception e) {
			logException(LogLevel.ERROR, logTag, e.getMessage(),e);
			e.printStackTrace();
		}
		return resultNumber;
	}
	
	/**
	 * Adds one calendar day through Calendar, so month and year roll over. A null input fails
	 * inside the try and gives null.
	 */
	public  static Date getTomorrow(Date tday) {
		Date tomorrow = null;
		try {
			Calendar cal = Calendar.getInstance();
			cal.setTime(tday);
			cal.add(Calendar.DATE, 1);
			Date date = cal.getTime();
			tomorrow = date;
		} catch(Exception e) {
			e.printStackTrace();
		}
		return tomorrow;
	}

	/**
	 * Returns the default locale's language only when it is pt, es or en; any other language falls
	 * back to en.
	 */
	public static String getDeviceLanguage() {
		String lang = "en";
		Locale locale = java.util.Locale.getDefault();
		if (locale != null && locale.getLanguage() != null &&
				(locale.getLanguage().equals("pt") || locale.getLanguage().equals("es") 
						|| locale.getLanguage().equals("en"))
				) {			
			lang = locale.getLanguage();
		}
		return lang;
	}
	
	/**
	 * Zero-pads a single-digit month and day and returns dd/MM/yyyy. The month is taken as
	 * 1-based, e.g. (Y, 3, 5) gives 05/03/Y. The year is not padded.
	 */
	public static String formatDate(int year,int month ,int day) {
		String formatedDate = "";
		String monthStr=String.valueOf(month);
        String dayStr=String.valueOf(day);
        if(monthStr.length()==1)
            monthStr="0"+monthStr; 
        if(dayStr.length()==1)
            dayStr="0"+dayStr;
        // return a string with the date
        formatedDate = dayStr + "/" + monthStr + "/" + year;
        return formatedDate;
	}
	
	/**
	 * Builds the server URL of an itinerary from the current city and the itinerary name.
	 */
	public static String buildItineraryUrl(String tripId, String tripName) {
		String itineraryUrl = null;
		String serverUrl = null;
		String slugName;
		try {
			// The slug falls back to "name" when the trip name is null or slugifies to nothing,
			// e.g. a name made only of punctuation.
			slugName = tripName != null ? slugify(tripName) : tripName;
			if (slugName == null || slugName.equals(""))
				slugName = "name";
			// A failure up to this point returns null before any city lookup.
			serverUrl = Applic.getInstance().getString(R.string.tordeno_server);
		} catch (Exception e) {
			logMessage(LogLevel.ERROR, logTag, e.getMessage());
			return itineraryUrl;
		}
		try {
			// The city comes from Applic.getActualCityId(). The result has the form
			// server/city-slug/itineraries/trip-slug/tripId/, e.g. city "New York", trip "My Trip"
			// and id 42 give server/new-york/itineraries/my-trip/42/.
			CityDao.getInstance().open();
			City city = CityDao.getInstance().findCityById(Applic.getActualCityId());
			// With no matching city, or a city without a name, the result stays null.
			if (city != null && city.name != null) {
				serverUrl = serverUrl + "/" + slugify(city.name) + "/itineraries/";
				itineraryUrl = serverUrl + slugName + "/" + tripId + "/";
			}
		} catch (Exception e) {
			// If the lookup throws, the bare server URL is returned instead of null.
			itineraryUrl = serverUrl;
			logMessage(LogLevel.ERROR, logTag, e.getMessage());
		}
		return itineraryUrl;
	}
	
	/**
	 * Clears the signed-in state in order: stored user id, in-memory user, the FacebookHelper
	 * session, cached lists, the stored photo URL and the logged-in flags, then resets the city
	 * through initAppData. Any exception stops the remaining steps and is only logged, so later
	 * flags may stay set. With loginAgain, LoginHome is started with FLAG_ACTIVITY_CLEAR_TOP and
	 * the calling activity finishes.
	 */
	public static void logout(Activity activity, boolean loginAgain) {
		try {
			SharedPrefController.setLoggedUserId((Integer) null);
			Applic.getInstance().currentUser = null;
			// close facebook session
			FacebookHelper.closeSession();
			FacebookHelper.logout();
			
			// Marks the next session to sync with the server.
			SharedPrefController.setSyncWithServer(true);
			Applic.getInstance().resetCurrentLists();

			// Reloads the preferences reference before editing. A null result only logs an error,
			// and logout carries on.
			SharedPrefController.prefs = SharedPrefController.getPrefs();
			if (SharedPrefController.prefs != null) {
				try {
					SharedPreferences.Editor editor = SharedPrefController.prefs.edit();
					editor.putString("keyFacePhotoUrl", null);
					// commit() writes synchronously, so the photo URL is gone before the remaining
					// steps run.
					editor.commit();
				} catch(Exception e) {
					logException(LogLevel.ERROR, logTag, e.getMessage(),e);
				}
			} else 
				logMessage(LogLevel.ERROR, logTag, "Error in SharedPrefControll");
		
			SharedPrefController.setFacebookLogedIn(false);
			Applic.userLogged = false;
			initAppData();
			if (loginAgain) {
				Intent intent = new Intent(activity, LoginHome.class);
				intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				activity.startActivity(intent);
				activity.finish();				
			}
		} catch(Exception e) {
			logMessage(LogLevel.ERROR, logTag, e.getMessage());
		}			
	}
	
	/**
	 * Returns the default display height in pixels, using getSize on API 13 and later and the
	 * older getHeight below that. Returns 600 if anything throws, e.g. with a null activity.
	 */
	@SuppressLint("NewApi")
	public static int getScreenHeight(Activity activity) {
		int heightPoint = 600;
		try {			
			Display display = null;			
			Point point = new Point();
			int version = android.os.Build.VERSION.SDK_INT;
			display = activity.getWindowManager().getDefaultDisplay();			
			if (Build.VERSION.SDK_INT >= 13)
				display.getSize(point);
			else heightPoint = display.getHeight();
			if (version >= 13) 
				heightPoint = point.y;			
		} catch(Exception e) {
			e.printStackTrace();
		}		
		return heightPoint;
	}
	
	/**
	 * Reports only the largest whole unit, truncating: 7200 s or more gives "N hours", 3600 to
	 * 7199 s gives "1 hour", and 60 to 3599 s gives minutes. For example, 5400 s is 90 minutes and
	 * so "1 hour". Otherwise the hour count comes back as a bare number, which is "0" for anything
	 * under a minute.
	 */
	public static String formatDuration(int durationSeconds) {		
		String resultStr;
		int numMinutes = durationSeconds / 60;
		int numHoras = numMinutes / 60;
		if (numHoras > 1)
			resultStr = numHoras + " " + Applic.getInstance().getString(R.string.generic_hours);
		else if (numHoras == 1)
			resultStr = numHoras + " " + Applic.getInstance().getString(R.string.generic_hour);
		else if (numHoras == 0 && numMinutes > 0) {
			resultStr = numMinutes + " " + Applic.getInstance().getString(R.string.generic_minutes);
		} else
			resultStr = String.valueOf(numHoras);
		return resultStr;
	}
	
	/**
	 * Parses yyyy-MM-dd and renders weekday, day and month name in the default locale, with the
	 * localized junction word quoted as literal text between day and month. Only ParseException is
	 * caught and gives null; the exception from a null input reaches the caller.
	 */
	public static String formatLongDate(String isoDate) {
		String formattedDate = null;
		try {
			SimpleDateFormat formater = new SimpleDateFormat("yyyy-MM-dd");
		    Date date = formater.parse(isoDate);
		    String ofLocalized = Applic.getInstance().getString(R.string.generic_date_junction_of);
		    SimpleDateFormat brFormat = new SimpleDateFormat("EEEE',' d '" + ofLocalized + "' MMMM");
		    formattedDate = brFormat.format(date);		    
		} catch (ParseException e) {
			logException(LogLevel.ERROR, logTag, e.getMessage(),e);
		 	e.printStackTrace();
		}
		return formattedDate;
	}
		
	/**
	 * Returns null if any step throws.
	 */
	public static String getPackageNameLower() {
		String packageNameLower = null;
		try {
			packageNameLower = Applic.getInstance().getPackageName().toLowerCase();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return packageNameLower;
	}
	
	/**
	 * Title for a drawer item code. Codes other than 1 to 5, 7 and 10 give "".
	 */
	public static String getDrawerMenuTitle(int type) {
		String titleStr = "";
		switch (type) {
		case 1:
			titleStr = Applic.getInstance().getString(R.string.drawer_menu_item_restaurants);
			break;
		case 2:
			titleStr = Applic.getInstance().getString(R.string.drawer_menu_item_attractions);
			break;
		case 3:
			titleStr = Applic.getInstance().getString(R.string.drawer_menu_item_hotel);
			break;
		case 4:
			titleStr = Applic.getInstance().getString(R.string.drawer_menu_item_ballads);
			break;
		case 5:
			titleStr = Applic.getInstance().getString(R.string.drawer_menu_item_tour);
			break;
		case 7:
			titleStr = Applic.getInstance().getString(R.string.drawer_menu_item_favorites);
			break;			
		case 10:
			titleStr = Applic.getInstance().getString(R.string.title_frag_all);
			break;
		default:
			break;
		}
		return titleStr;
	}
	
	/**
	 * Label for tour price codes 1 to 3; any other code gives "".
	 */
	public static String getPriceTourLabel(int type) {
		String titleStr = "";
		switch (type) {
		case 1:
			titleStr = Applic.getInstance().getString(R.string.places_list_filter_price_tour_1);
			break;
		case 2:
			titleStr = Applic.getInstance().getString(R.string.places_list_filter_price_tour_2);
			break;
		case 3:
			titleStr = Applic.getInstance().getString(R.string.places_list_filter_price_tour_3);
			break;
		default:
			break;			
		}
		return titleStr;
	}
	
	/**
	 * Label for price codes 0 to 4; any other code gives "".
	 */
	public static String getPriceLabel(int type) {
		String titleStr = "";
		switch (type) {
		case 0:
			titleStr = Applic.getInstance().getString(R.string.places_list_filter_price_0$);
			break;
		case 1:
			titleStr = Applic.getInstance().getString(R.string.places_list_filter_price_1$);
			break;
		case 2:
			titleStr = Applic.getInstance().getString(R.string.places_list_filter_price_2$);
			break;
		case 3:
			titleStr = Applic.getInstance().getString(R.string.places_list_filter_price_3$);
			break;
		case 4:
			titleStr = Applic.getInstance().getString(R.string.places_list_filter_price_4$);
			break;			
		default:
			break;			
		}
		return titleStr;
	}
	
	/**
	 * The extra tells CitiesList whether to show a back button.
	 */
	public static void openCities(Activity activity, boolean backButton) {	
		Intent intent = new Intent(activity, CitiesList.class);
		intent.putExtra("key_show_back_button", backButton);
		activity.startActivity(intent);		        
	}
	
	/**
	 * Full weekday name in the default locale, or null if formatting throws, e.g. on a null date.
	 */
	public static String getWeekdayName(Date date) {
		String weekdayName = null;
		try {
			SimpleDateFormat formater = new SimpleDateFormat("EEEE");
		    weekdayName = formater.format(date);	
		}catch(Exception e) {
			e.printStackTrace();
		}
		return weekdayName;
	}
	
	/**
	 * Full month name in the default locale, or null if formatting throws.
	 */
	public static String getMonthName(Date date) {
		String monthName = null;
		try {
			SimpleDateFormat formater = new SimpleDateFormat("MMMM");
		    monthName = formater.format(date);	
		}catch(Exception e) {
			e.printStackTrace();
		}
		return monthName;
	}
	
	/**
	 * Returns the text up to and including the two characters after the first dash, e.g. "10-20x"
	 * gives "10-20". With no dash, indexOf is -1, so the first two characters come back. Text too
	 * short for the cut, or null, gives null.
	 */
	public static String getPrefixAfterDash(String idxPrice) {
		String prefixAfterDash = null;
		try {
			int idxDash = idxPrice.indexOf("-");
			prefixAfterDash = idxPrice.substring(0, idxDash + 3);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return prefixAfterDash;
	}
		
	/**
	 * Returns null for null input or text shorter than two characters, because substring throws
	 * and the error is swallowed.
	 */
	public static String getLastTwoChars(String text) {
		String resultString = null;
		try {
			resultString = text.substring(text.length() - 2, text.length());
		} catch(Exception e) {
			e.printStackTrace();
		}
		return resultString;
	}
	
	/**
	 * Current UTC time as yyyy-MM-dd, then T, then HH:mm:ss, with no zone suffix. Returns "" if
	 * formatting throws.
	 */
	public static String getUtcDateTimeIso() {
		String formatedDateTimeUtc = "";
		try {
			String format = "yyyy-MM-dd HH:mm:ss";
	        SimpleDateFormat formater = new SimpleDateFormat(format);
	        formater.setTimeZone(TimeZone.getTimeZone("UTC"));
	        formatedDateTimeUtc = formater.format(new Date());
	        if (formatedDateTimeUtc != null)
	        	formatedDateTimeUtc = formatedDateTimeUtc.replaceAll(" ", "T");
		} catch (Exception e) {
			e.printStackTrace();
		}
		return formatedDateTimeUtc;
	}
	
	/**
	 * Current UTC date, followed by a space-separated time when withTime is true.
	 */
	public static String getCurrentUtcTimestamp(boolean withTime) {
		String formatedDateTimeUtc = "";
		try {
			String format = withTime ? "yyyy-MM-dd HH:mm:ss" : "yyyy-MM-dd";
	        SimpleDateFormat formater = new SimpleDateFormat(format);
	        formater.setTimeZone(TimeZone.getTimeZone("UTC"));
	        formatedDateTimeUtc = formater.format(new Date());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return formatedDateTimeUtc;
	}
		
	/**
	 * Current city name, a space, then today's local date as dd-MM-yyyy. With no current city the
	 * name lookup throws and "" is returned.
	 */
	public static String getUserTimestampLabel () {
		String resultLabel = "";
		try {
			String cityName = Applic.getInstance().getCurrentCity().name;
			resultLabel = cityName;
			String format = "dd-MM-yyyy";
			SimpleDateFormat formater = new SimpleDateFormat(format);
			Calendar now = Calendar.getInstance(Locale.getDefault());
			Date dateNow = now.getTime();
			String formatedDate = formater.format(dateNow);
			resultLabel = cityName + " " + formatedDate;
		}catch(Exception e) {
			logException(LogLevel.ERROR, logTag, e.getMessage(),e);
			e.printStackTrace();
		}
		return resultLabel;
	}
	
	/**
	 * UTC timestamp with an underscore between date and time.
	 */
	public static String getUtcTimestampUnderscore () {
		String platformUpdtDate = "";
		try {
			String format = "yyyy-MM-dd_HH:mm:ss";
	        SimpleDateFormat formater = new SimpleDateFormat(format);
	        formater.setTimeZone(TimeZone.getTimeZone("UTC"));
	        platformUpdtDate = formater.format(new Date());
		}catch(Exception e) {
			e.printStackTrace();
		}
		return platformUpdtDate;
	}

	/**
	 * False when there is no current city or no last known location. Otherwise tests the distance
	 * against the city's validRadius in kilometres.
	 */
	public static boolean hasValidLocation() {
		boolean result = false;
		City currCity = Applic.getInstance().getCurrentCity();
		if (currCity != null)
			result = TordenoUtils.isWithinRadius(currCity.validRadius, currCity.latitude, currCity.longitude);
		return result;		
	}
	
	
 /**
  * Uses the last location held by Applic; false when none has been recorded.
  */
 public static boolean isWithinRadius(int locRadius, double targetLat, double targetLng) {
	  boolean withinRadius = false;
	  if (Applic.getInstance().lastLocation != null) {	   
			withinRadius =  isWithinDistance(locRadius, targetLat, targetLng, Applic.getInstance().lastLocation.getLatitude(), Applic.getInstance().lastLocation.getLongitude());
		}
	  return withinRadius;
 }
 
 /**
  * The flag travels under extra_separete_login. Start errors are printed and swallowed.
  */
 public static void openPreferences(Activity activity, boolean separeteLogin) {
	 try {
		 Intent intent = new Intent(activity, PreferencesStepAct.class);
		 intent.putExtra("extra_separete_login", separeteLogin);
		 activity.startActivity(intent);			 
	 } catch(Exception e) {
		 e.printStackTrace();
	 }
 }
 
 /**
  * The file name from CityHelper.getMetroMapFile goes under the same extra key that
  * createExploreFragment uses for the fragment form.
  */
 public static void openExploreServices(Activity activity) {
	 String htmlName = CityHelper.getMetroMapFile();
	 Intent intent = new Intent(activity, ExploreServicesActivity.class);
	 intent.putExtra("ExploreServicesHtmlExtra", htmlName);
	 activity.startActivity(intent);
 }
 
 /**
  * Start errors are printed and swallowed.
  */
 public static void openLogin(Activity activity) {
	 try {
		 Intent i = new Intent(activity, LoginSepareteNew.class);
		 activity.startActivity(i);
	 } catch(Exception e) {
		 e.printStackTrace();
	 }
 }
 
 public static void openTerms(Activity activity) {
	 try {
		 Intent i = new Intent(activity, LoginTerms.class);
		 // The terms screen loads the fixed file named in this extra.
		 i.putExtra("loginTermsHtmlExtra", "terms_and_conditions.htm");
		 activity.startActivity(i);
	 } catch(Exception e) {
		 e.printStackTrace();
	 }
 }
 
 /**
  * Strips dashes and spaces, then places the call directly with ACTION_CALL, which needs the
  * CALL_PHONE permission. Only ActivityNotFoundException is caught, so a null number or a
  * SecurityException reaches the caller.
  */
 public static void dialPhone(Activity activity, String phoneNumber) {
	 try { 
		 phoneNumber = phoneNumber.replaceAll("-", "");
		 phoneNumber = phoneNumber.replaceAll(" ", "");
		 logMessage(LogLevel.WARN, logTag, "PhoneNumberClear" + phoneNumber);
		   Intent callIntent = new Intent(Intent.ACTION_CALL);
		   callIntent.setData(Uri.parse("tel:" + phoneNumber));
		   activity.startActivity(callIntent);
		} catch (ActivityNotFoundException e) {
			logException(LogLevel.ERROR, logTag, e.getMessage(), e);
		 }
 }
 
	/**
	 * The distance goes through toKilometers, so it is rounded to one decimal before the inclusive
	 * comparison with locRadius. For a 10 km radius, 10040 m becomes 10.0 and passes, while 10060
	 * m becomes 10.1 and fails. Errors give false.
	 */
	public static boolean isWithinDistance(int locRadius, double targetLat, double targetLng, double myLat, double myLng) {
		try {
			double resultKms = TordenoUtils.toKilometers(LocationHelper.distanceMeters(myLat, myLng, targetLat, targetLng));
			if (resultKms <= locRadius)
				return true;
		} catch(Exception e) {
			logException(LogLevel.ERROR, logTag,e.getMessage(),e);
		}		
		return false;
	}
	
	/**
	 * Halves the rating so that 10 maps to five full stars. Star k shows the half image for a
	 * value in [k−0.5, k) and the full image for k or more. Stars below k−0.5 are not touched, so
	 * callers must hide or reset them first. For example, 7 becomes 3.5: stars 1 to 3 full, star 4
	 * half, star 5 unchanged. Null or non-positive ratings change nothing; favorite selects the
	 * white large images.
	 */
	public static void setRatingStars(Float averageRating, ImageView star_image1, ImageView star_image2, ImageView star_image3, 
			ImageView star_image4, ImageView star_image5, boolean favorite){
			if (averageRating != null && averageRating.compareTo(0f) > 0)
			{
				float averRating = averageRating.floatValue();
				float result = averRating / 2;
                // When difference is between 0.5 and 0.9
				if (result >= 0.5 && result < 1.0)
					{
						star_image1.setVisibility(View.VISIBLE);
			            if(favorite)
			            	star_image1.setImageResource(R.drawable.star_white_big_part);
			            else
			            	star_image1.setImageResource(R.drawable.ic_low_star_med);
					}
                // when difference is 1 or bigger 
					if (result >= 1.0)
                    {
					star_image1.setVisibility(View.VISIBLE);
					if(favorite)
						star_image1.setImageResource(R.drawable.star_white_big_full);
					else
						star_image1.setImageResource(R.drawable.ic_low_star_full);
                    }
                // When difference is between 1.5 and 1.9
					if (result >= 1.5 && result < 2.0)
                    {
						star_image2.setVisibility(View.VISIBLE);
						if(favorite)
						star_image2.setImageResource(R.drawable.star_white_big_part);
						else
						star_image2.setImageResource(R.drawable.ic_low_star_med);
                    }
                // When difference is 2 or bigger
					if (result >= 2.0)
                    {
						star_image2.setVisibility(View.VISIBLE);
						if(favorite)
							star_image2.setImageResource(R.drawable.star_white_big_full);
						else
							star_image2.setImageResource(R.drawable.ic_low_star_full);						
                    }
					
                // When difference is between 2.5 and 2.9
					if (result >= 2.5 && result < 3.0)
                    {
						star_image3.setVisibility(View.VISIBLE);
						if(favorite)
							star_image3.setImageResource(R.drawable.star_white_big_part);
						else
							star_image3.setImageResource(R.drawable.ic_low_star_med);						
                    }
                // When difference is 3 or bigger
					if (result >= 3.0)
                    {
						star_image3.setVisibility(View.VISIBLE);
						if(favorite)
							star_image3.setImageResource(R.drawable.star_white_big_full);
						else
							star_image3.setImageResource(R.drawable.ic_low_star_full);						
                    }
                // When difference is between 3.5 and 3.9
					if (result >= 3.5 && result < 4.0)
                    {
						star_image4.setVisibility(View.VISIBLE);
						if(favorite)
						star_image4.setImageResource(R.drawable.star_white_big_part);
						else
						star_image4.setImageResource(R.drawable.ic_low_star_med);
                    }
                // When difference is 4 or bigger
					if (result >= 4.0)
                    {
						star_image4.setVisibility(View.VISIBLE);
						if(favorite)
						star_image4.setImageResource(R.drawable.star_white_big_full);
						else
						star_image4.setImageResource(R.drawable.ic_low_star_full);
                    }
                    
                // When difference is between 4.5 and 4.9
					if (result >= 4.5 && result < 5.0)
                    {
						star_image5.setVisibility(View.VISIBLE);
						if(favorite)
						star_image5.setImageResource(R.drawable.star_white_big_part);
						else
						star_image5.setImageResource(R.drawable.ic_low_star_med);
                    }
                // When difference is 5
					if (result >= 5.0)
                    {
						star_image5.setVisibility(View.VISIBLE);
						if(favorite)
						star_image5.setImageResource(R.drawable.star_white_big_full);
						else
						star_image5.setImageResource(R.drawable.ic_low_star_full);
                    }
                    
			}
	}
	
	/**
	 * Applies the same star rules as setRatingStars, using the ico_star images. ratingTextLayout
	 * is made visible before the rating check, so it must not be null. When numOfRatingsTextView
	 * exists it shows the count and the reviews string if showRatingStr is set, e.g. 12 followed
	 * by the label; otherwise it is cleared.
	 */
	public static void showRatingStars(Float averageRating, ImageView star_image1, ImageView star_image2, ImageView star_image3, ImageView star_image4
			, ImageView star_image5, TextView numOfRatingsTextView, int numOfRatings, boolean showRatingStr, LinearLayout ratingTextLayout) {
			ratingTextLayout.setVisibility(View.VISIBLE);
			if (averageRating != null && averageRating.compareTo(0f) > 0)
            {
                float averRating = averageRating.floatValue();
                float result = averRating / 2;
                // When difference is between 0.5 and 0.9
                if (result >= 0.5 && result < 1.0)
                {
                    star_image1.setVisibility(View.VISIBLE);
                    star_image1.setImageResource(R.drawable.ico_star_part);
                }
                // when difference is 1 or bigger 
                if (result >= 1.0)
                {
                    star_image1.setVisibility(View.VISIBLE);
                    star_image1.setImageResource(R.drawable.ico_star_full);
                }
                // When difference is between 1.5 and 1.9
                if (result >= 1.5 && result < 2.0)
                {
                    star_image2.setVisibility(View.VISIBLE);
                    star_image2.setImageResource(R.drawable.ico_star_part);
                }
                // When difference is 2 or bigger
                if (result >= 2.0)
                {
                    star_image2.setVisibility(View.VISIBLE);
                    star_image2.setImageResource(R.drawable.ico_star_full);
                }
                // When difference is between 2.5 and 2.9
                if (result >= 2.5 && result < 3.0)
                {
                    star_image3.setVisibility(View.VISIBLE);
                    star_image3.setImageResource(R.drawable.ico_star_part);
                }
                // When difference is 3 or bigger
                if (result >= 3.0)
                {
                    star_image3.setVisibility(View.VISIBLE);
                    star_image3.setImageResource(R.drawable.ico_star_full);
                }
                // When difference is between 3.5 and 3.9
                if (result >= 3.5 && result < 4.0)
                {
                    star_image4.setVisibility(View.VISIBLE);
                    star_image4.setImageResource(R.drawable.ico_star_part);
                }
                // When difference is 4 or bigger
                if (result >= 4.0)
                {
                    star_image4.setVisibility(View.VISIBLE);
                    star_image4.setImageResource(R.drawable.ico_star_full);
                }
                
                // When difference is between 4.5 and 4.9
                if (result >= 4.5 && result < 5.0)
                {
                    star_image5.setVisibility(View.VISIBLE);
                    star_image5.setImageResource(R.drawable.ico_star_part);
                }
                // When difference is 5
                if (result >= 5.0)
                {
                    star_image5.setVisibility(View.VISIBLE);
                    star_image5.setImageResource(R.drawable.ico_star_full);
                }
            }
			if (numOfRatingsTextView != null)
			{
				if(showRatingStr)
				{
					String ratingsString = Applic.getInstance().getString(R.string.places_list_stars_reviews);
					numOfRatingsTextView.setText(numOfRatings + " " + ratingsString);
				}
				else
					numOfRatingsTextView.setText("");
			}
	}
	
	/**
	 * Creates a new Random on each call. The result spans the whole int range, negatives included.
	 */
	public static int randomInt() {
		Random generator = new Random();
		int num = generator.nextInt();
		return num;
	}
	
 /**
  * A null activity does nothing. An account that Applic reports as unsupported goes to login;
  * otherwise the add-place screen opens in create mode, with action_edit false.
  */
 public static void openAddPlace(Activity activity, int placeType) {
	 if (activity != null) {
		 if (!Applic.getInstance().hasUnsupportedAccount()) {
			 Intent intent = new Intent(activity, AddNewPlaceAct.class);
			 intent.putExtra("extra_place_type", placeType);
			 intent.putExtra("action_edit", false);
			 activity.startActivity(intent);
		 } else openLogin(activity);
	 }
 }
	
	/**
	 * Title and message are string resource ids; no button listener is set here.
	 */
	public static void showRatingDialog(Activity activity, int title, int message) {
		CustomDialog cDialog = new CustomDialog(activity);
		CustomDialogHelper dialogHelper = new CustomDialogHelper(activity, cDialog);
		dialogHelper.setTitleAndMessage(title, message);
		cDialog.show();
	}
	
	/**
	 * Like showRatingDialog, but built with the byte-argument helper constructor and a
	 * DialogButtonListener wired to the helper before showing.
	 */
	public static void showRatingDialogWithListener(Activity activity, int title, int message) {
		CustomDialog cDialog = new CustomDialog(activity);
		CustomDialogHelper dialogHelper = new CustomDialogHelper(activity, cDialog, (byte) 0);
		dialogHelper.setListener(new DialogButtonListener(activity, dialogHelper));
		dialogHelper.setTitleAndMessage(title, message);
		cDialog.show();
	}
	
	/**
	 * Title and message are HTML strings, rendered through Html.fromHtml into the helper's views.
	 */
	public static void showHtmlDialog(Activity activity, String title, String message) {
		CustomDialog cDialog = new CustomDialog(activity);
		CustomDialogHelper dialogHelper = new CustomDialogHelper(activity, cDialog);
		dialogHelper.views.titleText.setText(Html.fromHtml(title));
		dialogHelper.views.messageText.setText(Html.fromHtml(message));
		cDialog.show();
	}
	
	public static void showLocationNotFoundToast(Activity activity) {
		Toast.makeText(activity, activity.getString(R.string.location_msg_yout_location_not_found), Toast.LENGTH_LONG).show();
	}
	
	/**
	 * Delegates without booking filters; otherUserId is added only when positive.
	 */
	public static void openPlacesList(Activity activity, int placeType, boolean listFavorite, int otherUserId, String order) {
		TordenoUtils.openPlacesListWithFilters(activity, placeType, listFavorite, false, null, null, otherUserId, order);
	}
	
	public static void openBookingPlacesList(Activity activity, String bookingFromDate, String bookingToDate) {
		// Booking list for type 3 with the given dates. The -1 keeps the other-user extra out.
		openPlacesListWithFilters(activity, 3, false, true, bookingFromDate, bookingToDate, -1, null);
	}
	
	/**
	 * Started for a result with request code PlacesListFragment.DEFAULT_TAB. TYPE_SELECT_EXTRA is
	 * tab mode when showTabs is set, otherwise the hotel tab.
	 */
	public static void openPlacesListForResult(Activity activity, int placeType, boolean showTabs, boolean showSelectHotel, String order) {
		Intent intent = new Intent(activity, PlacesListActFrag.class);
	    intent.putExtra("TYPE_EXTRA", placeType);
	    if (showTabs) {
	    	intent.putExtra("TYPE_SELECT_EXTRA", PlacesListFragment.SELECT_TAB_MODE);
	    } else {
	    	intent.putExtra("TYPE_SELECT_EXTRA", PlacesListFragment.SELECT_HOTEL_TAB);
	    }
	    intent.putExtra("TYPE_EXTRA_SELECT_HOTEL", showSelectHotel);
	    if (order != null) intent.putExtra("TYPE_ORDER_EXTRA", order);
	    activity.startActivityForResult(intent, PlacesListFragment.DEFAULT_TAB);
	}
	
	/**
	 * Favorites take precedence: when listFavorite is true, the booking extras are not written
	 * even if hotelBooking is true. Always uses request code 1.
	 */
	private static void openPlacesListWithFilters(Activity activity, int placeType,boolean listFavorite, boolean hotelBooking, String bookingFromDate,
			String bookingToDate, int otherUserId, String order) {		
		Intent intent = new Intent(activity, PlacesListActFrag.class);
	    intent.putExtra("TYPE_EXTRA", placeType);
	    if (listFavorite) {
	    	intent.putExtra("PLACES_LIST_TYPE_LIST_FAVORITE", listFavorite);
	    } else if (hotelBooking) {
    		intent.putExtra("PLACES_LIST_TYPE_BOOKING_ACC", hotelBooking);
    		intent.putExtra("PLACES_LIST_TYPE_BOOKING_ACC_DATE_ARRIVAL", bookingFromDate);
    		intent.putExtra("PLACES_LIST_TYPE_BOOKING_ACC_DATE_DEPARTURE", bookingToDate);
    	}
	    if (otherUserId > 0) intent.putExtra("TYPE_OTHER_USER_ID", otherUserId);	    
	    intent.putExtra("TYPE_EXTRA_SELECT_HOTEL", false);		    
	    if (order != null) intent.putExtra("TYPE_ORDER_EXTRA", order);
	    activity.startActivityForResult(intent, 1);
	}
	
	public static void openHome(Activity activity) {
		Intent intent = new Intent(activity, LeftMenuHome.class);
		// CLEAR_TOP drops any activities above an existing LeftMenuHome in its task, and NEW_TASK
		// lets the start run from any activity context.
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		activity.startActivity(intent);
	}
	
	/**
	 * Null or empty URLs are ignored. The page opens in the app's DetailsWebView, not an external
	 * browser.
	 */
	public static void openWebPage(Activity activity, String url) {
		try {
			if (url != null && url.length() > 0) {
				String fullUrl = !url.startsWith("http://") && !url.startsWith("https://") ? "http://" + url : url;
				Intent intent = new Intent(activity, DetailsWebView.class);
				intent.putExtra("ExploreServicesHtmlExtra", fullUrl);
				activity.startActivity(intent);
			}
		} catch (Exception e) {
			logMessage(LogLevel.ERROR, logTag, e.getMessage());
		}
	}
	
	/**
	 * MainActivity.openNextScreen picks and starts the next screen, then the caller finishes so
	 * Back does not return to it.
	 */
	public static void openMainAndFinish(Activity activity) {
		MainActivity.openNextScreen(activity);
		activity.finish();
	}
	
	/**
	 * Fragment counterpart of openExploreServices, with the same extra key and file.
	 */
	public static Fragment createExploreFragment() {
		ServicesWebViewFragment frag = new ServicesWebViewFragment();
		Bundle bundle = new Bundle();
		String htmlName = CityHelper.getMetroMapFile();
		bundle.putString("ExploreServicesHtmlExtra", htmlName);
		frag.setArguments(bundle);
		return frag;
	}
	
	/**
	 * Started for a result only when selectable. Order is put even when it is null.
	 */
	public static void openPlacesSelection(Activity activity, boolean showHotel, boolean showTabs, boolean selectable, String order) {
		Intent intent = new Intent(activity, PlacesListSelectionAct2.class);
		intent.putExtra("extra_show_hotel", showHotel);
		intent.putExtra("extra_show_tab_all", showTabs);
		intent.putExtra("extra_selectable", selectable);
		intent.putExtra("TYPE_ORDER_EXTRA", order);
		if (selectable) activity.startActivityForResult(intent, PlacesListFragment.DEFAULT_TAB);
		else activity.startActivity(intent);
	}
	
	/**
	 * Dismisses only a dialog that is showing; errors are swallowed.
	 */
	public static void dismissSafely(ProgressDialog dialog) {
    	try {
			if (dialog != null && dialog.isShowing())
				dialog.dismiss();

		} catch (Exception e) {
			e.printStackTrace();
		}
    }
	
	/**
	 * Passes the user as a Serializable under friend_profile, the same key openTripList uses.
	 */
	public static void openProfile(Activity activity, User profileDetail) {
		try {
			Intent profileIntent = new Intent(activity, ActFragProfileV3.class);
			Bundle bundle = new Bundle();			
			bundle.putSerializable("friend_profile", profileDetail);
			profileIntent.putExtras(bundle);
			activity.startActivity(profileIntent);			
		}catch(Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Passes the globally selected place when there is one, together with the id. When onActResult
	 * is true, the context is cast to Activity for startActivityForResult with request code 11, so
	 * it must be an Activity in that case.
	 */
	public static void openPlaceDetails(Context context, int selectedResourceId, boolean onActResult) {
		Intent siteDetailIntent = new Intent(context, PlacesDetailsOLD.class);
		if (Applic.getInstance().selectedPlace != null)
			siteDetailIntent.putExtra("SELECTED_RESOURCE_EXTRA",Applic.getInstance().selectedPlace);
		siteDetailIntent.putExtra("TYPE_EXTRA", selectedResourceId);
		siteDetailIntent.putExtra("TYPE_EXTRA_SELECT_HOTEL", false);
		if (onActResult) {
			siteDetailIntent.putExtra("TYPE_DETAIL_FROM_DRAG_LIST", onActResult);
			((Activity) context).startActivityForResult(siteDetailIntent, 11);
		} else context.startActivity(siteDetailIntent);
	}
	
	public static void openPlaceDetailsV3(Context context, int resourceId, boolean showFlag,
			String checkinDate, String checkoutDate) {
		Intent siteDetailIntent = new Intent(context, PlacesDetailsV3.class);		
		siteDetailIntent.putExtra("TYPE_EXTRA", resourceId);
		siteDetailIntent.putExtra("user_added_place", showFlag);
		// The check-in and check-out dates are added only as a pair; if one is missing, both are
		// dropped.
		if (checkinDate != null && checkoutDate != null) {
			siteDetailIntent.putExtra("extra_checkin_date", checkinDate);
			siteDetailIntent.putExtra("extra_checout_date", checkoutDate);
		}
		context.startActivity(siteDetailIntent);
	}
	
	public static void openTripList(Activity activity, boolean showUserTrips, User userProfile) {
		Intent tripsIntent = new Intent(activity, ActFragTripListView.class);
		// The profile is attached only when non-null.
		if (userProfile != null) tripsIntent.putExtra("friend_profile", userProfile);
		tripsIntent.putExtra("showUserTrips", showUserTrips);
		activity.startActivity(tripsIntent);
	}
	
	/**
	 * Copies the database file byte for byte, in 1 KB chunks, to temp_dir on external storage with
	 * a _bkp.db suffix. temp_dir is not created here, so if the folder is missing FileOutputStream
	 * throws and the failure is only logged. The finally block closes both streams on every path.
	 */
	public static void backupDatabase() {
		FileInputStream fis = null;
		OutputStream output = null;
		try {
			// The directory string is joined directly with the file name, so getDatabaseDirectory
			// must end with a separator.
			String inFileName = DatabaseManager.getDatabaseDirectory() + DatabaseNames.databaseName;
			File dbFile = new File(inFileName);		
			fis = new FileInputStream(dbFile);
			          
			String outFileName = Environment.getExternalStorageDirectory() + "/temp_dir/" + DatabaseNames.databaseName + "_bkp.db";
			          
			// Open the empty db as the output stream
			output = new FileOutputStream(outFileName);
			
			 // transfer bytes from the inputfile to the outputfile
			 byte[] buffer = new byte[1024];
			 int length;
			 while ((length = fis.read(buffer)) > 0) {
			     output.write(buffer, 0, length);
			 }
			 
			 // Close the streams
			 output.flush();
			 output.close();
			 fis.close(); 
			logMessage(LogLevel.INFO, logTag, "###Database saved in:" + outFileName);
		} catch(Exception e) {
			e.printStackTrace();
			logMessage(LogLevel.INFO, logTag, "###Error save database processes" );
		} finally {
			try { if (output != null) output.close(); } catch (IOException e) { e.printStackTrace(); }
			try { if (fis != null) fis.close(); } catch (IOException e) { e.printStackTrace(); }
		}		
	}
	
	public static boolean isValidUrl(String url) {
		
		String  expression = "(@)?(href=')?(HREF=')?(HREF=\")?(href=\")?(http://)?[a-zA-Z_0-9\\-]+(\\.\\w[a-zA-Z_0-9\\-]+)+(/[#&\\n\\-=?\\+\\%/\\.\\w]+)?"; 
			boolean matches = false;
		try {
			CharSequence inputStr = url;
			Pattern pattern = Pattern.compile(expression);
			Matcher matcher = pattern.matcher(inputStr);
			matches = matcher.matches();
		} catch(Exception e) {
			e.printStackTrace();
		}		  
		return matches;
	}
	
	/**
	 * Must match the whole string. The pattern's letters are lower case only, so any capital
	 * letter gives false. Nothing is caught here, so a null email throws from matcher().
	 */
	public static boolean isValidEmail(String email) {
		
		String  expression = "^[a-z0-9!#$%&'*+/=?^_`{|}~-]+(?:\\.[a-z0-9!#$%&'*+/=?^_`{|}~-]+)*@(?:[a-z0-9](?:[a-z0-9-]*[a-z0-9])?\\.)+[a-z0-9](?:[a-z0-9-]*[a-z0-9])?$";
	    CharSequence inputStr = email;
	    Pattern pattern = Pattern.compile(expression);
	    Matcher matcher = pattern.matcher(inputStr);
	    return matcher.matches();
	}
	
	/**
	 * Parses yyyy-MM-dd and re-renders it through formatShortDate. An unparseable string gives
	 * null.
	 */
	public static String formatDateDayMonthYear(String isoDate){
	   Date date= null;
	   String formatedDate=null;
	   try {
		SimpleDateFormat parser = new SimpleDateFormat("yyyy-MM-dd");
		date= parser.parse(isoDate);
		formatedDate=formatShortDate(date) ;
	} catch (ParseException e) {
		logException(LogLevel.ERROR, logTag,e.getMessage(),e);
		e.printStackTrace();
		
	}
	   
	 return formatedDate; 
	}
	
	/**
	 * Accepts either T or a space between date and time. SimpleDateFormat.parse reads from the
	 * start and ignores trailing text, so fractions of a second or a zone suffix are dropped and
	 * the value is read in the default time zone. A date with no time part fails and gives null.
	 */
	private static Date parseDateTime(String dateTimeStr) {
		Date date = null;
		try {
			String format = "yyyy-MM-dd HH:mm:ss";
			if (dateTimeStr != null && dateTimeStr.length() > 0) {
				dateTimeStr = dateTimeStr.replace("T", " ");
			}
			SimpleDateFormat formatter = new SimpleDateFormat(format);
			date = formatter.parse(dateTimeStr);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return date;
	}
	
	/**
	 * Reformats as dd-MM-yyyy HH:mm:ss. When parseDateTime returns null, format throws and "" is
	 * returned.
	 */
	public static String formatDateTime(String isoDateTime) {
		String formatedDate = "";
		try {	
			Date dateTime = parseDateTime(isoDateTime);			
			String format = "dd-MM-yyyy HH:mm:ss";
			SimpleDateFormat formatter = new SimpleDateFormat(format);
			formatedDate = formatter.format(dateTime);
		} catch (Exception e) {
			logException(LogLevel.ERROR, logTag, e.getMessage(), e);
			e.printStackTrace();
		}
		return formatedDate;
	}
	
	/**
	 * Expects a space, not T, between date and time. The output is the day, the localized junction
	 * word and the month name, then " - HH:mm". Only ParseException is caught.
	 */
	public static String formatDateTimeLabel(String isoDateTime) {
		String formatedDate = "";
		try {
			Date dateTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(isoDateTime);			
			String format = "d '" + Applic.getInstance().getString(R.string.generic_date_junction_of) + "' MMMM' - 'HH:mm";
			SimpleDateFormat formatter = new SimpleDateFormat(format);
			formatedDate = formatter.format(dateTime);
		} catch (ParseException e) {
			e.printStackTrace();
			logException(LogLevel.ERROR, logTag,e.getMessage(),e);
		}
		return formatedDate;
	}
	
	public static boolean isNonZero(int value) {
		boolean result = false;
		if (value != 0)
			result = true;
		return result;
		
	}
	
	public static int boolToInt(boolean value) {
		return value ? 1 : 0;
	}

	/**
	 * Day of month without padding, e.g. the fifth gives "5"; null if formatting throws.
	 */
	public static String formatDayOfMonth(Date date) {
		String formatedDate = null;
		try {
			SimpleDateFormat formater = new SimpleDateFormat("d");
			formatedDate = formater.format(date);
		}catch(Exception e) {
			e.printStackTrace();
		}
		return formatedDate;
	}

	/**
	 * yyyy-MM-dd in the default time zone; null for a null date.
	 */
	public static String formatIsoDate(Date date) {
		String isoDate = null;
		try {
			SimpleDateFormat formater = new SimpleDateFormat("yyyy-MM-dd");
			isoDate = formater.format(date);
		}catch(Exception e) {
			logException(LogLevel.ERROR, logTag,e.getMessage(),e);
			e.printStackTrace();
		}
		return isoDate;
	}
	
	/**
	 * Converts dd/MM/yyyy to yyyy-MM-dd. SimpleDateFormat is lenient by default, so out-of-range
	 * fields roll over, e.g. day 31 of month 02 lands in early March instead of failing. A parse
	 * error gives null.
	 */
	public static String convertBrDateToIso (String date) {
		String isoDate = null;
		try {
			SimpleDateFormat formaterbr = new SimpleDateFormat("dd/MM/yyyy");
			java.util.Date dateDrop = formaterbr.parse(date);			
			SimpleDateFormat formater = new SimpleDateFormat("yyyy-MM-dd");
			isoDate = formater.format(dateDrop);	
		}catch(ParseException e) {
			logException(LogLevel.ERROR, logTag,e.getMessage(),e);
			e.printStackTrace();
		}					
		return isoDate;
	}
	
	/**
	 * Lenient yyyy-MM-dd parse to local midnight of that day. A parse error gives null, but the
	 * exception from a null input reaches the caller.
	 */
	public static Date parseIsoDate(String date) {
		Date parsedDate = null;
		try {
			SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
			parsedDate = formatter.parse(date);
		}catch(ParseException e) {
			logException(LogLevel.ERROR, logTag,e.getMessage(),e);
			e.printStackTrace();
		}
		return parsedDate;
		
	}
	
	/**
	 * Start of today in the default time zone.
	 */
	public static Date getTodayMidnight() {		
		Calendar cal = Calendar.getInstance(Locale.getDefault());
		cal.set(Calendar.HOUR_OF_DAY, 0);
		cal.set(Calendar.MINUTE, 0);
		cal.set(Calendar.SECOND, 0);
		cal.set(Calendar.MILLISECOND, 0);
		return cal.getTime();
	}
	
	/**
	 * Uses a two-digit year. MM/dd/yy is chosen only when getDeviceLanguage() returns "us",
	 * otherwise dd/MM/yy; any failure gives null.
	 */
	public static String formatShortDate (Date date) {
		try {
			String format = getDeviceLanguage().equals("us") ? "MM/dd/yy" : "dd/MM/yy";
			SimpleDateFormat formater = new SimpleDateFormat(format);
			return formater.format(date);
		} catch (Exception e) {
			logException(LogLevel.ERROR, logTag, e.getMessage(), e);
			e.printStackTrace();
			return null;
		}
	}
	
	public static String getTodayDateString() {		
		Calendar cal = Calendar.getInstance();
		// Calendar.MONTH is zero-based, hence the +1 before formatDate, which then produces
		// dd/MM/yyyy.
		return formatDate(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH) + 1, cal.get(Calendar.DAY_OF_MONTH));
	}
	
	
	/**
	 * Adds days in yyyy-MM-dd form. Negative values go back, and month and year roll over, e.g.
	 * the 30th of a 31-day month plus 3 days gives the 2nd of the next month. An unparseable
	 * string gives null.
	 */
	public static String addDaysToDate(String dateString, int days) {		
		String newDate = null;
		try {
	        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
	        Date date = sdf.parse(dateString);
	        Calendar c = Calendar.getInstance();
	        c.setTime(date);
	        c.add(Calendar.DATE, days);
	        newDate = sdf.format(c.getTime());
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return newDate;
	}

	/**
	 * True for null or the literal text null in any letter case. Locale.US keeps lower-casing free
	 * of locale-specific rules such as the Turkish dotted i.
	 */
	public static boolean isNullString(String text) {
		return (text == null || "null".equals(text.toLowerCase(Locale.US)));
	}
	
	/**
	 * Only the exact, case-sensitive code BRL selects the generic_brasil_money_sign resource; null
	 * or any other code falls back to the USA sign.
	 */
	public static String getMoneySign(String currency) {
		String usdSign = Applic.getInstance().getString(R.string.generic_usa_money_sign);
		return currency != null && currency.equals("BRL") ? Applic.getInstance().getString(R.string.generic_brasil_money_sign) : usdSign;
	}
	
	/**
	 * Expects three colon-separated numbers and sets them as hour, minute and second on today's
	 * date in the default zone; milliseconds keep their current value. Fewer than three parts, or
	 * non-numeric parts, throw to the caller. Because Calendar is lenient, 25:00:00 rolls over to
	 * 01:00 tomorrow.
	 */
	public static Calendar parseTimeToCalendar(String timeStr) {
		Calendar cal = null;
		String[] timeStrArray = timeStr.split(":");
		cal = Calendar.getInstance();
		cal.set(Calendar.HOUR_OF_DAY, Integer.parseInt(timeStrArray[0]));
		cal.set(Calendar.MINUTE, Integer.parseInt(timeStrArray[1]));
		cal.set(Calendar.SECOND, Integer.parseInt(timeStrArray[2]));
		return cal;
	}
	
	/**
	 * Returns everything after the first T, including seconds and any suffix. Returns null when
	 * there is no T or the input is null.
	 */
	public static String extractTimePart(String dateTime) {
		String resultTime = null;
		try {
			int timePartBegginIdx = dateTime.indexOf("T");
			if (timePartBegginIdx >= 0)
				resultTime = dateTime.substring(timePartBegginIdx + 1, dateTime.length());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return resultTime;
	}
	
	/**
	 * Replaces five character groups with the capitals A, E, I, O and U. These groups are the same
	 * sets that slugify uses at accentPatterns indices 6 to 10. The patterns are compiled on every
	 * call, and null is returned unchanged.
	 */
	public static String normalizeAccents(String text) {
		if (text != null) {
			try {
				text = text.replaceAll("[\u00e5\u00cb\u00e7\u20ac\u00cc]", "A");
				text = text.replaceAll("[\u00e6\u00e9\u0192\u00e8]", "E");
				text = text.replaceAll("[\u00eb\u00ea\u00ed\u00ec]", "I");
				text = text.replaceAll("[\u00ef\u00cd\u00f1\u00ee\u2026]", "O");
				text = text.replaceAll("[\u00f3\u00f4\u00f2\u2020]", "U");
			} catch (Exception e) {
				logException(LogLevel.ERROR, logTag, e.getMessage(), e);
				e.printStackTrace();
			}
		}
		return text;
	}
	
	// Lower-cases the text, replaces accented characters and turns it into a URL path segment
	private static String slugify(String text) {
		// i is the shared index into accentPatterns and replacementChars.
		int i = 0;
		if (text != null) {
			// toLowerCase uses the default locale and runs before the replacements.
			String slug = text.toLowerCase();
			// Built once and kept in the static field; every later call reuses the same compiled
			// patterns.
			if (accentPatterns == null) {
				accentPatterns = new Pattern[replacementChars.length];
				accentPatterns[0] = Pattern.compile("[\u2030\u2039\u2021\u02c6\u0160]");
				accentPatterns[1] = Pattern.compile("[\u017d\u008f\u0090\u2018]");
				accentPatterns[2] = Pattern.compile("[\u2019\u201c\u201d\u2022]");
				accentPatterns[3] = Pattern.compile("[\u2014\u02dc\u2122\u203a\u0161]");
				accentPatterns[4] = Pattern.compile("[\u0153\u009d\u017e\u0178]");
				accentPatterns[5] = Pattern.compile("[\u008d]");
				accentPatterns[6] = Pattern.compile("[\u00e5\u00cc\u00e7\u00cb\u20ac]");
				accentPatterns[7] = Pattern.compile("[\u0192\u00e9\u00e6\u00e8]");
				accentPatterns[8] = Pattern.compile("[\u00ea\u00ed\u00eb\u00ec]");
				accentPatterns[9] = Pattern.compile("[\u00ee\u00f1\u00ef\u00cd\u2026]");
				accentPatterns[10] = Pattern.compile("[\u00f2\u00f4\u00f3\u2020]");
				accentPatterns[11] = Pattern.compile("[\u201a]");
			}
			// Pattern i is replaced with replacementChars[i]; both arrays have 12 entries.
			for (; i < accentPatterns.length; i++) {
				slug = accentPatterns[i].matcher(slug).replaceAll(replacementChars[i]);
			}
			// Removes "&amp;", then every run of characters other than word characters, whitespace
			// and dashes. Remaining whitespace runs become one dash, and repeated dashes collapse
			// to one.
			text = slug.replaceAll("&amp;", "").replaceAll("[^\\w\\s-]+", "").replaceAll("[\\s]+", "-")
					.replaceAll("[\\-]+", "-");
		}
		// In Java's default mode \w covers only ASCII letters, digits and underscore, so any other
		// character that no pattern replaced is removed. For example, "Rock & Roll!" becomes
		// "rock-roll". A null input returns null.
		return text;
	}
	
	/**
	 * Unzip the .zip input stream and save it in the output path
	 * @param is
	 * @param targetLocation
	 * @return filepath of the generated file
	 */

	public static String unzip(InputStream is, String targetLocation) {
		String filename = null;
		ZipInputStream zipInputStream = null;
		BufferedOutputStream out = null;
		try {

			// Each getNextEntry call positions the stream at the start of the next entry's data.
			zipInputStream = new ZipInputStream(is);
			ZipEntry zipEntry = null;
			while ((zipEntry = zipInputStream.getNextEntry()) != null) {
				// The entry name is appended to targetLocation as plain text, so a directory
				// target needs a trailing separator.
				String entryPath = targetLocation + zipEntry.getName();
				// Names that resolve outside the target, e.g. through .., are logged and skipped,
				// never written.
				if (!isWithinTargetLocation(targetLocation, entryPath)) {
					logMessage(LogLevel.ERROR, logTag, "UNZIP - entry outside target location: " + zipEntry.getName());
					continue;
				}
				// filename holds the latest entry written, which is what the method returns. After
				// an exception it still holds the path of the entry being written.
				filename = entryPath;
				byte[] buffer = new byte[1024];
				int count;

				// Parent directories are not created. An entry inside a folder that does not exist
				// yet, or a directory entry, makes this throw and ends the whole extraction.
				FileOutputStream fos = new FileOutputStream(filename);
				out = new BufferedOutputStream(fos, 1024);
				boolean cancelImport = false;
				logMessage(LogLevel.DEBUG, logTag, "UNZIP - ENTROU NO WHILLE");
				// Copies 1 KB at a time until read returns -1 at the end of the current entry.
				while ((count = zipInputStream.read(buffer, 0, 1024)) != -1) {
					out.write(buffer, 0, count);
					// The shared Applic.importCancelled flag is checked after each write. When it
					// is set, copying stops, the partial file stays on disk and filename is
					// cleared.
					if (Applic.importCancelled) {
						cancelImport = true;
						filename = null;
						break;
					}
				}
				logMessage(LogLevel.DEBUG, logTag, "UNZIP - FINALLY");
				logMessage(LogLevel.DEBUG, logTag, "UNZIP - FINALLY");
				logMessage(LogLevel.DEBUG, logTag, "UNZIP - FINALLY");

				out.flush();
				out.close();
				// Set to null so the finally block does not close this stream a second time.
				out = null;
			}
			// Closing the ZipInputStream also closes the caller's input stream.
			zipInputStream.close();

		} catch (Exception e) {
			logMessage(LogLevel.DEBUG, logTag, "UNZIP - ERROR");
			e.printStackTrace();
			logException(LogLevel.ERROR, logTag, "Unzip exception - " + e.getMessage(), e);
		} finally {
			// Runs on both paths and closes any output stream that an exception left open.
			try { if (out != null) out.close(); } catch (IOException e) { e.printStackTrace(); }
			try { if (zipInputStream != null) zipInputStream.close(); } catch (IOException e) { e.printStackTrace(); }
		}
		return filename;
	}
	
	/**
	 * Resolves both paths canonically, which removes .. and follows symbolic links. The entry must
	 * lie under the base path plus a separator, so a sibling such as out2 does not pass for out. A
	 * target without a trailing separator is treated as a filename prefix, so its parent directory
	 * becomes the base; an empty target resolves to the working directory. For example, target
	 * /x/out/ and entry ../evil resolve to /x/evil, outside /x/out/, so the entry is rejected.
	 */
	private static boolean isWithinTargetLocation(String targetLocation, String entryPath) throws IOException {
		File base = new File(targetLocation);
		if (targetLocation.length() > 0 && !targetLocation.endsWith(File.separator) && !targetLocation.endsWith("/"))
			base = base.getAbsoluteFile().getParentFile();
		String basePath = base.getCanonicalPath();
		String outPath = new File(entryPath).getCanonicalPath();
		String basePrefix = basePath.endsWith(File.separator) ? basePath : basePath + File.separator;
		return outPath.startsWith(basePrefix);
	}
	
	/**
	 * Acts only when CityHelper.isDefaultCity() is false. It forces the current city to the id in
	 * the tordeno_project_city_id resource, saves it as the last selected destination and calls
	 * clearAll on LastCityDao. The resource must hold a number, or Integer.valueOf throws to the
	 * caller.
	 */
	public static void initAppData() {
		if (!CityHelper.isDefaultCity()) {
	    	Applic.setActualCityId(Integer.valueOf(Applic.getInstance().getString(R.string.tordeno_project_city_id)));	    			    			
			SharedPrefController.setLastSelectedDestiny(Applic.getActualCityId());
			LastCityDao lastCityDao = LastCityDao.getInstance();
			try {
				lastCityDao.open();
				lastCityDao.clearAll();
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				try { lastCityDao.close(); } 
				catch (Exception e) { e.printStackTrace(); }
			} 
		}
	}
	
	/**
	 * Reads an H:MM:SS string as hours × 60 + minutes and ignores seconds, e.g. 02:45:10 gives
	 * 165. A string without a second colon, such as 1:30, fails the second indexOf and returns 0,
	 * as does any other malformed or null input.
	 */
	public static int parseDurationMinutes(String time) {
		String hour, minutes;
		String newTime;
		int minutesTotal = 0;
		try {
			int separationIndex = time.indexOf(":"); 
			hour = time.substring(0, separationIndex);
			newTime = time.substring(separationIndex + 1 , time.length());
			minutes = newTime.substring(0, newTime.indexOf(":"));
			minutesTotal = Integer.valueOf(hour) * 60 + Integer.valueOf(minutes);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return minutesTotal;
	}
	
	/**
	 * Parses through parseDateTime, so T and space both work, and always writes a space. For
	 * example, 23:50:00 plus 20 minutes gives 00:10:00 on the next day. An unparseable input gives
	 * null.
	 */
	public static String addMinutesToDateTime(String isoDateTime, int durationMinutes) {
		String newIsoDateTime = null;
		try {
			String format = "yyyy-MM-dd HH:mm:ss";
			SimpleDateFormat sdf = new SimpleDateFormat(format);
			
        	Date date = parseDateTime(isoDateTime);
        	if (date != null) {
	        	Calendar gc = Calendar.getInstance();
	        	gc.setTime(date);  	 
	        	gc.add(GregorianCalendar.MINUTE, durationMinutes);
	        	date = gc.getTime();
	        	newIsoDateTime = sdf.format(gc.getTime());        
        	}
		} catch (Exception e) {
			logException(LogLevel.ERROR, logTag,e.getMessage(),e);
			e.printStackTrace();
		}
		return newIsoDateTime;	
	}	
	
	/**
	 * The LogLevel value selects the android.util.Log method. Each level prints only while its
	 * enabled flag is set; unknown levels are ignored.
	 */
	public static void logMessage(final int logLevel, final String tag, final String msg) {
		switch (logLevel) {
		case LogLevel.INFO:
			if (infoEnabled) Log.i(tag, msg);		
			break;
		case LogLevel.DEBUG:
			if (debugEnabled) Log.d(tag, msg);		
			break;
		case LogLevel.ERROR:
			if (errorEnabled) Log.e(tag, msg);
			break;
		case LogLevel.WARN:
			if (warnEnabled) Log.w(tag, msg);
			break;
		default:
			break;
		}
	}
	
	
	/**
	 * INFO, DEBUG and WARN log only msg and ignore the exception; only ERROR attaches the stack
	 * trace.
	 */
	public static void logException(final int logLevel, final String tag, final String msg, Exception e) {
		switch (logLevel) {
		case LogLevel.INFO:		
			if (infoEnabled) Log.i(tag, msg);
			break;
		case LogLevel.DEBUG:
			if (debugEnabled) Log.d(tag, msg);
			break;
		case LogLevel.ERROR:
			if (errorEnabled) {
				String logMessage = msg;
				if (e != null) {
					// database-open and illegal-state errors are not reported
					try {
						if (!(e instanceof SQLiteCantOpenDatabaseException) && !(e instanceof IllegalStateException)) {
							BugSenseHandler.sendException(e);
						}
					} catch (Exception ex) {
						ex.printStackTrace();
					}
					// Logged locally whether or not the report was sent.
					Log.e(tag, logMessage, e);
				} else Log.e(tag, logMessage);
			}
			break;
		case LogLevel.WARN:
			if (warnEnabled) Log.w(tag, msg);
			break;
		default:
			break;
		}
	}
	
}
