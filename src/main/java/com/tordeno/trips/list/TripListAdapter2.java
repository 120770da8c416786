/*
 * Builds one row of the trip list for each TripActivity in a list it holds by reference. getView
 * either inflates a row and caches its views in a TripViewHolder tag, or reuses a recycled row. It
 * then resets visibility and shows either a period header (locked entries) or an entry card with
 * stars, photo and type text. Clicks go back through the controller: delete buttons get a
 * DeleteClickListener holding the row position, and period add buttons get a SortClickListener.
 */
package com.tordeno.trips.list;

import android.app.Activity;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.tordeno.DrawableResources;
import com.tordeno.LayoutResources;
import com.tordeno.StringResourceIds;
import com.tordeno.ViewIds;
import com.tordeno.core.tasks.ServerApi;
import com.tordeno.core.util.LogLevel;
import com.tordeno.core.util.TordenoUtils;
import com.tordeno.places.PlaceAdapter;
import com.tordeno.resources.Place;
import com.tordeno.trip.TripActivity;

import java.util.List;

public final class TripListAdapter2 extends BaseAdapter {
    private Activity activity;
    private ImageLoader imageLoader;
    private DisplayImageOptions displayOptions;
    private LayoutInflater inflater;
    /**
     * Highest position animated so far. It starts at 0, so row 0 never animates.
     */
    private int lastAnimatedPosition;
    /**
     * Shared with the click listeners, which reach the controller through this field. getView also
     * reads its activity's noUserTrip flag.
     */
    TripListController listener;
    private DisplayMetrics metrics;
    /**
     * Held by reference, so edits made by callers show up after notifyDataSetChanged.
     */
    public List<TripActivity> trips;
    private int viewMode;

    public TripListAdapter2(Activity activity, List<TripActivity> trips, TripListController listener) {
        super();

        this.inflater = null;
        this.viewMode = 2;
        this.lastAnimatedPosition = 0;
        this.activity = activity;
        this.trips = trips;
        this.listener = listener;
        this.imageLoader = ImageLoader.getInstance();
        // viewMode must already be set when the fail image is chosen, which is why it is assigned
        // above.
        int failImageId = TordenoUtils.notAvailableImageId(this.viewMode);
        DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();
        // Failed loads show the not-available image. Resetting before each load stops a recycled
        // row from showing the old photo, and images are cached in memory and on disk.
        builder.showImageOnFail(failImageId);
        builder.resetViewBeforeLoading(true);
        builder.cacheInMemory(true);
        builder.cacheOnDisc(true);
        this.displayOptions = builder.build();
        this.inflater = (LayoutInflater)activity.getSystemService("layout_inflater");
        this.metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(this.metrics);
    }

    /**
     * Throws IndexOutOfBoundsException for a position outside 0..size-1.
     */
    public final TripActivity getTrip(int position) {
        return this.trips.get(position);
    }

    @Override
    public final int getCount() {
        return this.trips.size();
    }

    @Override
    public final Object getItem(int position) {
        return this.getTrip(position);
    }

    @Override
    public final long getItemId(int position) {
        // The id is the position itself, so an entry's id changes when entries before it are added
        // or removed.
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        TripViewHolder viewHolder;
        View view;
        String type;
        String placePhotoUrl;

        TripActivity trip = this.getTrip(position);
        // A null convertView means no row is available to recycle, so a new row is inflated and
        // its views are looked up once into a holder stored as the view's tag.
        if(convertView == null) {
            view = this.inflater.inflate(LayoutResources.widget_list_item_trip_v3, null);
            viewHolder = new TripViewHolder();
            viewHolder.fullWidget = (RelativeLayout)view.findViewById(ViewIds.widget_item_trip_v3_linear_full_widget);
            viewHolder.photo = (ImageView)view.findViewById(ViewIds.widget_item_trip_v3_image_photo);
            viewHolder.name = (TextView)view.findViewById(ViewIds.widget_item_trip_v3_text_name);
            viewHolder.travelTypeBar = (LinearLayout)view.findViewById(ViewIds.widget_item_trip_v3_linear_bar_travel_type_time);
            viewHolder.travelTypeTitle = (TextView)view.findViewById(ViewIds.widget_item_trip_v3_text_travel_type_title);
            viewHolder.travelTypeDescription = (TextView)view.findViewById(ViewIds.widget_item_trip_v3_text_travel_type_description);
            viewHolder.regNumberLayout = (LinearLayout)view.findViewById(ViewIds.widget_item_trip_v3_linear_reg_number);
            viewHolder.regNumber = (TextView)view.findViewById(ViewIds.widget_item_trip_v3_text_reg_number_);
            viewHolder.nameLayout = (LinearLayout)view.findViewById(ViewIds.widget_item_trip_v3_linear_name);
            viewHolder.resourceTypeImage = (ImageView)view.findViewById(ViewIds.widget_item_trip_v3_image_resource_type);
            viewHolder.resourceContent = (RelativeLayout)view.findViewById(ViewIds.widget_item_trip_v3_linear_resource_content);
            viewHolder.centerContainer = (LinearLayout)view.findViewById(ViewIds.widget_item_trip_v3_linear_center_container);
            viewHolder.dragImage = (ImageView)view.findViewById(ViewIds.widget_item_trip_v3_image_drag);
            viewHolder.dragHandle = (LinearLayout)view.findViewById(ViewIds.drag_handle);
            viewHolder.starsLayout = (LinearLayout)view.findViewById(ViewIds.widget_item_trip_v3_linear_stars_ref);
            viewHolder.star1 = (ImageView)view.findViewById(ViewIds.widget_item_place_image_star1);
            viewHolder.star2 = (ImageView)view.findViewById(ViewIds.widget_item_place_image_star2);
            viewHolder.star3 = (ImageView)view.findViewById(ViewIds.widget_item_place_image_star3);
            viewHolder.star4 = (ImageView)view.findViewById(ViewIds.widget_item_place_image_star4);
            viewHolder.star5 = (ImageView)view.findViewById(ViewIds.widget_item_place_image_star5);
            viewHolder.ratingNumber = (TextView)view.findViewById(ViewIds.widget_item_place_text_rating_number);
            // Hidden once at inflation and not reset on reuse; showRatingStars still receives this
            // view.
            viewHolder.ratingNumber.setVisibility(View.GONE);
            viewHolder.starsParts = (LinearLayout)view.findViewById(ViewIds.widget_item_place_linear_stars_parts);
            viewHolder.deleteButton = (Button)view.findViewById(ViewIds.widget_item_trip_v3_button_delete_activity);
            viewHolder.boxWidget = (RelativeLayout)view.findViewById(ViewIds.widget_item_trip_v3_linear_box_widget);
            viewHolder.periodFullWidget = (RelativeLayout)view.findViewById(ViewIds.widget_item_trip_v3_period_cat_relative_full_widget);
            viewHolder.periodTitle = (TextView)view.findViewById(ViewIds.widget_item_trip_v3_period_cat_text_title);
            viewHolder.periodAddButton = (Button)view.findViewById(ViewIds.widget_item_trip_v3_period_cat_bt_add);
            viewHolder.periodIcon = (ImageView)view.findViewById(ViewIds.widget_item_trip_v3_period_image_ico);
            viewHolder.extraMarginBottom = (FrameLayout)view.findViewById(ViewIds.widget_item_trip_v3_frame_extra_margin_bottom);
            view.setTag(viewHolder);
        }
        else {
            // A recycled row keeps the visibility, text and listeners of its previous position, so
            // each branch below resets what it depends on.
            viewHolder = (TripViewHolder) convertView.getTag();
            view = convertView;
        }

        // Reset on every bind so that only the last row turns it back on.
        viewHolder.extraMarginBottom.setVisibility(View.GONE);
        // With noUserTrip set the row is read-only: the drag, delete and period add controls are
        // hidden and the selector without ticks is used.
        if(this.listener.activity.noUserTrip) {
            viewHolder.boxWidget.setBackgroundResource(DrawableResources.list_order_place_item_selector_no_tick);
            viewHolder.dragImage.setVisibility(View.GONE);
            viewHolder.deleteButton.setVisibility(View.GONE);
            viewHolder.periodAddButton.setVisibility(View.GONE);
        }
        else {
            viewHolder.boxWidget.setBackgroundResource(DrawableResources.list_order_place_item_selector_ticks);
            viewHolder.dragImage.setVisibility(View.VISIBLE);
            viewHolder.deleteButton.setVisibility(View.VISIBLE);
            viewHolder.periodAddButton.setVisibility(View.VISIBLE);
        }

        // trip.dayPart picks the period: 0 morning, 1 afternoon, 2 night. Any other value leaves
        // the title, icon and tag the recycled view already had.
        if(trip.locked) {
            // A locked entry is drawn as a period header, which replaces the entry card.
            viewHolder.periodFullWidget.setVisibility(View.VISIBLE);
            viewHolder.fullWidget.setVisibility(View.GONE);
            switch(trip.dayPart) {
                case 0: {
                    viewHolder.periodTitle.setText(StringResourceIds.trip_list_v3_list_title_morning);
                    viewHolder.periodAddButton.setTag(Integer.valueOf(0));
                    viewHolder.periodIcon.setImageResource(DrawableResources.trip_ico_morning);
                    break;
                }
                // For example, dayPart 1 gives the afternoon title and icon, and tag 1 on the add
                // button, which SortClickListener copies into scrollPosition.
                case 1: {
                    viewHolder.periodTitle.setText(StringResourceIds.trip_list_v3_list_title_afternoon);
                    viewHolder.periodAddButton.setTag(Integer.valueOf(1));
                    viewHolder.periodIcon.setImageResource(DrawableResources.trip_ico_afternoon);
                    break;
                }
                case 2: {
                    viewHolder.periodTitle.setText(StringResourceIds.trip_list_v3_list_title_night);
                    viewHolder.periodAddButton.setTag(Integer.valueOf(2));
                    viewHolder.periodIcon.setImageResource(DrawableResources.trip_ico_night);
                    break;
                }
            }

            // A new listener is attached on every bind. It reads the period from the button tag,
            // not from this row's entry.
            viewHolder.periodAddButton.setOnClickListener(new SortClickListener(this));
        }
        else {
            // Entry rows restore every view that an earlier header or entry binding may have
            // hidden.
            viewHolder.periodFullWidget.setVisibility(View.GONE);
            viewHolder.fullWidget.setVisibility(View.VISIBLE);
            viewHolder.dragHandle.setVisibility(View.VISIBLE);
            viewHolder.centerContainer.setVisibility(View.VISIBLE);
            viewHolder.regNumberLayout.setVisibility(View.VISIBLE);
            type = trip.type;
            viewHolder.resourceContent.setVisibility(View.VISIBLE);
            // INVISIBLE keeps the space, while GONE collapses it.
            viewHolder.resourceTypeImage.setVisibility(View.INVISIBLE);
            viewHolder.travelTypeBar.setVisibility(View.VISIBLE);
            viewHolder.centerContainer.setVisibility(View.VISIBLE);
            viewHolder.starsLayout.setVisibility(View.VISIBLE);
            viewHolder.starsParts.setVisibility(View.VISIBLE);
            // All five stars are hidden before showRatingStars picks which ones to show, so a
            // recycled row does not keep the previous rating.
            viewHolder.star1.setVisibility(View.GONE);
            viewHolder.star2.setVisibility(View.GONE);
            viewHolder.star3.setVisibility(View.GONE);
            viewHolder.star4.setVisibility(View.GONE);
            viewHolder.star5.setVisibility(View.GONE);
            Place place = trip.activityKind;
            // Without a place the stars stay hidden, while starsParts stays visible.
            if(place != null) {
                Float rating = place.getRating();
                int priceLevel = place.getPriceLevel();
                TordenoUtils.showRatingStars(rating, viewHolder.star1, viewHolder.star2, viewHolder.star3, viewHolder.star4, viewHolder.star5, viewHolder.ratingNumber, priceLevel, true, viewHolder.starsParts);
            }

            // Active entries show a reduced card: name, photo, number and notes are not bound in
            // this branch.
            if(trip.active) {
                viewHolder.travelTypeBar.setVisibility(View.INVISIBLE);
                viewHolder.centerContainer.setVisibility(View.GONE);
            }
            else {
                // The raw type is the default name; the branches below replace it for specific
                // types.
                viewHolder.name.setText(type);
                viewHolder.nameLayout.setVisibility(View.VISIBLE);
                // The pending load for this ImageView is cancelled before the placeholder is set,
                // so a slow earlier load cannot overwrite this row's image.
                this.imageLoader.cancelDisplayTask(viewHolder.photo);
                viewHolder.photo.setImageResource(DrawableResources.no_image_square);
                // arrival and departure entries keep the plain type text
                if((type == null || !type.contains("Llegada")) && (type == null || !type.contains("Salida"))) {
                    // A meal entry with no place hides the resource block and shows a lunch or
                    // dinner label. With a place, the place binding below fills the row instead.
                    if(type != null && (type.equals("AlmorzarEnLaZona") || type.equals("CenarEnLaZona"))) {
                        if(place == null) {
                            // The notes check further down sets this bar's visibility again.
                            viewHolder.travelTypeBar.setVisibility(View.INVISIBLE);
                            viewHolder.resourceContent.setVisibility(View.GONE);
                            if(type.equals("AlmorzarEnLaZona")) {
                                viewHolder.name.setText(this.activity.getString(StringResourceIds.trip_list_text_lunch_time));
                            }
                            else if(type.equals("CenarEnLaZona")) {
                                viewHolder.name.setText(this.activity.getString(StringResourceIds.trip_list_text_dinner_time));
                            }
                        }
                    }
                    else if(type != null && (type.equals("VisitarRecurso") || type.equals("DesplazarseTransportePublico") || type.equals("DesplazarseAndando"))) {
                        // travelTypeTitle is cleared here and set only for these two types.
                        viewHolder.travelTypeTitle.setText("");
                        if(type.equals("DesplazarseTransportePublico")) {
                            viewHolder.travelTypeTitle.setText(this.activity.getString(StringResourceIds.trip_list_text_distance_car));
                        }

                        if(type.equals("DesplazarseAndando")) {
                            viewHolder.travelTypeTitle.setText(this.activity.getString(StringResourceIds.trip_list_text_distance_foot));
                        }
                    }
                    else if(type != null && type.equals("TiempoLibre")) {
                        // A free time entry has no resource block, and its label replaces the
                        // type.
                        viewHolder.resourceContent.setVisibility(View.GONE);
                        viewHolder.name.setText(this.activity.getString(StringResourceIds.trip_list_text_free_time));
                    }
                }

                // status is shown one-based: a status of 0 displays as 1.
                viewHolder.regNumber.setText(String.valueOf(trip.status + 1));
                // The notes bar shows only for non-empty notes, and this overrides any visibility
                // the type branches set above.
                if(trip.notes != null && !"".equals(trip.notes)) {
                    viewHolder.travelTypeDescription.setText(trip.notes);
                    viewHolder.travelTypeBar.setVisibility(View.VISIBLE);
                }
                else {
                    viewHolder.travelTypeDescription.setText("");
                    viewHolder.travelTypeBar.setVisibility(View.INVISIBLE);
                }

                // Runs for any non-null type that has a place, including the types the checks
                // above skip. It replaces the name set earlier.
                if(type != null && place != null) {
                    try {
                        // Thumbnail URL built from the place's city and photo ids. A null or empty
                        // URL leaves the placeholder image in place.
                        placePhotoUrl = ServerApi.getResourceThumbUrl(place.cityId, place.photoId);
                        if(placePhotoUrl != null && !"".equals(placePhotoUrl)) {
                            this.imageLoader.displayImage(placePhotoUrl, viewHolder.photo, this.displayOptions);
                        }

                        // The name block stays hidden when the place has no name, even if a type
                        // label was set above.
                        viewHolder.nameLayout.setVisibility(View.INVISIBLE);
                        if(place.name != null) {
                            viewHolder.name.setText(place.name);
                            viewHolder.nameLayout.setVisibility(View.VISIBLE);
                        }

                        String address = place.getAddress();
                        if(address != null && !"".equals(address)) {
                        }
                    }
                    catch(Exception e) {
                        // A failure while binding the place is logged and printed. The row is
                        // still returned with whatever had been set before the failure.
                        TordenoUtils.logException(LogLevel.WARN, TordenoUtils.logTag, e.getMessage(), e);
                        e.printStackTrace();
                    }
                }
            }
        }

        // rows of active entries skip the last-row margin and the delete listener
        if(trip.locked || !trip.active) {
            // Only the last row gets the extra bottom margin; with 5 entries, that is position 4.
            if(position == this.getCount() - 1) {
                viewHolder.extraMarginBottom.setVisibility(View.VISIBLE);
            }

            // The listener keeps the position from bind time. A new one replaces the old on every
            // bind, so it follows the row through recycling.
            viewHolder.deleteButton.setOnClickListener(new DeleteClickListener(this, position));
        }
        else {
            // Cleared so that a recycled row does not keep a delete listener for its old position.
            viewHolder.deleteButton.setOnClickListener(null);
        }

        // Only rows past the furthest one seen animate. For example, once rows up to 7 have shown,
        // scrolling back to row 3 does not animate, while row 8 does.
        if(position > this.lastAnimatedPosition) {
            this.lastAnimatedPosition = position;
            PlaceAdapter.startListAnimation(view, this.activity);
        }

        return view;
    }
}
