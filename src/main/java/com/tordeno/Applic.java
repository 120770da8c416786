/*
 * Process-wide state for the app, held by an Application subclass whose onCreate stores the
 * singleton returned by getInstance, configures the shared image loader and sets the default font.
 * Screens read and write the static flags and the current city id directly. The id is mirrored
 * into shared preferences so getActualCityId can recover it after the in-memory value is lost.
 * Instance fields act as caches that screens fill and clear. getCurrentCity and getCityConfig load
 * their values lazily from DAOs on first use and keep them until resetCurrentLists or a direct
 * field reset. Anything calling getInstance before onCreate runs gets null.
 */
package com.tordeno;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.location.Location;
import android.os.AsyncTask;
import android.os.Build;
import android.support.v4.app.Fragment;

import com.tordeno.core.database.BaseEntity;
import com.tordeno.core.tasks.CityPhoto;
import com.tordeno.core.util.Callback;
import com.tordeno.core.util.LogLevel;
import com.tordeno.core.util.TordenoUtils;
import com.tordeno.core.util.SharedPrefController;
import com.tordeno.filter.FilterItem;
import com.tordeno.filter.FilterItemView;
import com.tordeno.maps.transport.TransportRoute;
import com.tordeno.places.details.PlaceDetails;
import com.tordeno.resources.AccommodationFacility;
import com.tordeno.resources.AttractionCategory;
import com.tordeno.resources.AttractionCategoryLink;
import com.tordeno.resources.City;
import com.tordeno.resources.Country;
import com.tordeno.resources.District;
import com.tordeno.resources.Feature;
import com.tordeno.resources.LastCityDao;
import com.tordeno.resources.LastCityRecord;
import com.tordeno.resources.Place;
import com.tordeno.resources.PriceRow;
import com.tordeno.resources.ResourceImage;
import com.tordeno.resources.RestaurantType;
import com.tordeno.resources.RestaurantTypeLink;
import com.tordeno.resources.State;
import com.tordeno.resources.TourCategory;
import com.tordeno.resources.Translation;
import com.tordeno.resources.User;
import com.tordeno.resources.UserDao;
import com.tordeno.resources.UserPreferencesResource;
import com.tordeno.resources.UserRecord;
import com.tordeno.trip.Trip;
import com.tordeno.trip.TripDay;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Executor;

@SuppressLint("NewApi")
public class Applic extends Application {
	/*
	 * Globals
	 */
	public static boolean sessionFlag = false;
	/**
	 * Set in onCreate and null until then, so static helpers that call getInstance must run after
	 * the platform has created the Application.
	 */
	private static Applic instance = null;
	public static boolean appReady = false;
	public static Date lastUpdateDate = null;
	public static Date lastSyncDate = null;
	public static boolean splashDestroyed = false;
	public static boolean loaded = false;
	/**
	 * Dates handed to the calendar picker (selected and earliest allowed); the picked date comes
	 * back in pickerSelectedDate.
	 */
	public static Date pickerSelectedDate = null;
	public static Date pickerMinDate = null;
	public static boolean separateLoginShown = false;
	/**
	 * Checked by TordenoUtils.unzip after each chunk; true stops the import.
	 */
	public static boolean importCancelled = false;
	public static boolean cityFlowActive = false;
	public static boolean homeStarted = false;
	public static boolean sessionPending = false;
	public static boolean tripCreated = false;
	public static boolean tripListActive = false;
	public static boolean tripListVisible = false;
	public static boolean userLogged = false;
	/**
	 * -1 means not set in this process; getActualCityId then falls back to the value stored in
	 * preferences.
	 */
	private static int actualCityId = -1;
	
	/**
	 * Updates the in-memory id and writes it to preferences under keyActualCityId with a
	 * synchronous commit, assigning SharedPrefController.prefs as a side effect. If no preferences
	 * object is available, only an error is logged, so the static value still changes but nothing
	 * is persisted.
	 */
	public static void setActualCityId(final int actualCityId) {
		Applic.actualCityId = actualCityId;
		if ((SharedPrefController.prefs = SharedPrefController.getPrefs()) != null) {
			try {
				SharedPreferences.Editor editor = SharedPrefController.prefs.edit();
				editor.putInt("keyActualCityId", actualCityId);
				editor.commit();
			} catch (Exception e) {
				TordenoUtils.logException(LogLevel.ERROR, TordenoUtils.logTag, e.getMessage(), e);
			}
		} else {
			TordenoUtils.logMessage(LogLevel.ERROR, TordenoUtils.logTag, "Error in SharedPrefControll");
		}
		
	}
	
	public static Applic getInstance() {
		return instance;
	}
	
	/**
	 * Plain negation of isOfflineDbReady, so it is true whenever the map directory is missing or
	 * the current city id is not 3.
	 */
	public static boolean isNotOfflineBuild() {
		return !isOfflineDbReady();
	}
	
	/**
	 * @return the actualCityId
	 */
	public static int getActualCityId() {
		if (actualCityId == -1) {
			return SharedPrefController.getActualCityId().intValue();
		}
		return actualCityId;
	}

	/**
	 * Always the fixed code BRL; no per-city currency is looked up.
	 */
	public static String getCurrencyCode() {
		return "BRL";
	}
	
	/**
	 * True only when a map download directory is stored in preferences, that path exists on disk
	 * and the current city id is 3. Any exception while checking is logged and yields false.
	 */
	private static boolean isOfflineDbReady() {
		if (SharedPrefController.getMapDownloadDir() != null) {
			File f;
			try {
				f = new File(SharedPrefController.getMapDownloadDir());
				if (f.exists()) {
					if (Applic.getActualCityId() == 3) {
						return true;
					}
				}
			} catch (Exception e) {
				TordenoUtils.logException(LogLevel.ERROR, TordenoUtils.logTag, e.getMessage(), e);
				e.printStackTrace();
			}
		}
		return false;
	}

	/**
	 * Dropping the cached city makes the next getCurrentCity call reload it from LastCityDao.
	 */
	public void resetCurrentLists() {
		this.cachedCity = null;
		this.cachedState = null;
		this.cachedCountry = null;
	}
	
	/**
	 * True when no user can be loaded or the loaded user has the fixed id 235986; getCityConfig
	 * may query the database on its first call.
	 */
	public boolean hasUnsupportedAccount() {
		BaseEntity cityItem = getCityConfig();
		return cityItem == null || cityItem.id == 235986;
	}
	
	/**
	 * Returns the cached city if present. Otherwise, when useCache is on, it loads the most recent
	 * city record through LastCityDao and caches it; the cache stays null, and is retried on the
	 * next call, when useCache is off or nothing is found. Each non-null result also goes through
	 * setActualCityId, so every call rewrites the stored city id.
	 */
	public City getCurrentCity() {
		City item = null;
		if(this.cachedCity == null) {
			if (this.useCache) {
				item = LastCityRecord.toPlaceItem(LastCityDao.getInstance().queryOrdered(true));
			}
			this.cachedCity = item;
		} else {
			// Reads through the singleton rather than this; both are the same object once onCreate
			// has run.
			item = instance.cachedCity;
		}
		if (item != null) {
			setActualCityId(item.id);
		}
		return item;
	}
	
	/**
	 * Used by Splash to decide whether the default tables must be loaded. Only these five lists
	 * are checked, so restaurantTypeLinks and tourCategoryTranslations can still be null when this
	 * returns true.
	 */
	public boolean hasAllLists() {
		if (this.restaurantTypes == null) {
			return false;
		}
		if (this.restaurantTypeTranslations == null) {
			return false;
		}
		if (this.attractionCategories == null) {
			return false;
		}
		if (this.attractionCategoryTranslations == null) {
			return false;
		}
		if (this.tourCategories == null) {
			return false;
		}
		return true;
	}

	/**
	 * Afterwards hasAllLists returns false because restaurantTypes and its translations are
	 * cleared; tourCategories and the other public caches keep their values.
	 */
	public void clearLists() {
		this.restaurantTypes = null;
		this.restaurantTypeTranslations = null;
		this.restaurantTypeLinks = null;
		this.cities = null;
		this.districts = null;
		this.priceRows = null;
		this.attractionCategories = null;
		this.attractionCategoryTranslations = null;
		this.translationsExtra = null;
		this.translationsTemp = null;
		this.translationsCache = null;
		this.translationsCity = null;
	}
	
	/**
	 * On the first call it loads the logged-in user by the id stored in preferences and caches it
	 * in currentUser. A null result is not cached, so the lookup repeats on later calls.
	 */
	public User getCityConfig() {
		if(currentUser == null) {
			// Obtains the DAO singleton before the static lookup below; its return value is not
			// kept.
			UserDao.getInstance();
			this.currentUser = UserDao.getUserById(SharedPrefController.getLoggedUserId().intValue());
		}
		return this.currentUser;
	}
	
	/*
	 * Global Data
	 */
	public User currentUser = null;
	public State cachedState = null;
	public Country cachedCountry = null;
	public int cacheVersion = 2;
	/**
	 * When false, getCurrentCity skips the database and returns null until a city is assigned to
	 * cachedCity.
	 */
	public boolean useCache = true;
	public String cityKey = null;
	public List<Translation> translations = null;
	public List<Translation> translationsLocal = null;
	public List<Translation> translationsExtra = null;
	public List<Translation> translationsAll = null;
	private List<Translation> translationsCache = null;
	private List<Translation> translationsTemp = null;
	public List<Translation> translationsCity = null;
	public List<Translation> translationsDefault = null;
	public List<Translation> translationsMore = null;
	public List<RestaurantType> restaurantTypes = null;
	public List<RestaurantTypeLink> restaurantTypeLinks = null;
	private List<City> cities = null;
	public List<District> districts = null;
	private List<PriceRow> priceRows = null;
	private List<ResourceImage> resourceImages = null;
	private List<AttractionCategoryLink> attractionCategoryLinks = null;
	public List<AttractionCategory> attractionCategories = null;
	public List<TourCategory> tourCategories = null;
	public List<AccommodationFacility> accommodationFacilities = null;
	public List<Place> restaurants = null;
	public List<TransportRoute> transportRoutes = null;
	public Place selectedHotel = null;
	public List<UserPreferencesResource> userPreferences = null;
	public boolean dataLoaded = false;
	public List<Place> favoritePlaces = null;
	
	public boolean cityChanged = false;
	public int lastCityId = -1;
	public List<Place> searchResults = null;
	public List<CityPhoto> cityPhotos = null;
	
	/**
	 * Filled lazily by getCurrentCity and cleared by resetCurrentLists.
	 */
	public City cachedCity = null;
	
	public String cityName;
	
	public List<Place> places;
	public List<Place> filteredPlaces;
	public List<Place> topPlaces;
	public Trip currentTrip;
	public List<TripDay> tripDays;
	
	public List<Place> mapPlaces;
	
	public List<Trip> savedTrips;
	public List<com.tordeno.resources.Trip> trips;
	public UserRecord userRecord;
	
	public List<Trip> userTrips;
	public List<Place> allPlaces;
	public int selectedIndex;

	public Callback<Boolean> loadingState;
	
	public ArrayList<FilterItem> cityFilters;
	public ArrayList<FilterItem> priceFilters;
	public ArrayList<FilterItem> tourPriceFilters;
	public ArrayList<FilterItem> typeFilters;
	public ArrayList<FilterItem> categoryFilters;
	public ArrayList<FilterItem> tourCategoryFilters;
	public ArrayList<FilterItem> accessFilters;
	public ArrayList<FilterItem> districtFilters;
	
	public List<FilterItemView> filterViews = null;
	public List<FilterItemView> extraFilterViews = null;
	public List<FilterItemView> savedFilterViews = null;
	
	public Place selectedPlace;

	public int counter = 0;
	public Location lastLocation = null;
	
	/*
	 * Place details
	 */
	public int currentPlaceType;
	public PlaceDetails currentPlaceDetails = null;
	public boolean closingApp = false;
	public boolean hotelSelected = false;
	public boolean removeAttraction = false;
	public int selectedAttractionPosition;
	public List<Place> similarTours = null;
	public Place addedPlace = null;
	
	/*
	 * Translations of the lookup tables, loaded by LoadDefaultTablesTask
	 */
	public List<Translation> facilityTranslations = null;
	public List<Translation> restaurantTypeTranslations = null;
	public List<Translation> attractionCategoryTranslations = null;
	public List<Translation> tourCategoryTranslations = null;
	
	public Callback<Boolean> pendingCallback;
	
	/*
	 * List caches
	 */
	public List<Place> cachedAttractions = null;
	public List<Place> cachedAccommodations = null;
	public List<Place> cachedRestaurants = null;
	public List<Place> cachedTours = null;
	public List<Place> cachedNightlife = null;
	public List<Place> cachedMixed = null;
	public List<Place> cachedPlaces = null;
	public List<Trip> cachedTrips = null;
	public Trip tripCache = null;
	public City cityDataCache = null;
	public Fragment currentFragment = null;
	public Activity homeActivity = null;
	public List<User> friendsList = null;
	public List<Feature> features = null;
	public boolean keepLists = false;
	public int lastSelectedId = -1;
	
	/*
	 * Next-page URLs of the paged lists (places, trips, cities and friends)
	 */
	public String nextPage = null;
	public String nextPageKey = null;
	public String nextUrl = null;
	
	/*
	 * Filter selections
	 */
	public ArrayList<FilterItem> classificationFilterItems;
	public ArrayList<FilterItem> orderItems;
	public List<FilterItemView> selectedStarFilters = null;
	public List<FilterItemView> selectedPriceFilters = null;
	public List<FilterItemView> selectedTripTypeFilters = null;
	public int tripFilterOrderId = 0;
	
	/*
	 * Trip wizard
	 */
	public List<Place> selectedResources = null;
	public List<Place> pendingResources = null;
	public String tripDate = null;
	public int selectedDays = 0;
	public boolean selectionChanged = false;
	public boolean tripSaved = false;
	
	@Override
	public void onCreate() {
		super.onCreate();
		// Set before anything else so that code run from here on can reach the Application through
		// getInstance.
		instance = this;
		
		/*
		 * Init universal image loader
		 */
		File cacheDir = com.nostra13.universalimageloader.utils.StorageUtils.getCacheDirectory(this);

		// The executor setters use AsyncTask.THREAD_POOL_EXECUTOR, which exists only from API 11.
		// Older devices take the else branch, which keeps the same limits but leaves the loader's
		// own executors in place.
		if (Build.VERSION.SDK_INT >= 11) {
			// Decoded images are capped at 480x800 in memory and saved to disk as JPEG at quality
			// 75.
			com.nostra13.universalimageloader.core.ImageLoaderConfiguration.Builder builder = new com.nostra13.universalimageloader.core.ImageLoaderConfiguration.Builder(getApplicationContext()).memoryCacheExtraOptions(480, 800).discCacheExtraOptions(480, 800, Bitmap.CompressFormat.JPEG, 75, null);
			// Image tasks run on the shared AsyncTask pool
			Executor taskExecutor = AsyncTask.THREAD_POOL_EXECUTOR;
			builder.taskExecutor(taskExecutor);
			// Cached-image loads share the same pool as network loads.
			Executor cachedImagesExecutor = AsyncTask.THREAD_POOL_EXECUTOR;
			builder.taskExecutorForCachedImages(cachedImagesExecutor);
			// Three worker threads run at NORM_PRIORITY - 1 (priority 4) and take tasks in FIFO
			// order. The LRU memory cache holds 2 * 1024 * 1024 = 2,097,152 bytes. The disk cache
			// sits in the app cache directory, is limited to 50 * 1024 * 1024 = 52,428,800 bytes
			// and 100 files, and names files by URL hash code.
			com.nostra13.universalimageloader.core.ImageLoaderConfiguration.Builder configBuilder = builder.threadPoolSize(3).threadPriority(Thread.NORM_PRIORITY - 1).tasksProcessingOrder(com.nostra13.universalimageloader.core.assist.QueueProcessingType.FIFO).memoryCache(new com.nostra13.universalimageloader.cache.memory.impl.LruMemoryCache(2 * 1024 * 1024)).memoryCacheSize(2 * 1024 * 1024)
					.discCache(new com.nostra13.universalimageloader.cache.disc.impl.TotalSizeLimitedDiscCache(cacheDir, new com.nostra13.universalimageloader.cache.disc.naming.HashCodeFileNameGenerator(), 50 * 1024 * 1024)).discCacheSize(50 * 1024 * 1024).discCacheFileCount(100).discCacheFileNameGenerator(new com.nostra13.universalimageloader.cache.disc.naming.HashCodeFileNameGenerator());
			configBuilder.imageDownloader(new com.nostra13.universalimageloader.core.download.BaseImageDownloader(this));
			// false turns off the decoder's own logging.
			configBuilder.imageDecoder(new com.nostra13.universalimageloader.core.decode.BaseImageDecoder(false));
			// Plain library defaults; callers such as CityHelper.bindHotelHeader pass their own
			// display options per request.
			configBuilder.defaultDisplayImageOptions(com.nostra13.universalimageloader.core.DisplayImageOptions.createSimple());
			com.nostra13.universalimageloader.core.ImageLoaderConfiguration config = configBuilder.build();
			// Library log output is switched off before init, so configuration and loads are not
			// logged.
			com.nostra13.universalimageloader.utils.L.disableLogging();
			com.nostra13.universalimageloader.core.ImageLoader.getInstance().init(config);
		} else {
			// Same limits as the branch above, without the custom executors.
			com.nostra13.universalimageloader.core.ImageLoaderConfiguration.Builder configBuilder = new com.nostra13.universalimageloader.core.ImageLoaderConfiguration.Builder(getApplicationContext()).memoryCacheExtraOptions(480, 800).discCacheExtraOptions(480, 800, Bitmap.CompressFormat.JPEG, 75, null).threadPoolSize(3).threadPriority(Thread.NORM_PRIORITY - 1)
					.tasksProcessingOrder(com.nostra13.universalimageloader.core.assist.QueueProcessingType.FIFO).memoryCache(new com.nostra13.universalimageloader.cache.memory.impl.LruMemoryCache(2 * 1024 * 1024)).memoryCacheSize(2 * 1024 * 1024).discCache(new com.nostra13.universalimageloader.cache.disc.impl.TotalSizeLimitedDiscCache(cacheDir, new com.nostra13.universalimageloader.cache.disc.naming.HashCodeFileNameGenerator(), 50 * 1024 * 1024)).discCacheSize(50 * 1024 * 1024).discCacheFileCount(100)
					.discCacheFileNameGenerator(new com.nostra13.universalimageloader.cache.disc.naming.HashCodeFileNameGenerator());
			configBuilder.imageDownloader(new com.nostra13.universalimageloader.core.download.BaseImageDownloader(this));
			configBuilder.imageDecoder(new com.nostra13.universalimageloader.core.decode.BaseImageDecoder(false));
			configBuilder.defaultDisplayImageOptions(com.nostra13.universalimageloader.core.DisplayImageOptions.createSimple());
			com.nostra13.universalimageloader.core.ImageLoaderConfiguration config = configBuilder.build();
			com.nostra13.universalimageloader.utils.L.disableLogging();
			com.nostra13.universalimageloader.core.ImageLoader.getInstance().init(config);
		}

		/*
		 * Default font
		 */
		uk.co.chrisjenx.calligraphy.CalligraphyConfig.initDefault("fonts/roboto/Roboto-Regular.ttf");
	}
}
