/*
 * Feeds a horizontal list of suggested trips, one row per Trip in the list it is given. getView
 * inflates a row only when none is recycled, keeps its child views in a BestTripViewHolder stored
 * as the row's tag, and on every call resets and then binds the title, author photo, author name,
 * role badge and day-count label. Author photos go through the shared Universal Image Loader
 * singleton with memory and disk caching. The list is held by reference, so HomeSection's cached
 * trips and this adapter read the same objects.
 */
package com.tordeno.home;

import com.tordeno.core.util.TordenoUtils;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.tordeno.Applic;
import com.tordeno.R;
import com.tordeno.core.util.LogLevel;
import com.tordeno.trip.Trip;

import java.util.List;
import java.util.Locale;

public final class BestTripAdapter extends BaseAdapter {

	private final Context context;

	private List<Trip> trips;

	private com.nostra13.universalimageloader.core.ImageLoader imageLoader;
	private com.nostra13.universalimageloader.core.DisplayImageOptions imageOptions;

	// ////////////////////////////////////////
	// Constructor
	// ////////////////////////////////////////

	public BestTripAdapter(Context context, List<Trip> trips) {
		this.context = context;
		this.trips = trips;

		this.imageLoader = com.nostra13.universalimageloader.core.ImageLoader.getInstance();

		// One options object per adapter is reused by every displayImage call, so photos are kept
		// in memory and on disk and rows scrolled back into view can be served from cache.
		com.nostra13.universalimageloader.core.DisplayImageOptions.Builder builder = new com.nostra13.universalimageloader.core.DisplayImageOptions.Builder();
		builder.cacheInMemory(true);
		builder.cacheOnDisc(true);
		imageOptions = builder.build();
	}

	// ////////////////////////////////////////
	// Getters
	// ////////////////////////////////////////

	public Trip getTrip(int i) {
		// HomeItemClickListener calls this with the tapped row position; a position outside the
		// list throws IndexOutOfBoundsException.
		return trips.get(i);
	}

	@Override
	public int getCount() {
		return trips.size();
	}

	@Override
	public Object getItem(int i) {
		return getTrip(i);
	}

	@Override
	public long getItemId(int i) {
		// The row position doubles as the item ID.
		return i;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		BestTripViewHolder holder;

		// Child views are looked up only for a freshly inflated row; recycled rows get their
		// holder back from the tag, so the tag must be set before the row is first returned.
		if (convertView == null) {
			LayoutInflater inflater = LayoutInflater.from(context);
			convertView = inflater.inflate(R.layout.frag_horiz_top_places_best_trip_item, parent, false);

			// configure view holder
			holder = new BestTripViewHolder(this);

			holder.titleText = (TextView) convertView.findViewById(R.id.top_place_trip_item_text_title);
			holder.image = (ImageView) convertView.findViewById(R.id.top_place_trip_item_image_user_photo);
			holder.userNameText = (TextView) convertView.findViewById(R.id.top_place_trip_item_text_user_name);
			holder.daysText = (TextView) convertView.findViewById(R.id.top_place_trip_item_text_trip_days);
			holder.tagText = (TextView) convertView.findViewById(R.id.top_place_trip_item_text_trip_tag);

			convertView.setTag(holder);
		}
		else {
			holder = (BestTripViewHolder) convertView.getTag();
		}

		try {

			Trip trip = trips.get(position);
			if (trip != null) {
				// A recycled row still shows the previous trip's badge, name and photo, so these
				// defaults are restored before binding; without them a trip with no role would
				// keep the last row's badge.
				holder.tagText.setVisibility(View.GONE);
				holder.userNameText.setText("");

				holder.titleText.setText(trip.title);
				holder.image.setImageResource(R.drawable.bg_photo_perfil);

				// Because && binds tighter than ||, the app icon is chosen either when there is no
				// Facebook ID (null or "0") together with the fixed team email, or when the first
				// name alone matches the fixed name ignoring case; otherwise the author's
				// pictureUrl is loaded over the placeholder.
				if (trip.tripType != null) {

					// trips by the official account get the app icon instead of a user photo
					if (((trip.tripType.facebookId == null) || trip.tripType.facebookId.equals("0"))
							&& (trip.tripType.email != null && trip.tripType.email.equals("team@sampleco.example"))
							|| (trip.tripType.firstName != null && trip.tripType.firstName.toLowerCase(Locale.US).equals("sampleco"))) {
						holder.image.setImageResource(R.drawable.ico_tordeno_global);
					}
					else {
						// With no pictureUrl the placeholder photo set above stays.
						if (trip.tripType.pictureUrl != null)
							imageLoader.displayImage(trip.tripType.pictureUrl, holder.image, imageOptions);
					}

					if (trip.tripType.firstName != null)
						holder.userNameText.setText(trip.tripType.firstName);

					// "expert" is tested before "local", so a role containing both words gets the
					// blue expert badge; a role with neither leaves the badge hidden.
					if (trip.tripType.role != null) {

						// badge
						if (trip.tripType.role.roleType.toLowerCase().contains("expert")) {
							holder.tagText.setVisibility(View.VISIBLE);
							holder.tagText.setText(R.string.home_best_trip_expert);
							holder.tagText.setBackgroundResource(R.drawable.trip_tag_blue);
						}
						else if (trip.tripType.role.roleType.toLowerCase().contains("local")) {
							holder.tagText.setVisibility(View.VISIBLE);
							holder.tagText.setText(R.string.home_best_trip_local);
							holder.tagText.setBackgroundResource(R.drawable.trip_tag_pink);
						}
					}
				}

				// best of label
				int numberOfDays = trip.travelDays;
				String bestOf;
				// Example: travelDays 3 gives the route-of string, " 3 ", then the plural days
				// string; 1, 0 or a negative count use the singular day string.
				if (numberOfDays > 1) {
					bestOf = Applic.getInstance().getString(R.string.trip_home_frag_best_of_route_of) + " " + numberOfDays + " " + Applic.getInstance().getString(R.string.trip_home_frag_best_of_days);
				}
				else {
					bestOf = Applic.getInstance().getString(R.string.trip_home_frag_best_of_route_of) + " " + numberOfDays + " " + Applic.getInstance().getString(R.string.trip_home_frag_best_of_day);
				}
				holder.daysText.setText(bestOf);
			}
		}
		catch (Exception e) {
			// Any failure while binding is logged and the row is returned partly bound rather than
			// breaking the whole list.
			TordenoUtils.logException(LogLevel.ERROR, TordenoUtils.logTag, e.getMessage(), e);
		}
		return convertView;
	}

}
