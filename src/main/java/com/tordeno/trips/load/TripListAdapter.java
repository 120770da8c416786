/*
 * Binds a list of trips to the rows of the trips ListView. Each row's child views are looked up
 * once and kept in a TripViewHolder stored as the row's tag. Each bind gives the row three
 * listeners that hold this adapter and the trip: the load button opens the trip with a progress
 * indicator, the whole row opens it without one, and the remove button asks for confirmation. The
 * listeners reach the activity and loader through this adapter's package-private fields.
 */
package com.tordeno.trips.load;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tordeno.LayoutResources;
import com.tordeno.StringResourceIds;
import com.tordeno.ViewIds;
import com.tordeno.core.util.TordenoUtils;
import com.tordeno.resources.Trip;

import java.util.List;

/**
 * Adapter for the local trips list
 */
public final class TripListAdapter extends BaseAdapter
{
	// Context
	Activity activity;
	// Data
	public List<Trip> trips;
	// Controller
	TripLoader loader;
	// Layout
	private LayoutInflater inflater = null;

	/**
	 * Constructor
	 * 
	 * @param activity
	 *            Activity
	 * @param data
	 *            Data
	 * @param loader
	 *            Controller
	 */
	public TripListAdapter(final Activity activity, final List<Trip> data, final TripLoader loader)
	{
		this.activity = activity;
		trips = data;
		this.loader = loader;
		// The inflater is fetched once here and reused for every new row.
		inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	/**
	 * Trip
	 * 
	 * @param position
	 *            Position
	 * @return Trip The trip
	 */
	private Trip getTrip(int position)
	{
		return trips.get(position);
	}

	@Override
	public final int getCount()
	{
		return trips.size();
	}

	@Override
	public final Object getItem(final int position)
	{
		return getTrip(position);
	}

	@Override
	public final long getItemId(final int position)
	{
		// The position serves as the item id, so the third row always reports id 2, whatever trip
		// it holds.
		return position;
	}

	@Override
	public final View getView(final int position, final View convertView, final ViewGroup parent)
	{
		View vi = convertView;
		TripViewHolder holder;
		// A null convertView means no recycled row is available, so a new row is inflated and its
		// children are cached in a new holder.
		if (convertView == null)
		{
			vi = inflater.inflate(LayoutResources.widget_list_item_load_trip, null);
			holder = new TripViewHolder();
			holder.imagePhoto = (ImageView) vi.findViewById(ViewIds.widget_list_item_load_trip_image_photo);
			holder.textName = (TextView) vi.findViewById(ViewIds.widget_list_item_load_trip_text_name);
			holder.textDestinyValue = (TextView) vi.findViewById(ViewIds.widget_list_item_load_trip_text_destiny_value);
			holder.textDestinyTitle = (TextView) vi.findViewById(ViewIds.widget_list_item_load_trip_text_destiny_title);
			holder.textDaysNumber = (TextView) vi.findViewById(ViewIds.widget_list_item_load_trip_text_days_number);
			holder.textCreatedValue = (TextView) vi.findViewById(ViewIds.widget_list_item_load_trip_text_created_value);
			holder.textCreatedTitle = (TextView) vi.findViewById(ViewIds.widget_list_item_load_trip_text_created_title);
			holder.textModifiedTitle = (TextView) vi.findViewById(ViewIds.widget_list_item_load_trip_text_modified_title);
			holder.textModifiedValue = (TextView) vi.findViewById(ViewIds.widget_list_item_load_trip_text_modified_value);
			holder.buttonLoadTrip = (Button) vi.findViewById(ViewIds.widget_list_item_load_trip_button_load_trip);
			holder.buttonRemove = (Button) vi.findViewById(ViewIds.widget_list_item_load_trip_button_remove);
			holder.linearFullWidget = (LinearLayout) vi.findViewById(ViewIds.widget_list_item_load_trip_linear_full_widget);
			vi.setTag(holder);
		}
		else
		{
			// A recycled row already carries its holder as its tag, so no view lookups are
			// repeated.
			holder = (TripViewHolder) vi.getTag();
		}

		// Clicks are handled by the row's buttons and its full-width layout, which get their
		// listeners below.
		vi.setClickable(false);
		vi.setFocusable(false);
		final Trip object = getTrip(position);
		// For a null trip, a recycled row keeps whatever text and listeners it last had.
		if (object != null)
		{
			holder.textName.setText(object.name);
			// The notes field holds the city name that refreshList sets; appending an empty string
			// shows a null as the text "null".
			holder.textDestinyValue.setText(object.notes + "");
			// For example, tripDays 3 shows as "3" followed by a space and the localized word for
			// days.
			holder.textDaysNumber.setText(object.tripDays + " " + activity.getString(StringResourceIds.widget_list_item_load_text_days));
			holder.textCreatedValue.setText(TordenoUtils.formatDateTimeLabel(object.registrationDate));
			holder.textModifiedValue.setText(TordenoUtils.formatDateTimeLabel(object.lastModification));

			// Listeners are created again on every bind, so a recycled row always acts on the trip
			// now at its position.
			holder.buttonLoadTrip.setOnClickListener(new LoadTripWithProgressListener(this, object));

			// Trip REMOVE
			holder.buttonRemove.setOnClickListener(new RemoveTripClickListener(this, object));

			// Trip LOAD
			holder.linearFullWidget.setOnClickListener(new LoadTripClickListener(this, object));

		}
		return vi;
	}
}
