/*
 * Drives the place details screen. The constructor wires click listeners onto the activity's views
 * and starts PlaceDetailsLoadTask. showPlaceDetails fills the views and map from placeData; when
 * allowCheckIn is set it starts a DetailTask whose PlaceDetailsCallback calls back into
 * showReviews, showPictures, showExpandableText and showCategories. The listeners and callbacks in
 * this package hold this controller and read or write its fields directly, such as placeData,
 * isFavorite, reviews and the task fields. The booking, check-in, favorite, phone and website
 * listeners read placeData without a null check, so it must be set before those views are tapped.
 */
package com.tordeno.places.details;

import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.tordeno.Applic;
import com.tordeno.DrawableResources;
import com.tordeno.StringResourceIds;
import com.tordeno.ViewIds;
import com.tordeno.comments.PeopleCommentsFragment;
import com.tordeno.core.tasks.CheckInTask;
import com.tordeno.core.tasks.DetailResult;
import com.tordeno.core.tasks.DetailTask;
import com.tordeno.core.tasks.FavoriteToggleTask;
import com.tordeno.core.util.LogLevel;
import com.tordeno.core.util.TordenoUtils;
import com.tordeno.core.util.PhotoSlideFragment;
import com.tordeno.maps.TripMap;
import com.tordeno.resources.AccommodationFacility;
import com.tordeno.resources.AttractionCategory;
import com.tordeno.resources.City;
import com.tordeno.resources.PlaceTag;
import com.tordeno.resources.ResourceImage;
import com.tordeno.resources.Schedule;
import com.tordeno.resources.TourCategoryDao;

import java.util.ArrayList;
import java.util.List;

public final class PlacesDetailsController
{
	PlacesDetailsV3 activity;
	Bundle savedState;
	
		
	/**
	 * The place passed in; showPictures stores images in its reviews field, and
	 * PlaceDetailsCallback sets its selected flag.
	 */
	com.tordeno.resources.Place placeSearch = null;
	public PlaceData placeData = null;
	/**
	 * Last schedules given to showReviews, kept so RefreshReviewsClickListener can redraw them; it
	 * stays null when the server request is skipped.
	 */
	List<Schedule> reviews = null;
	
	City userLocation;
	/**
	 * Set in showPlaceDetails from TordenoUtils.hasValidLocation and passed to the similar-tours
	 * fragment.
	 */
	boolean userInsideCity = false;
	boolean allowCheckIn = false;
	boolean fromSearch = false; 
	/**
	 * Sent with each favorite toggle request and flipped only by FavoriteResponseCallback after a
	 * reply containing OK.
	 */
	boolean isFavorite = false;

	/**
	 * Tasks are stored so they stay reachable; FavoriteClickListener cancels favoriteTask before
	 * replacing it.
	 */
	public DetailTask placeInfoTask;
	public FavoriteToggleTask favoriteTask;
	public CheckInTask checkInTask;
	
	ImageLoader imageLoader = ImageLoader.getInstance();
	DisplayImageOptions imageOptions;
	
	public PlacesDetailsController(PlacesDetailsV3 activity, Bundle savedState, com.tordeno.resources.Place placeSearch, boolean fromSearch)
	{
		// These options, with memory and disk caching, are reused for the user photo in
		// PlaceDetailsCallback.
		DisplayImageOptions.Builder optionsBuilder = new DisplayImageOptions.Builder();
		optionsBuilder.cacheInMemory(true);
		optionsBuilder.cacheOnDisc(true);
		this.imageOptions = optionsBuilder.build();
		
		this.activity = activity;
		this.placeSearch = placeSearch;
		this.fromSearch = fromSearch;
		this.savedState = savedState;
		
		// allowCheckIn mirrors the app's useCache flag and decides in showPlaceDetails whether the
		// server detail request runs.
		this.allowCheckIn = Applic.getInstance().useCache;
		this.userLocation = Applic.getInstance().getCurrentCity();
		
		// Each listener keeps this controller and reads its fields at click time, not at
		// registration.
		activity.topFrame.setOnClickListener(new EmptyClickListener(this));
		activity.checkinContainer.setOnClickListener(new CheckInClickListener(this)); 
		activity.phoneText.setOnClickListener(new PhoneClickListener(this));
		activity.favoriteContainer.setOnClickListener(new FavoriteClickListener(this)); 
		activity.siteText.setOnClickListener(new WebsiteClickListener(this));
		activity.mapImage.setOnClickListener(new OpenMapClickListener(this));
		activity.timeTableContainer.setOnClickListener(new RefreshReviewsClickListener(this));
		activity.partnersBar.setOnClickListener(new BookingClickListener(this));
		
		PlaceDetailsLoadTask task = new PlaceDetailsLoadTask(this, activity, savedState); 
		
		// From API 11, AsyncTask.execute runs tasks one at a time on a shared serial executor; the
		// thread pool lets this load run alongside other tasks.
		if(Build.VERSION.SDK_INT>=11)
		{
			task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
		}
		else
		{
			task.execute();
		}
	}
	
	/**
	 * Switches the link to the mobile site and sets the affiliate id
	 */
	static final String addAffiliateId(String url)
	{
		// Null and URLs of four characters or fewer come back unchanged.
		if(url!=null && url.length()>4)
		{
			// replaceAll takes a regular expression, so the dot matches any character; this swaps
			// the host prefix for the mobile one.
			url = url.replaceAll("www.booking", "m.booking");
			
			// An existing old affiliate marker found after index 0 is replaced in place; otherwise
			// a new adid parameter is appended after a question mark.
			if(url.indexOf("OLD_AFFILIATE_ID")>0)
			{
				url = url.replace("OLD_AFFILIATE_ID", "AFFILIATE_ID");
			}
			else
			{
				url += "?adid=AFFILIATE_ID";
			}
		}
		
		return url;
	}
	
	/**
	 * Appends check-in and check-out day and year-month parameters built from the two date strings
	 * by TordenoUtils helpers; each parameter starts with an ampersand, so urlToBook is expected
	 * to carry a query part already.
	 */
	final static String addAvailabilityParams(String urlToBook, String startDate, String endDate)
	{
		try
		{
			String checkinDay = TordenoUtils.getLastTwoChars(startDate);
			String checkoutDay = TordenoUtils.getLastTwoChars(endDate);
			
			String checkinMonth = TordenoUtils.getPrefixAfterDash(startDate);
			String checkoutMonth = TordenoUtils.getPrefixAfterDash(endDate);
			
			StringBuilder builder = new StringBuilder(urlToBook);
			builder.append("&checkin_monthday=").append(checkinDay); 
			builder.append("&checkout_monthday=").append(checkoutDay); 
			builder.append("&checkin_year_month=").append(checkinMonth); 
			builder.append("&checkout_year_month=").append(checkoutMonth);
			builder.append("&do_availability_check=1");
			
			urlToBook = builder.toString();
		}
		catch (Exception e)
		{
			// urlToBook is reassigned only after the builder finishes, so on any exception the URL
			// returns as it came in.
			TordenoUtils.logMessage(LogLevel.ERROR, TordenoUtils.logTag, e.getMessage());
		}
		
		return urlToBook;
	}
	
	/**
	 * Example: 12 gives "12" followed by a space and the localized reviews word; zero or a
	 * negative count hides the container.
	 */
	private void showReviewCount(int reviews)
	{
		if(reviews>0)
		{
			activity.reviewDescContainer.setVisibility(View.VISIBLE);
			activity.topReviewText.setText(String.valueOf(reviews) + " " + activity.getString(StringResourceIds.places_details_v3_text_reviews));
		}
		else
		{
			activity.reviewDescContainer.setVisibility(View.GONE);
		}
	
	}
	
	/**
	 * Joins non-null attraction category names with ", " into categoryText, replacing any tag text
	 * set earlier; e.g. Museum and Park give "Museum, Park". A null or empty list leaves
	 * categoryText untouched.
	 */
	private void showAmenities(PlaceData data)
	{
		if(data.attractionCategories!=null && data.attractionCategories.size()>0)
		{
			StringBuilder builder = new StringBuilder("");
			for (int i = 0; i < data.attractionCategories.size(); i++)
			{
				AttractionCategory cat = data.attractionCategories.get(i);
				
				if(cat!=null)
				{
					builder.append(cat.name);
					if((i+1) <  data.attractionCategories.size())
					{
						builder.append(", ");
					}
				}
			}
		
			activity.categoryText.setText(builder.toString());
			
			activity.categoryText.setVisibility(View.VISIBLE);
		}
	}
	
	/**
	 * Fills the views with the loaded place data and requests the details from the server
	 */
	final void showPlaceDetails()
	{
		// Non-offline builds set up the map through the activity; offline builds show the
		// container and build a TripMap directly.
		if(Applic.isNotOfflineBuild())
		{
			activity.setupMap(savedState);
		}
		else
		{
			PlacesDetailsV3 parent = activity;
			parent.mapContainer.setVisibility(View.VISIBLE);
			parent.mapHelper = new TripMap(parent, parent.mapContainer, true, false);
		}
		
		// mapHelper and googleMap can still be null here, so each map step is guarded; showStop
		// gets placeSearch, the place type and the default zoom.
		if(activity.mapHelper!=null)
		{
			activity.mapHelper.showStop(placeSearch, activity.placeType, TripMap.defaultZoom);
		}
		
		if(activity.googleMap!=null)
		{
			activity.googleMap.setOnMapClickListener(new MapLoadedListener(this));
			activity.googleMap.setOnMarkerClickListener(new MapMyLocationListener(this));
		}
		
		if(activity.mapHelper!=null)
		{
			if(activity.mapHelper.mapView!=null)
			{
				activity.mapHelper.mapView.setOnClickListener(new MapViewClickListener(this));
			}
			activity.mapHelper.onResume();
		}
		
		// Computed before the detail request starts, so PlaceDetailsCallback, which runs after
		// that task, passes this value to the similar-tours fragment.
		userInsideCity = TordenoUtils.hasValidLocation();
		
		// Nothing below runs when placeData is null, including the detail request and the comments
		// fragment.
		if(placeData!=null)
		{
			if(placeData.name!=null)
			{
				activity.nameText.setText(placeData.name);
			}
			
			TordenoUtils.setRatingStars(Float.valueOf(placeData.rating), activity.star1, activity.star2, activity.star3, activity.star4, activity.star5, true);
			
			PlaceData data = placeData;
			// Tags are joined into categoryText, but for tours a category name and for type 2 the
			// amenities list may overwrite it further down, so the last write wins.
			if(data.tags!=null && data.tags.size()>0)
			{
				StringBuilder builder = new StringBuilder("");
				for (int i = 0; i < data.tags.size(); i++)
				{
					PlaceTag tag = data.tags.get(i);
					
					if(tag!=null)
					{
						builder.append(tag.name);
						if((i+1) < data.tags.size())
						{
							builder.append(", ");
						}
					}
				}
				
				activity.categoryText.setText(builder.toString());
				activity.categoryText.setVisibility(View.VISIBLE);
			}
			
			// Types 5 and 3 leave the phone view as it is; other types show it only for numbers of
			// at least five characters and hide it otherwise.
			if(activity.placeType!=5 && activity.placeType!=3)
			{
				if(placeData.phone!=null && placeData.phone.length()>=5)
				{
					if(placeData.phone.length()>=5)
					{
						activity.phoneText.setVisibility(View.VISIBLE);
						activity.phoneText.setText(placeData.phone);
					}
				}
				else
				{
					activity.phoneText.setVisibility(View.GONE);
				}
			}
			
			// Addresses need more than five characters to show; otherwise the view is hidden.
			if(placeData.address!=null && placeData.address.length()>5)
			{
				activity.addressText.setText(placeData.address);
			}
			else
			{
				activity.addressText.setVisibility(View.GONE);
			}
			
			if(userLocation!=null)
			{
				activity.cityText.setText(userLocation.name);
				
				// The localized state is appended only when it differs from the city name, e.g.
				// city A and state B give "A, B"; equal values show only "A".
				if(userLocation.localizedState!=null && !userLocation.name.equals(userLocation.localizedState))
				{
					activity.cityText.setText(activity.cityText.getText() + ", " + userLocation.localizedState);
				}
			}
			
			// Websites need more than four characters; when missing, both the link and the buttons
			// divider are hidden.
			if(placeData.website!=null && placeData.website.length()>4)
			{
				activity.siteText.setText(placeData.website);
			}
			else
			{
				activity.siteText.setVisibility(View.GONE);
				activity.buttonsDivider.setVisibility(View.GONE);
			}
			
			showReviewCount(placeData.reviewCount);
			
			// Example: level 2 gives two copies of the dollar-sign string, then " - " and the
			// label for 2; level 0 gives just " - " and its label; negative levels leave the price
			// row as it is.
			if(placeData.priceLevel>=0)
			{
				activity.priceContainer.setVisibility(View.VISIBLE);
				
				StringBuilder builder = new StringBuilder("");
				for (int i = 0; i < placeData.priceLevel; i++)
				{
					builder.append(activity.getString(StringResourceIds.places_details_v3_text_dollar_sign));
				}
				
				String priceLevelText = TordenoUtils.getPriceLabel(placeData.priceLevel);
				builder.append(" - ").append(priceLevelText);
				activity.priceValueText.setText(builder.toString());
			}
			
			// Tours set up the price bar with the place price, currency and reviews URL as the
			// details link; when fromSearch is also true, the block further down overwrites this
			// setup.
			if(activity.placeType==5)
			{
				String price = TordenoUtils.formatWholeNUmber(placeData.price);
				activity.priceDetailsBar.setPriceText(price, Applic.getCurrencyCode());
				activity.priceDetailsBar.setupDetailsButton(activity, placeData.reviewsUrl, "VIATOR");
				activity.priceDetailsBar.setButtonTitle(StringResourceIds.places_details_v3_button_book);
				activity.priceDetailsBar.setLogoImage(DrawableResources.logo_viator);
				
				if(placeData.tourInfo!=null)
				{
					activity.tourDurationContainer.setVisibility(View.VISIBLE);
					activity.tourDurationText.setText(placeData.tourInfo);
				}
				
				if(placeData.categoryIds!=null && placeData.categoryIds.size()>0)
				{
					// Only the first category id is looked up; ids of 0 or below are skipped.
					int categoryId = placeData.categoryIds.get(0).intValue();
					
					if(categoryId>0)
					{
						String categoryName = TourCategoryDao.getCategoryName(categoryId, Applic.getInstance().tourCategories);
						
						if(categoryName!=null)
						{
							activity.categoryText.setVisibility(View.VISIBLE);
							activity.categoryText.setText(categoryName);
						}
					}
				}
			}
			
			if(activity.placeType==2)
			{
				showAmenities(placeData);
			}
			
			// With allowCheckIn, the full details come from the server through DetailTask and
			// PlaceDetailsCallback. Otherwise opening hours are built with null schedules, and the
			// timetable shows only if that yields entries; reviews stays null in that case.
			if(allowCheckIn)
			{
				int placeId = placeData.id;
				PlaceDetailsCallback detailsCallback = new PlaceDetailsCallback(this);
				placeInfoTask = new DetailTask(activity, detailsCallback, placeId, activity.placeType);
				if(Build.VERSION.SDK_INT>=11)
				{
					placeInfoTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
				}
				else
				{
					placeInfoTask.execute();
				}
			}
			else
			{
				List<Schedule> openingHours = OpeningHoursFormatter.buildOpeningHours(null, activity, placeData.id, true);
				
				if(openingHours!=null && openingHours.size()>0)
				{
					activity.timeTableContainer.setVisibility(View.VISIBLE);
				}
			}
			
			// Search results add the numeric rating, review count and a booking link carrying the
			// affiliate parameter and, when both dates are set, availability parameters.
			if(fromSearch && placeData!=null && fromSearch)
			{
				String score = null;
				// A rating of 0 or below counts as no score and hides the rating block.
				if(placeData.rating>0.0F)
				{
					score = String.valueOf(placeData.rating);
				}
				
				String price = TordenoUtils.formatWholeNUmber(placeData.price);
				int reviewCount = placeData.reviewCount;
				String url = placeData.reviewsUrl;
				String currency = Applic.getCurrencyCode();
				
				showReviewCount(reviewCount);
				
				if(score!=null)
				{
					activity.ratingDescContainer.setVisibility(View.VISIBLE);
					activity.ratingDescText.setText("");
					activity.ratingNumberText.setText(score);
				}
				else
				{
					activity.ratingDescContainer.setVisibility(View.GONE);
				}
				
				String bookingUrl = addAffiliateId(url);
				// Date parameters are added only when both dates and the booking URL are non-null;
				// otherwise the affiliate URL is used as is, possibly null.
				String finalUrl = activity.checkinDate!=null && activity.checkoutDate!=null && bookingUrl!=null
						? addAvailabilityParams(bookingUrl, activity.checkinDate, activity.checkoutDate)
						: bookingUrl;
				
				activity.priceDetailsBar.setupDetailsButton(activity, finalUrl, "BOOKING");
				activity.priceDetailsBar.setPriceText(price, currency);
				activity.priceDetailsBar.setLogoImage(DrawableResources.logo_booking);
				activity.priceDetailsBar.setButtonTitle(StringResourceIds.places_details_v3_button_see_details);
			}
			
			FragmentManager fm = activity.getSupportFragmentManager();
			PeopleCommentsFragment commentsFragment = new PeopleCommentsFragment();
			FragmentTransaction ft = fm.beginTransaction();
			// replace removes any earlier fragment in the container, so repeated calls keep one
			// comments fragment there.
			ft.replace(ViewIds.act_places_details_v3_frame_frag_comments_container, commentsFragment);
			ft.commit();
			
			// shows the logo of the source the place data comes from
			String sourceUrl = placeData.reviewsUrl;
			// One of two source icons shows, depending on which host name the reviews URL
			// contains; a match at index 0 is not counted.
			if(sourceUrl!=null && sourceUrl.length()>4)
			{
				if(sourceUrl.indexOf("kekanto")>0)
				{
					activity.kekantoIcon.setVisibility(View.VISIBLE);
				}
				else if(sourceUrl.indexOf("foursquare")>0)
				{
					activity.foursquareIcon.setVisibility(View.VISIBLE);
				}
			}
		}
	}
	
	/**
	 * Shows the categories as a list
	 */
	final void showCategories(DetailResult data)
	{
		// Runs only when the detail result's facility ids and the app-wide facilities list both
		// exist. Each id takes the first matching facility, so unknown ids are dropped and
		// duplicate ids give duplicate lines. Example: ids 4 and 9 with only 9 known give one
		// line, "- " plus facility 9's name.
		if(data.facilities!=null && data.facilities.size()>0 && Applic.getInstance().accommodationFacilities!=null)
		{
			List<AccommodationFacility> categories = new ArrayList<AccommodationFacility>();
			
			for (int i = 0; i < data.facilities.size(); i++)
			{
				for (int j = 0; j < Applic.getInstance().accommodationFacilities.size(); j++)
				{
					int fId = data.facilities.get(i).intValue();
					AccommodationFacility acc = (AccommodationFacility) Applic.getInstance().accommodationFacilities.get(j);
										
					if(acc!=null && fId==acc.id)
					{
						categories.add(acc);
						break;
					}
				}
			}
			
			// show categories
			StringBuilder categoriesBuilder = new StringBuilder("");
			
			for(AccommodationFacility  af : categories)
			{
				if(af.name!=null)
				{
					categoriesBuilder.append("- ");
					categoriesBuilder.append(af.name);
					categoriesBuilder.append("\n");
				}
			}
			
			// The box is filled only when at least one matched facility has a name; otherwise its
			// visibility is left as it was.
			if(categoriesBuilder.toString().length()>0)
			{
				showExpandableText(categoriesBuilder.toString(), activity.facilitiesContainer, activity.facilitiesText, activity.showMoreFacilitiesText);
			}
		}
		
	}
	
	final void showExpandableText(String text, LinearLayout box, TextView content, TextView button)
	{
		// The literal string "null" is treated like missing text and hides the box.
		if(text!=null && !"null".equals(text) &&  text.length()>0)
		{
			box.setVisibility(View.VISIBLE);
			content.setText(text);
			
			// Texts over 300 characters are clamped to five lines with the see-more button
			// visible; e.g. 301 characters shows the button, 300 hides it.
			if(text.length()>300)
			{
				button.setVisibility(View.VISIBLE);
				content.setMaxLines(5);
				
			}
			else
			{
				button.setVisibility(View.GONE);
			}
			
			// The listener is attached even when the button is hidden; a tap expands the content
			// and hides the button.
			button.setOnClickListener(new SeeMoreClickListener(this, button, content));
		}
		else
		{
			box.setVisibility(View.GONE);
		}
	}
	
	final void showPictures(List<ResourceImage> images)
	{
		// A null list does nothing; an empty list shows the no-picture toast.
		if(images!=null)
		{
			// The images are stored on placeSearch, which must be non-null, before the slide
			// fragment is created.
			placeSearch.reviews = images;
			
			if(placeSearch.reviews.size()>0)
			{
				if(activity.topFrame!=null)
				{
					try
					{
						
						PhotoSlideFragment photosfrag = new PhotoSlideFragment();				  
						
						FragmentManager fm = activity.getSupportFragmentManager();
						FragmentTransaction ft = fm.beginTransaction();
						
						// Uses add, not replace, so each call with images puts another
						// PhotoSlideFragment into the top frame.
						ft.add(ViewIds.act_places_details_v3_frame_top, photosfrag);
						ft.commit();
						
					}
					catch (Exception e)
					{
						e.printStackTrace();
					}
				}
			}
			else
			{
				Toast.makeText(activity, activity.getString(StringResourceIds.place_details_no_picture_for_place), Toast.LENGTH_LONG).show();
			}
		}
	}
	
	final void showReviews(List<Schedule> schedules, boolean all)
	{
		// The timetable is cleared and the schedules stored for RefreshReviewsClickListener before
		// OpeningHoursFormatter builds the hours.
		activity.timeTableContainer.removeAllViews();
		this.reviews = schedules;
		
		List<Schedule> openingHours = OpeningHoursFormatter.buildOpeningHours(schedules, activity, placeData.id, all);
		
		// The container shows only when the formatter returns at least one entry; placeData must
		// be set, since its id is read above.
		if(openingHours!=null && openingHours.size()>0)
		{
			activity.timeTableContainer.setVisibility(View.VISIBLE);
	
		}
		else
		{
			activity.timeTableContainer.setVisibility(View.GONE);
		}
	}

}
