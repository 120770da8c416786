/*
 * Feeds the horizontal accommodation and tour rows. Like the attractions adapter, it inflates a
 * row only when none is recycled, keeps its views in a TopPlacesViewHolder tag, and resets then
 * rebinds on every getView call. It adds an "off" badge, a price value and, for tours, a label
 * shown with a clock icon in the distance slot. The type HomeSection passes in decides whether
 * each Place is read as Accommodation2 or Tour.
 */
package com.tordeno.home;

import com.tordeno.core.util.TordenoUtils;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tordeno.Applic;
import com.tordeno.R;
import com.tordeno.core.tasks.ServerApi;
import com.tordeno.core.util.LogLevel;
import com.tordeno.resources.Accommodation2;
import com.tordeno.resources.City;
import com.tordeno.resources.Place;
import com.tordeno.resources.Tour;

import java.util.List;

public final class TopPlacesAdapter extends BaseAdapter {

	private final Context context;

	private List<Place> places;

	/**
	 * 3 reads every place as Accommodation2 and 5 as Tour; any other value binds only the shared
	 * fields.
	 */
	private int type;

	private com.nostra13.universalimageloader.core.ImageLoader imageLoader;
	private com.nostra13.universalimageloader.core.DisplayImageOptions imageOptions;

	/**
	 * Read once in the constructor; every photo URL uses this city's id rather than the place's
	 * cityId, and a null city makes each getView fail into the catch after the name and badge are
	 * set.
	 */
	private City config = null;

	// ////////////////////////////////////////
	// Constructor
	// ////////////////////////////////////////

	public TopPlacesAdapter(Context context, List<Place> places, int type) {
		this.context = context;
		this.places = places;
		this.type = type;

		this.imageLoader = com.nostra13.universalimageloader.core.ImageLoader.getInstance();

		com.nostra13.universalimageloader.core.DisplayImageOptions.Builder builder = new com.nostra13.universalimageloader.core.DisplayImageOptions.Builder();
		builder.cacheInMemory(true);
		builder.cacheOnDisc(true);
		imageOptions = builder.build();

		config = Applic.getInstance().getCurrentCity();
	}

	// ////////////////////////////////////////
	// Getters
	// ////////////////////////////////////////

	public Place getPlace(int i) {
		// HomeItemClickListener reads the tapped place through this; a position outside the list
		// throws.
		return places.get(i);
	}

	@Override
	public int getCount() {
		return places.size();
	}

	@Override
	public Object getItem(int i) {
		return getPlace(i);
	}

	@Override
	public long getItemId(int i) {
		return i;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TopPlacesViewHolder holder;

		// Views are looked up only on inflation; recycled rows get their holder back from the tag.
		if (convertView == null) {
			LayoutInflater inflater = LayoutInflater.from(context);
			convertView = inflater.inflate(R.layout.frag_horiz_top_places_item, parent, false);

			// configure view holder
			holder = new TopPlacesViewHolder(this);

			holder.nameText = (TextView) convertView.findViewById(R.id.top_place_item_text_name);
			holder.image = (ImageView) convertView.findViewById(R.id.top_place_item_image);
			holder.offText = (TextView) convertView.findViewById(R.id.top_place_item_text_off);

			holder.distanceText = (TextView) convertView.findViewById(R.id.top_place_item_text_distance);
			holder.distanceIcon = (ImageView) convertView.findViewById(R.id.top_place_item_ico_distance);
			holder.valueText = (TextView) convertView.findViewById(R.id.top_place_item_text_value);
			holder.offLayout = (RelativeLayout) convertView.findViewById(R.id.top_place_item_linear_text_off);

			holder.star1 = (ImageView) convertView.findViewById(R.id.gen_widget_star_1);
			holder.star2 = (ImageView) convertView.findViewById(R.id.gen_widget_star_2);
			holder.star3 = (ImageView) convertView.findViewById(R.id.gen_widget_star_3);
			holder.star4 = (ImageView) convertView.findViewById(R.id.gen_widget_star_4);
			holder.star5 = (ImageView) convertView.findViewById(R.id.gen_widget_star_5);

			convertView.setTag(holder);
		}
		else {
			holder = (TopPlacesViewHolder) convertView.getTag();
		}

		try {
			// A recycled row still shows the previous place's photo, distance, badge and price, so
			// all are reset before binding.
			holder.image.setImageResource(R.drawable.no_image_home);

			holder.distanceText.setVisibility(View.GONE);
			holder.distanceIcon.setVisibility(View.GONE);
			holder.offLayout.setVisibility(View.GONE);
			holder.valueText.setText("");

			Place place = places.get(position);
			if (place != null) {

				holder.nameText.setText(place.name);

				// Any non-zero referenceDistance opens the off badge with the value and a percent
				// sign, so 15.0 shows as "15.0%".
				if (place.referenceDistance != 0.0) {
					holder.offLayout.setVisibility(View.VISIBLE);
					holder.offText.setText(String.valueOf(place.referenceDistance) + "%");
				}

				String imageUrl = ServerApi.getResourceMediumUrl(config.id, place.photoId);
				// A null or empty URL leaves the placeholder showing.
				if (imageUrl != null && !"".equals(imageUrl))
					imageLoader.displayImage(imageUrl, holder.image, imageOptions);

				Float rate = place.getRating();

				// All five stars are emptied before setRatingStars so that stars filled for the
				// row's previous place do not carry over.
				holder.star1.setImageResource(R.drawable.ic_low_star_empty);
				holder.star2.setImageResource(R.drawable.ic_low_star_empty);
				holder.star3.setImageResource(R.drawable.ic_low_star_empty);
				holder.star4.setImageResource(R.drawable.ic_low_star_empty);
				holder.star5.setImageResource(R.drawable.ic_low_star_empty);

				TordenoUtils.setRatingStars(rate, holder.star1, holder.star2, holder.star3, holder.star4, holder.star5, false);

				// distanceLabel only decides whether the row shows, while the text comes from
				// displayDistance: 2.5 gives "2.5 " followed by the km string.
				if (place.distanceLabel != null) {
					holder.distanceIcon.setImageResource(R.drawable.ic_location_gray);
					holder.distanceText.setVisibility(View.VISIBLE);
					holder.distanceIcon.setVisibility(View.VISIBLE);
					StringBuilder sb = new StringBuilder("");
					sb.append(place.displayDistance + "").append(" ").append(context.getString(R.string.generic_km));
					holder.distanceText.setText(sb.toString());
				}

				// accommodations
				if (type == 3) {
					// A place that is not an Accommodation2 makes this cast throw, and the catch
					// below logs it with the row left as bound so far; a lowRate of zero or less
					// leaves the price blank.
					Accommodation2 acc = (Accommodation2) place;
					if (acc.lowRate > 0.0F)
						holder.valueText.setText(TordenoUtils.formatWholeNUmber(acc.lowRate));
				}
				// tours
				else if (type == 5) {
					// A place that is not a Tour makes this cast throw into the catch; a lowRate
					// of zero or less leaves the price blank.
					Tour tour = (Tour) place;
					if (tour.lowRate > 0.0F)
						holder.valueText.setText(TordenoUtils.formatWholeNUmber(tour.lowRate));

					// This runs after the distance block, so a tour with a label swaps the icon to
					// the clock and replaces any distance text; without a label the location icon
					// and distance stay.
					if (tour.label != null) {
						holder.distanceIcon.setVisibility(View.VISIBLE);
						holder.distanceText.setVisibility(View.VISIBLE);

						holder.distanceIcon.setImageResource(R.drawable.ic_clock_gray);
						holder.distanceText.setText(tour.label);
					}
				}

			}
		}
		catch (Exception e) {
			// A failure is logged and the row is returned partly bound.
			TordenoUtils.logException(LogLevel.ERROR, TordenoUtils.logTag, e.getMessage(), e);
		}
		return convertView;
	}

}
