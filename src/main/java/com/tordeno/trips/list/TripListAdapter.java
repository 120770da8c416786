/*
 * Binds each TripActivity of a day to a recycled list row. getView inflates a row once and caches
 * its child views in a TripItemViewHolder stored as the view tag. On every bind it resets row
 * visibility, then picks the icon, texts and background from the activity's type string, its
 * Place, and the shared TripDayController state (tick mode and selected items). Place images go
 * through the shared image loader, using options built once in the constructor. Rows at positions
 * past the furthest one seen so far get an entry animation.
 */
package com.tordeno.trips.list;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tordeno.DrawableResources;
import com.tordeno.LayoutResources;
import com.tordeno.StringResourceIds;
import com.tordeno.ViewIds;
import com.tordeno.core.util.LogLevel;
import com.tordeno.core.util.TordenoUtils;
import com.tordeno.places.PlaceAdapter;
import com.tordeno.resources.Place;
import com.tordeno.trip.TripActivity;

import java.util.List;

public final class TripListAdapter extends BaseAdapter {
	/**
	 * Backing list, stored as the caller's own reference rather than a copy; getCount and getView
	 * read it directly, so changes only show after the adapter is told its data changed.
	 */
	public List<TripActivity> items = null;

	/**
	 * Supplies the tick mode (through its activity) and the selected items, both of which change
	 * row backgrounds.
	 */
	private TripDayController listState;

	private Activity activity = null;
	private LayoutInflater inflater = null;
	private com.nostra13.universalimageloader.core.ImageLoader imageLoader;
	private com.nostra13.universalimageloader.core.DisplayImageOptions displayOptions; // Options for fetching images
	/**
	 * Size code passed to notAvailableImageId to pick the fallback image.
	 */
	private int imageSize = 2;
	private DisplayMetrics metrics;
	/**
	 * Highest position animated so far. It starts at 0, so position 0 never animates, and
	 * scrolling back to earlier rows never animates them again.
	 */
	private int lastPosition = 0;

	public TripListAdapter(Activity a, List<TripActivity> items, TripDayController listState) {
		activity = a;
		this.items = items;
		this.listState = listState;

		imageLoader = com.nostra13.universalimageloader.core.ImageLoader.getInstance();

		int notAvailableStringFant = TordenoUtils.notAvailableImageId(imageSize);

		com.nostra13.universalimageloader.core.DisplayImageOptions.Builder opts = new com.nostra13.universalimageloader.core.DisplayImageOptions.Builder();

		// Failed loads show the not-available image. Resetting before loading keeps a recycled row
		// from showing the previous row's picture while the new one loads, and results are cached
		// both in memory and on disk.
		opts.showImageOnFail(notAvailableStringFant);
		opts.resetViewBeforeLoading(true);
		opts.cacheInMemory(true);
		opts.cacheOnDisc(true);
		displayOptions = opts.build();

		// The inflater is fetched once here and reused for every new row in getView.
		inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		metrics = new DisplayMetrics();
		// Fills metrics with the default display's measurements.
		a.getWindowManager().getDefaultDisplay().getMetrics(metrics);
	}

	public final TripActivity getTripItem(int position) {
		return items.get(position);
	}

	@Override
	public final int getCount() {
		return items.size();
	}

	@Override
	public final Object getItem(int position) {
		return getTripItem(position);
	}

	@Override
	public final long getItemId(int position) {
		// Positions double as ids, so an item's id changes when rows are reordered, inserted or
		// removed.
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		View vi = convertView;
		TripItemViewHolder holder;
		if (vi == null) {
			// Inflated without a parent, so the inflater does not apply the layout root's
			// parent-dependent XML parameters.
			vi = inflater.inflate(LayoutResources.widget_list_item_trip_2, null);
			holder = new TripItemViewHolder();
			holder.iconImage = (ImageView) vi.findViewById(ViewIds.widget_item_trip_image_photo);
			holder.titleText = (TextView) vi.findViewById(ViewIds.widget_item_trip_text_name);
			holder.titleRow = (LinearLayout) vi.findViewById(ViewIds.widget_item_trip_linear_bar_travel_type_time);
			holder.subtitleText = (TextView) vi.findViewById(ViewIds.widget_item_trip_text_travel_type_title);
			holder.timeText = (TextView) vi.findViewById(ViewIds.widget_item_trip_text_travel_type_description);
			holder.timeRow = (LinearLayout) vi.findViewById(ViewIds.widget_item_trip_linear_reg_number);
			holder.durationText = (TextView) vi.findViewById(ViewIds.widget_item_trip_text_reg_number_);
			holder.durationRow = (LinearLayout) vi.findViewById(ViewIds.widget_item_trip_linear_name);
			holder.statusIcon = (ImageView) vi.findViewById(ViewIds.widget_item_trip_image_resource_type);
			holder.mapRow = (RelativeLayout) vi.findViewById(ViewIds.widget_item_trip_linear_resource_content);
			holder.detailRow = (LinearLayout) vi.findViewById(ViewIds.widget_item_trip_linear_center_container);
			holder.mapContainer = (RelativeLayout) vi.findViewById(ViewIds.widget_item_trip_linear_full_widget);
			holder.mapIcon = (ImageView) vi.findViewById(ViewIds.widget_item_trip_image_drag);
			holder.footerRow = (LinearLayout) vi.findViewById(ViewIds.widget_item_trip_linear_add_activity);
			holder.actionRow = (LinearLayout) vi.findViewById(ViewIds.drag_handle);
			holder.extraRow = (LinearLayout) vi.findViewById(ViewIds.widget_item_trip_linear_stars_ref);
			holder.arrowIcon = (ImageView) vi.findViewById(ViewIds.widget_item_place_image_star1);
			holder.transportIcon1 = (ImageView) vi.findViewById(ViewIds.widget_item_place_image_star2);
			holder.walkIcon = (ImageView) vi.findViewById(ViewIds.widget_item_place_image_star3);
			holder.busIcon = (ImageView) vi.findViewById(ViewIds.widget_item_place_image_star4);
			holder.carIcon = (ImageView) vi.findViewById(ViewIds.widget_item_place_image_star5);
			holder.noteText = (TextView) vi.findViewById(ViewIds.widget_item_place_text_rating_number);
			// noteText is hidden only here, when the row is created; the bind code below never
			// resets its visibility itself.
			holder.noteText.setVisibility(View.GONE);
			holder.noteRow = (LinearLayout) vi.findViewById(ViewIds.widget_item_place_linear_stars_parts);
			// Storing the holder as the tag lets recycled views skip all the findViewById lookups
			// above.
			vi.setTag(holder);
		} else
			holder = (TripItemViewHolder) vi.getTag();

		TripActivity tripActivity = getTripItem(position);
		if (tripActivity != null) {
			// Every bind resets these rows first, because a recycled view still carries the
			// visibility set for its previous position.
			holder.actionRow.setVisibility(View.VISIBLE);
			holder.footerRow.setVisibility(View.GONE);
			holder.detailRow.setVisibility(View.VISIBLE);
			holder.timeRow.setVisibility(View.VISIBLE);

			String activityType = tripActivity.type;

			// The "widgatAddAttraction" type is a placeholder row: only the footer shows, on a
			// translucent background.
			if (activityType != null && activityType.equals("widgatAddAttraction")) {
				holder.timeRow.setVisibility(View.GONE);
				holder.mapIcon.setVisibility(View.GONE);
				holder.detailRow.setVisibility(View.GONE);
				holder.footerRow.setVisibility(View.VISIBLE);
				holder.mapContainer.setBackgroundResource(DrawableResources.box_translucent_selector);
				holder.actionRow.setVisibility(View.GONE);
			} else {
				holder.mapRow.setVisibility(View.VISIBLE);
				holder.statusIcon.setVisibility(View.INVISIBLE);
				holder.titleRow.setVisibility(View.VISIBLE);

				// Tick mode picks the background without ticks and hides mapIcon; otherwise the
				// tick background is used and mapIcon shows.
				if (listState.activity.tickEnabled) {
					holder.mapContainer.setBackgroundResource(DrawableResources.list_order_place_item_selector_no_tick);
					holder.mapIcon.setVisibility(View.GONE);
				} else {
					holder.mapContainer.setBackgroundResource(DrawableResources.list_order_place_item_selector_ticks);
					holder.mapIcon.setVisibility(View.VISIBLE);
				}
				// A selected item overrides the tick background with gray. contains relies on
				// TripActivity equality.
				if (listState.selectedItems != null && listState.selectedItems.size() > 0) {
					if (listState.selectedItems.contains(tripActivity)) {
						holder.mapContainer.setBackgroundResource(DrawableResources.color_draw_gray);
					}
				}
				holder.detailRow.setVisibility(View.VISIBLE);
				holder.extraRow.setVisibility(View.VISIBLE);
				holder.noteRow.setVisibility(View.VISIBLE);
				// All five icons start hidden, so rows without a Place show none of them.
				holder.arrowIcon.setVisibility(View.GONE);
				holder.transportIcon1.setVisibility(View.GONE);
				holder.walkIcon.setVisibility(View.GONE);
				holder.busIcon.setVisibility(View.GONE);
				holder.carIcon.setVisibility(View.GONE);

				Place represents = tripActivity.activityKind;

				if (represents != null) {
					Float ratingValue = represents.getRating();
					int price = represents.getPriceLevel();

					// Draws the rating and price into the five icons, the note text and the note
					// row.
					TordenoUtils.showRatingStars(ratingValue, holder.arrowIcon, holder.transportIcon1, holder.walkIcon, holder.busIcon,
							holder.carIcon, holder.noteText, price, true, holder.noteRow);
				}

				// Active activities hide the title row but keep its space, and drop the detail
				// row; none of the texts below are set for them.
				if (tripActivity.active) {
					holder.titleRow.setVisibility(View.INVISIBLE);
					holder.detailRow.setVisibility(View.GONE);
				} else {
					// The raw type string is the default title; the branches below may replace it
					// with a localized label or the place name.
					holder.titleText.setText(activityType);
					holder.subtitleText.setText("");

					// Matches any type that contains "Llegada" or "Salida", not just types equal
					// to them.
					if ((activityType != null && activityType.contains("Llegada")) || (activityType != null && activityType.contains("Salida"))) {
						holder.iconImage.setImageResource(DrawableResources.not_available_accommodation);
					} else if (activityType != null && (activityType.equals("AlmorzarEnLaZona") || activityType.equals("CenarEnLaZona"))) {
						holder.iconImage.setImageResource(DrawableResources.ico_restaurant_blue);
						// Lunch or dinner rows with no Place drop the map row and show a localized
						// meal label instead of the type.
						if (represents == null) {
							holder.titleRow.setVisibility(View.INVISIBLE);
							holder.mapRow.setVisibility(View.GONE);

							if (activityType.equals("AlmorzarEnLaZona")) {
								holder.titleText.setText(activity.getString(StringResourceIds.trip_list_text_lunch_time));
							} else if (activityType.equals("CenarEnLaZona")) {
								holder.titleText.setText(activity.getString(StringResourceIds.trip_list_text_dinner_time));
							}
						}
					} else if (activityType != null && (activityType.equals("VisitarRecurso") || activityType.equals("DesplazarseTransportePublico")
							|| activityType.equals("DesplazarseAndando"))) {
						holder.iconImage.setImageResource(DrawableResources.not_available_activity);

						// Each movement type gets its own distance subtitle; "VisitarRecurso"
						// keeps the empty subtitle set above.
						if (activityType.equals("DesplazarseTransportePublico")) {
							holder.subtitleText.setText(activity.getString(StringResourceIds.trip_list_text_distance_car));
						}

						if (activityType.equals("DesplazarseAndando")) {
							holder.subtitleText.setText(activity.getString(StringResourceIds.trip_list_text_distance_foot));
						}

					} else if (activityType != null && activityType.equals("TiempoLibre")) {
						// "TiempoLibre" rows drop the map row and show the free-time label and
						// icon.
						holder.mapRow.setVisibility(View.GONE);
						holder.titleText.setText(activity.getString(StringResourceIds.trip_list_text_free_time));
						holder.iconImage.setImageResource(DrawableResources.ico_free_time_blue);

					}

					// Shows status plus one, e.g. status 0 displays "1".
					holder.durationText.setText(String.valueOf(tripActivity.status + 1));
					// Non-empty notes show in timeText and make the title row visible.
					if (tripActivity.notes != null && !"".equals(tripActivity.notes)) {
						holder.timeText.setText(tripActivity.notes);
						holder.titleRow.setVisibility(View.VISIBLE);
					} else {
						holder.timeText.setText("");
						// INVISIBLE rather than GONE, so the row keeps its height when there are
						// no notes.
						holder.titleRow.setVisibility(View.INVISIBLE);
					}

					if (activityType != null && represents != null) {
						try {
							String imageUrl = "";
							if (!"".equals(imageUrl)) {
								imageLoader.displayImage(imageUrl, holder.iconImage, displayOptions);
							}

							// The duration row is shown only when the Place has a name, and that
							// name replaces the title.
							holder.durationRow.setVisibility(View.INVISIBLE);
							if (represents.name != null) {
								holder.titleText.setText(represents.name);
								holder.durationRow.setVisibility(View.VISIBLE);
							}

							String address = represents.getAddress();

							if (address != null) {
								if (!"".equals(address)) {
								}
							}
						} catch (Exception e) {
							// A failure is logged and printed, and the row is still returned with
							// whatever was bound before it.
							TordenoUtils.logException(LogLevel.ERROR, TordenoUtils.logTag, e.getMessage(), e);
							e.printStackTrace();
						}
					}
				}
			}
		}
		// Only rows beyond the furthest position seen so far animate, as the list scrolls down.
		if (position > lastPosition) {
			lastPosition = position;
			PlaceAdapter.startListAnimation(vi, activity);
		}
		return vi;
	}
}
