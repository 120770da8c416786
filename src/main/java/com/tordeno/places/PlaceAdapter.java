/*
 * Binds a list of Place objects to recycled ListView rows, filling photo, name, district, rating
 * stars, distance, a favourite icon, and price or duration according to the list type, plus
 * selection controls when selectable. Each row's child views are cached in a ViewHolder kept as
 * the view's tag. Taps are handled by small listener objects that hold this adapter and the row
 * position and call back into the PlacesPresenter in listener. Filtering runs through a
 * PlaceFilter that replaces places and calls notifyDataSetChanged. A row plays an entrance
 * animation the first time a position further down the list is bound.
 */
package com.tordeno.places;

import com.tordeno.AnimationRes;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tordeno.DrawableResources;
import com.tordeno.LayoutResources;
import com.tordeno.ViewIds;
import com.tordeno.core.tasks.ServerApi;
import com.tordeno.core.util.LogLevel;
import com.tordeno.core.util.TordenoUtils;
import com.tordeno.resources.Accommodation2;
import com.tordeno.resources.AccommodationDao;
import com.tordeno.resources.Attraction;
import com.tordeno.resources.Place;
import com.tordeno.resources.Restaurant;
import com.tordeno.resources.RestaurantType;
import com.tordeno.resources.Tour;

import java.util.List;

/**
 * List adapter for places.
 */
@SuppressLint("NewApi")
public final class PlaceAdapter extends BaseAdapter implements Filterable {

	/** The list of places. */
	public List<Place> places;
	
	/** The layout inflater. */
	private LayoutInflater inflater = null;
	
	/** The list type. */
	private int type = 0;
	
	/** The current type. */
	private int currentType = 0;
	
	/** Is it selectable. */
	public boolean selectable = false;
	
	/** Selection mode. */
	private int selectionMode = 0;
	
	/** Max list position. */
	private int maxPosition = 0;

	/** The activity. */
	private Activity activity;

	/** The image loader. */
    private com.nostra13.universalimageloader.core.ImageLoader imageLoader;
	
	/** The display options. */
    private com.nostra13.universalimageloader.core.DisplayImageOptions displayOptions;

	/** The filter to use. */
	private PlaceFilter filter;

	/** The display metrics. */
	private DisplayMetrics metrics;

	/** The presenter notified of item clicks. */
	PlacesPresenter listener;

	/**
	 * Instantiates a new place adapter.
	 *
	 * @param activity the activity
	 * @param items the items
	 * @param type the list type
	 * @param selectable is selectable
	 * @param selectionMode the selection mode
	 * @param listener the presenter notified of item clicks
	 */
	public PlaceAdapter(final Activity activity, final List<Place> items,
			final int type, boolean selectable, final int selectionMode, PlacesPresenter listener) {
		// The same items list becomes the displayed list here and the filter's unfiltered source
		// below; filtering later replaces places but the filter keeps this original reference.
		this.activity = activity;
		places = items;
		this.type = type;
		this.selectable = selectable;
		this.selectionMode = selectionMode;
		this.listener = listener;
		// Only currentType is read when binding rows; it starts equal to the type passed in.
		currentType = type;
		 // The loader is a shared singleton; the options cache thumbnails in memory and on disk,
		 // so rebinding a recycled row to a URL already fetched can be served from the caches.
		 imageLoader = com.nostra13.universalimageloader.core.ImageLoader.getInstance();
		com.nostra13.universalimageloader.core.DisplayImageOptions.Builder b = new com.nostra13.universalimageloader.core.DisplayImageOptions.Builder();
		b.cacheInMemory(true);
		b.cacheOnDisc(true);
		displayOptions = b.build();
		filter = new PlaceFilter(this, items);
		inflater = (LayoutInflater) activity
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Default display metrics are captured once, at construction.
		metrics = new DisplayMetrics();
	    activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
	}

	/**
	 * Start list entrance animation.
	 * @param view the current view
	 * @param activity the activity
	 */
	@SuppressLint("NewApi")
	public static void startListAnimation(final View view, final Activity activity) {
		// Animation is only attempted from API 14; any exception while loading or starting it is
		// logged with its message, so row binding continues without the animation.
		if (Build.VERSION.SDK_INT >= 14) {
			try {
				final Animation animation = AnimationUtils
						.loadAnimation(activity, AnimationRes.animacao_lista_top);
				view.startAnimation(animation);
			} catch (Exception e) {
				TordenoUtils.logMessage(LogLevel.ERROR, TordenoUtils.logTag, e.getMessage());
			}
		}
	}
	
	/**
	 * Get the place.
	 * @param position the position
	 * @return the place
	 */
	public final Place getPlace(final int position) {
		// Positions index the current places list, which after filtering is the filtered list; an
		// out-of-range position throws IndexOutOfBoundsException.
		return places.get(position);
	}

	@Override
	public final int getCount() {
		return places.size();
	}

	@Override
	public final Filter getFilter() {
		return filter;
	}

	@Override
	public final Object getItem(final int position) {
		return getPlace(position);
	}

	@Override
	public final long getItemId(final int position) {
		// The id is just the position, so the same place gets a different id once a filter changes
		// its position.
		return position;
	}

	@Override
	public final View getView(final int position, final View convertView, final ViewGroup parent) {
		ViewHolder holder;
		View view = convertView;
		// A new row is inflated only when the ListView has no recycled view to offer; the holder
		// then stores every child lookup once.
		if (view == null) {
			view = inflater.inflate(LayoutResources.widget_list_item_places, null);
			holder = new ViewHolder();
			holder.photo = (ImageView) view.findViewById(ViewIds.widget_item_place_image_photo);
			holder.name = (TextView) view.findViewById(ViewIds.widget_item_place_text_name);
			holder.locationIcon = (ImageView) view.findViewById(ViewIds.widget_item_place_image_ico_location);
			holder.location = (TextView) view.findViewById(ViewIds.widget_item_place_text_location);
			holder.star1 = (ImageView) view.findViewById(ViewIds.widget_item_place_image_star1);
			holder.star2 = (ImageView) view.findViewById(ViewIds.widget_item_place_image_star2);
			holder.star3 = (ImageView) view.findViewById(ViewIds.widget_item_place_image_star3);
			holder.star4 = (ImageView) view.findViewById(ViewIds.widget_item_place_image_star4);
			holder.star5 = (ImageView) view.findViewById(ViewIds.widget_item_place_image_star5);
			holder.priceLayout = (LinearLayout) view.findViewById(ViewIds.widget_item_place_relative_price);
			holder.moneySign = (TextView) view.findViewById(ViewIds.widget_item_place_text_money_sign);
			holder.value = (TextView) view.findViewById(ViewIds.widget_item_place_text_value);
			holder.valueDescBottom = (TextView) view.findViewById(ViewIds.widget_item_place_text_value_desc_bottom);
			holder.favorite = (ImageView) view.findViewById(ViewIds.widget_item_place_image_favorite);
			holder.locationLayout = (LinearLayout) view.findViewById(ViewIds.widget_item_place_linear_location);
			holder.starsLayout = (LinearLayout) view.findViewById(ViewIds.widget_item_place_linear_stars_ref);
			holder.fullWidget = (LinearLayout) view.findViewById(ViewIds.widget_item_place_linear_full_widget);
			holder.selectButton = (Button) view.findViewById(ViewIds.widget_item_place_button_select);
			holder.selectCheck = (CheckBox) view.findViewById(ViewIds.widget_item_place_check_select);
			holder.nameFinalSpace = (LinearLayout) view.findViewById(ViewIds.widget_item_place_linear_name_final_space);
			holder.ratingNumber = (TextView) view.findViewById(ViewIds.widget_item_place_text_rating_number);	
			holder.starsParts = (LinearLayout) view.findViewById(ViewIds.widget_item_place_linear_stars_parts);		
			holder.valuesAsFrom = (TextView) view.findViewById(ViewIds.widget_item_place_text_place_values_as_from);		
			holder.address = (TextView) view.findViewById(ViewIds.widget_item_place_text_addres);	
			holder.textCenter = (LinearLayout) view.findViewById(ViewIds.widget_item_place_linear_text_center);	
			holder.durationLayout = (LinearLayout) view.findViewById(ViewIds.widget_item_place_linear_duration);	
			holder.durationValue = (TextView) view.findViewById(ViewIds.widget_item_place_text_duration_value);	
			holder.checkSelectLayout = (LinearLayout) view.findViewById(ViewIds.widget_item_place_linear_check_select);
			view.setTag(holder);
		} else {
			// A recycled row brings its holder back from the tag, so no lookups are repeated.
			holder = (ViewHolder) view.getTag();
		}
		
		// The row container takes no clicks or focus itself; taps are handled by the listeners set
		// on fullWidget and on the selection controls below.
		view.setClickable(false);
		view.setFocusable(false);
		
		Place place = getPlace(position);

		// For a null place none of the holder's views are touched, so a recycled row keeps
		// whatever the previous place put there.
		if (place != null) {
			// Every visibility and the photo are reset on each bind because rows are recycled;
			// without this a row could keep the price, duration or selection controls shown for
			// another place.
			holder.locationLayout.setVisibility(View.VISIBLE);
			holder.starsLayout.setVisibility(View.VISIBLE);
			holder.selectButton.setVisibility(View.GONE);
			holder.nameFinalSpace.setVisibility(View.GONE);
			holder.selectCheck.setVisibility(View.GONE);
			holder.checkSelectLayout.setVisibility(View.GONE);
			holder.starsParts.setVisibility(View.VISIBLE);
			holder.textCenter.setVisibility(View.VISIBLE);
			holder.durationLayout.setVisibility(View.GONE);
			holder.priceLayout.setVisibility(View.GONE);	
			holder.photo.setImageResource(DrawableResources.no_image_square);	
			// A new listener per bind captures the current position, replacing the one left from
			// the row's previous place.
			holder.fullWidget.setOnClickListener(new PlaceClickListener(this, position));
			// A null name leaves the text already in the view, which on a recycled row is the
			// previous place's name.
			if (place.name != null) {
				holder.name.setText(place.name);
			}
			// The thumbnail URL comes from cityId and photoId. A null or empty URL skips
			// loading and leaves the placeholder.
			String urlFoto = ServerApi.getResourceThumbUrl(place.cityId, place.photoId);
			// The address is cleared first so that a null district shows an empty line rather than
			// stale text.
			holder.address.setText("");
			if (place.getDistrict() != null) {
				holder.address.setText(place.getDistrict());
			}
			
			if (urlFoto != null && !"".equals(urlFoto)) {
				// Each request gets its own PhotoLoadListener instance.
				imageLoader.displayImage(urlFoto, holder.photo, displayOptions, new PhotoLoadListener(this));
			}
			holder.starsLayout.setVisibility(View.VISIBLE);
			// The price level is passed to showRatingStars in its count argument, alongside the
			// rating.
			Float rating = place.getRating();
			int ratingCount = place.getPriceLevel();
			
			// All five stars start empty each bind so showRatingStars only has to fill the ones
			// the rating needs.
			holder.star1.setImageResource(DrawableResources.ico_star_empty);
			holder.star2.setImageResource(DrawableResources.ico_star_empty);
			holder.star3.setImageResource(DrawableResources.ico_star_empty);
			holder.star4.setImageResource(DrawableResources.ico_star_empty);
			holder.star5.setImageResource(DrawableResources.ico_star_empty);
			
			boolean mostraEstrelas = true;

			// Types 10, 7 and 11 are the same three list types that the place click handler treats
			// as mixed lists; here they pass false for the star display flag.
			if (currentType == 10 || currentType == 7 || currentType == 11) {
				mostraEstrelas = false;
			}			
			
			// The star flag, the rating number view and the starsParts layout are all handed to
			// showRatingStars, which decides how they are shown.
			TordenoUtils.showRatingStars(rating, holder.star1, holder.star2, holder.star3, holder.star4, holder.star5, holder.ratingNumber, 
					ratingCount, mostraEstrelas, holder.starsParts);

			// A missing distance label hides the location row with INVISIBLE, so it keeps its
			// space in the layout.
			if (place.distanceLabel != null) {
				holder.location.setText(place.distanceLabel);
			} else {
				holder.locationLayout.setVisibility(View.INVISIBLE);
			}
			
			// The place's visible flag drives the favourite icon; INVISIBLE keeps the icon's space
			// when hidden.
			if (place.visible) {
				holder.favorite.setVisibility(View.VISIBLE);
			} else {
				holder.favorite.setVisibility(View.INVISIBLE);
			}
			
			// The casts in this chain rely on every place in a list of this type being the
			// matching subclass; a mismatch throws ClassCastException.
			if (currentType == 3) {
				Accommodation2 accommodation = (Accommodation2) place;
				holder.priceLayout.setVisibility(View.GONE);
				
				// The price shows only for a positive lowRate; for example 0 leaves priceLayout
				// hidden and value unchanged.
				if (accommodation.lowRate > 0) {
					holder.priceLayout.setVisibility(View.VISIBLE);
					holder.value.setText(TordenoUtils.formatWholeNUmber(accommodation.lowRate));
				}
				
				AccommodationDao.formatStars(accommodation.starRating);
			
			} else 	if (currentType == 1) {
				Restaurant restaurant = (Restaurant) place;
				List<RestaurantType> t = restaurant.items;
				
				if (t != null && t.size() > 0) {
					t.get(0);
				}
				
				holder.priceLayout.setVisibility(View.GONE);
			} else 	if (currentType == 2) {
				Attraction attraction = (Attraction) place;
				
				if (attraction.categories != null && attraction.categories.size() > 0) {
					attraction.categories.get(0);
				}
				holder.priceLayout.setVisibility(View.GONE);
			} else if (currentType == 4) {
				
				holder.priceLayout.setVisibility(View.GONE);
				
			} else if (currentType == 5) {
				// For tours the duration replaces the location and address lines, and
				// durationValue is cleared so a null label shows empty.
				holder.starsLayout.setVisibility(View.VISIBLE);
				holder.priceLayout.setVisibility(View.GONE);
				holder.durationLayout.setVisibility(View.VISIBLE);
				holder.locationLayout.setVisibility(View.GONE);
				holder.address.setVisibility(View.GONE);
				holder.durationValue.setText("");
				Tour tour = (Tour) place;
				if (tour != null) {
					// As with hotels, a positive lowRate shows the price, but the text under the
					// value is hidden with INVISIBLE so its space stays.
					if (tour.lowRate > 0) {
						holder.priceLayout.setVisibility(View.VISIBLE);
						holder.value.setText(TordenoUtils.formatWholeNUmber(tour.lowRate));
						holder.valueDescBottom.setVisibility(View.INVISIBLE);
					}

					if (tour.label != null) {
						holder.durationValue.setText(tour.label);
					}
				}
			}
			
			// Selectable lists always hide the price, overriding any type branch above, and start
			// the checkbox unchecked.
			if (selectable) {
				holder.selectCheck.setChecked(false);
				holder.priceLayout.setVisibility(View.GONE);
				// The hotel selection mode shows a select button and the extra space after the
				// name, wiring the button to this row's position.
				if (selectionMode == PlacesListFragment.SELECT_HOTEL_TAB) {
					holder.selectButton.setVisibility(View.VISIBLE);
					holder.nameFinalSpace.setVisibility(View.VISIBLE);
					holder.selectButton.setOnClickListener(new SelectClickListener (this, position));		
				}

				// In tab selection mode the checkbox reflects the place's open flag, and both the
				// checkbox and the layout around it report this row's position to the presenter.
				if (selectionMode == PlacesListFragment.SELECT_TAB_MODE) {
					holder.selectCheck.setVisibility(View.VISIBLE);
					holder.checkSelectLayout.setVisibility(View.VISIBLE);
					holder.selectCheck.setChecked(place.open);
					holder.selectCheck.setOnClickListener(new CheckClickListener(this, position));
					holder.checkSelectLayout.setOnClickListener(new CheckLayoutClickListener(this, position));
				}
			}
		}
		
		// maxPosition starts at 0, so position 0 never animates and scrolling back never replays;
		// for example binding positions 1 to 5 animates each once, and rebinding 3 afterwards does
		// not.
		if (position > maxPosition) {
			maxPosition = position;
			startListAnimation(view, activity);
		}		
		return view;
	}

}
