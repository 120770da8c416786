/*
 * List adapter that binds each Trip to a recycled row, loading the trip image and the owner's
 * photo through the shared ImageLoader with memory and disk caching. Rows are reused via
 * ViewHolder tags, and every bind first resets views to defaults so a recycled row shows nothing
 * from its previous trip. The trips list is shared with TripsLoadedCallback, which appends next
 * pages to it and then calls notifyDataSetChanged. Rows slide in only the first time a position
 * further down is reached.
 */
package com.tordeno.trips.fraglistview;

import com.tordeno.AnimationRes;
import com.tordeno.core.util.TordenoUtils;
import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tordeno.DrawableResources;
import com.tordeno.LayoutResources;
import com.tordeno.StringResourceIds;
import com.tordeno.ViewIds;
import com.tordeno.Applic;
import com.tordeno.core.util.LogLevel;
import com.tordeno.trip.Trip;

import java.util.List;
import java.util.Locale;

public final class TripAdapter extends BaseAdapter {

	private LayoutInflater inflater = null;
	private com.nostra13.universalimageloader.core.ImageLoader imageLoader;
	private com.nostra13.universalimageloader.core.DisplayImageOptions imageOptions;

	Activity activity;
	/**
	 * Held by reference, not copied; appending to it and notifying the adapter is how later pages
	 * are added.
	 */
	public List<Trip> trips;

	private DisplayMetrics metrics;

	/**
	 * Highest position animated so far; only positions beyond it animate.
	 */
	private int maxAnimatedPosition = 0;

	/**
	 * Set when the list belongs to another profile; TripPhotoClickListener reads it to block
	 * opening profiles from row photos.
	 */
	boolean clicksDisabled = false;

	public TripAdapter(final Activity act, final List<Trip> pois, final boolean isFromOtherProfile) {
		super();
		this.activity = act;
		this.trips = pois;
		this.clicksDisabled = isFromOtherProfile;

		this.imageLoader = com.nostra13.universalimageloader.core.ImageLoader.getInstance();
		final com.nostra13.universalimageloader.core.DisplayImageOptions.Builder builder = new com.nostra13.universalimageloader.core.DisplayImageOptions.Builder();
		builder.cacheInMemory(true);
		builder.cacheOnDisc(true);
		this.imageOptions = builder.build();

		this.inflater = (LayoutInflater) act.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		this.metrics = new DisplayMetrics();
		act.getWindowManager().getDefaultDisplay().getMetrics(this.metrics);
	}

	public final Trip getTrip(final int position) {
		return this.trips.get(position);
	}

	@Override
	public final int getCount() {
		return this.trips.size();
	}

	@Override
	public final Object getItem(final int position) {
		return this.getTrip(position);
	}

	@Override
	public final long getItemId(final int position) {
		// The id is the position, so it identifies a row only within the current list contents.
		return position;
	}

	@Override
	public final View getView(final int position, final View view, final ViewGroup parent) {
		ViewHolder holder;
		View root;

		if (view == null) {
			// Inflated with a null parent, so the row keeps its own layout params rather than
			// taking the list's.
			root = this.inflater.inflate(LayoutResources.widget_list_item_trip_listview, null);
			holder = new ViewHolder();

			holder.userPhoto = (ImageView) root.findViewById(ViewIds.widget_trip_listview_image_user_photo);
			holder.topImage = (ImageView) root.findViewById(ViewIds.widget_trip_listview_image_top);
			holder.favoriteImage = (ImageView) root.findViewById(ViewIds.widget_trip_listview_image_favorite_top);
			holder.tagsContainer = (LinearLayout) root.findViewById(ViewIds.widget_trip_listview_image_linear_tags_container);

			holder.nameText = (TextView) root.findViewById(ViewIds.widget_trip_listview_text_name);
			holder.descText = (TextView) root.findViewById(ViewIds.widget_trip_listview_text_desc);

			holder.visualsText = (TextView) root.findViewById(ViewIds.widget_trip_listview_text_visualizations);
			holder.replanText = (TextView) root.findViewById(ViewIds.widget_trip_listview_text_replan);

			holder.classLayout = (LinearLayout) root.findViewById(ViewIds.widget_trip_listview_linear_user_class);
			holder.classText = (TextView) root.findViewById(ViewIds.widget_trip_listview_text_user_class);

			root.setTag(holder);
		}
		else {
			root = view;
			holder = (ViewHolder) root.getTag();
		}

		root.setClickable(false);
		root.setFocusable(false);

		String text;
		final Trip trip = this.getTrip(position);

		// Optional parts are hidden and images set to placeholders before binding, because a
		// recycled row still holds the last trip's state and images load asynchronously.
		holder.favoriteImage.setVisibility(View.GONE);
		holder.tagsContainer.setVisibility(View.GONE);

		holder.classLayout.setVisibility(View.INVISIBLE);

		holder.topImage.setImageResource(DrawableResources.no_image_home_big);
		holder.userPhoto.setImageResource(DrawableResources.bg_photo_perfil);

		text = trip.title;
		holder.nameText.setText(text);

		// Count followed by a localized label, e.g. 42 becomes "42 " plus the label text.
		text = String.valueOf(trip.visualizationCount) + " " + Applic.getInstance().getString(StringResourceIds.trip_list_view_text_visualizations);
		holder.visualsText.setText(text);

		// The replan label is shown with the trip's dayCount.
		text = String.valueOf(trip.dayCount) + " " + Applic.getInstance().getString(StringResourceIds.trip_list_view_text_replan);
		holder.replanText.setText(text);

		holder.descText.setText("");
		// The description line shows the share code, and stays blank when it is null.
		text = trip.shareCode;
		if (text != null) {
			holder.descText.setText(text);
		}

		// Imagem para o centro do trip
		text = trip.description;
		if (text != null) {
			this.imageLoader.displayImage(text, holder.topImage, this.imageOptions);
		}

		// Foto do usuário do trip
		if (trip.tripType != null) {
			// Grouped as (no Facebook id, meaning null or "0", and the email equals a fixed
			// address) or a first name equal to a fixed word ignoring case; either case shows the
			// bundled icon instead of a downloaded photo.
			if ((trip.tripType.facebookId == null || trip.tripType.facebookId.equals("0")) && trip.tripType.email != null && trip.tripType.email.equals("brand@brand.example")
			    || (trip.tripType.firstName != null && trip.tripType.firstName.toLowerCase(Locale.US).equals("brand"))) {
				holder.userPhoto.setImageResource(DrawableResources.ico_tordeno_global);

			}
			else {
				text = trip.tripType.pictureUrl;
				if (text != null) {
					this.imageLoader.displayImage(text, holder.userPhoto, this.imageOptions);
				}
			}
		}

		// A fresh listener per bind, so a recycled row's photo opens the profile for the trip now
		// shown.
		holder.userPhoto.setOnClickListener(new TripPhotoClickListener(this, trip));

		// anima somente itens que ainda não foram exibidos
		if (position > this.maxAnimatedPosition) {
			this.maxAnimatedPosition = position;
			final Activity act = this.activity;
			// Animation is only attempted from API level 14; a failure to load or start it is
			// logged and the row is still returned.
			if (Build.VERSION.SDK_INT >= 14) {
				try {
					root.startAnimation(AnimationUtils.loadAnimation(act, AnimationRes.animacao_lista_top));
				}
				catch (final Exception ex) {
					TordenoUtils.logMessage(LogLevel.ERROR, TordenoUtils.logTag, ex.getMessage());
				}
			}
		}

		return root;
	}
}
