/*
 * Feeds the horizontal attraction and restaurant rows, one per Place. getView inflates a row only
 * when none is recycled, keeps its views in a TopAttractionsViewHolder tag, and on every call
 * resets the photo and distance before binding the name, photo, five rating stars, an optional
 * distance and a check-in label. Photo URLs come from ServerApi and load through the shared image
 * loader with memory and disk caching.
 */
package com.tordeno.home;

import com.tordeno.core.util.TordenoUtils;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tordeno.R;
import com.tordeno.core.tasks.ServerApi;
import com.tordeno.core.util.LogLevel;
import com.tordeno.resources.Place;

import java.util.List;

public final class TopAttractionsAdapter extends BaseAdapter {

	private final Context context;

	private List<Place> places;

	private int type;

	private com.nostra13.universalimageloader.core.ImageLoader imageLoader;
	private com.nostra13.universalimageloader.core.DisplayImageOptions imageOptions;

	// ////////////////////////////////////////
	// Constructor
	// ////////////////////////////////////////

	public TopAttractionsAdapter(Context context, List<Place> places, int type) {
		this.context = context;
		this.places = places;
		this.type = type;

		this.imageLoader = com.nostra13.universalimageloader.core.ImageLoader.getInstance();

		com.nostra13.universalimageloader.core.DisplayImageOptions.Builder builder = new com.nostra13.universalimageloader.core.DisplayImageOptions.Builder();
		builder.cacheInMemory(true);
		builder.cacheOnDisc(true);
		imageOptions = builder.build();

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
		// The row position doubles as the item ID.
		return i;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TopAttractionsViewHolder holder;

		// Views are looked up only on inflation; recycled rows get their holder back from the tag.
		if (convertView == null) {
			LayoutInflater inflater = LayoutInflater.from(context);
			convertView = inflater.inflate(R.layout.frag_horiz_top_places_attraction_item, parent, false);

			// configure view holder
			holder = new TopAttractionsViewHolder(this);

			holder.nameText = (TextView) convertView.findViewById(R.id.top_place_att_item_text_name);
			holder.image = (ImageView) convertView.findViewById(R.id.top_place_att_item_image);
			holder.distanceText = (TextView) convertView.findViewById(R.id.top_place_att_item_text_distance);

			holder.checkinText = (TextView) convertView.findViewById(R.id.top_place_att_item_text_checkin);
			holder.distanceLayout = (LinearLayout) convertView.findViewById(R.id.top_place_att_item_linear_distance);

			holder.star1 = (ImageView) convertView.findViewById(R.id.gen_widget_star_1);
			holder.star2 = (ImageView) convertView.findViewById(R.id.gen_widget_star_2);
			holder.star3 = (ImageView) convertView.findViewById(R.id.gen_widget_star_3);
			holder.star4 = (ImageView) convertView.findViewById(R.id.gen_widget_star_4);
			holder.star5 = (ImageView) convertView.findViewById(R.id.gen_widget_star_5);

			convertView.setTag(holder);
		}
		else {
			holder = (TopAttractionsViewHolder) convertView.getTag();
		}

		try {
			// The placeholder and hidden distance are restored first because a recycled row keeps
			// the previous place's photo and distance until set again.
			holder.image.setImageResource(R.drawable.no_image_home_big);

			holder.distanceLayout.setVisibility(View.GONE);

			Place place = places.get(position);
			if (place != null) {

				holder.nameText.setText(place.name);

				// The URL uses the place's own cityId and photoId; a null or empty URL leaves the
				// placeholder showing.
				String imageUrl = ServerApi.getResourceMediumUrl(place.cityId, place.photoId);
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
				// displayDistance: 1.2 gives "1.2 " followed by the km string.
				if (place.distanceLabel != null) {
					holder.distanceLayout.setVisibility(View.VISIBLE);
					StringBuilder sb = new StringBuilder("");
					sb.append(place.displayDistance + "").append(" ").append(context.getString(R.string.generic_km));
					holder.distanceText.setText(sb.toString());
				}

				// the check-in count is always shown as zero
				String checkin = "0 " + context.getString(R.string.home_att_checkin);
				holder.checkinText.setText(checkin);

			}
		}
		catch (Exception e) {
			// A failure is logged and the row is returned partly bound.
			TordenoUtils.logException(LogLevel.ERROR, TordenoUtils.logTag, e.getMessage(), e);
		}
		return convertView;
	}

}
