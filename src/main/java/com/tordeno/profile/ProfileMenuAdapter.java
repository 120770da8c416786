/*
 * Renders the profile menu rows. Each call inflates a fresh row and sets its text. When the
 * position matches one of the fragment's menu index fields, it also sets the matching icon and
 * striped background. The index fields are written by ProfilePresenter before this adapter is
 * built, so icons follow the order in which the presenter added items.
 */
package com.tordeno.profile;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tordeno.DrawableResources;
import com.tordeno.LayoutResources;
import com.tordeno.ViewIds;

import java.util.List;

public final class ProfileMenuAdapter extends ArrayAdapter<String> {

	private final Context context;
	private final List<String> items;

	/**
	 * Read on every getView call for its index fields, which must already be set.
	 */
	private ProfileFragment profileFragment;
	/**
	 * The flag is set from the row position on each getView call and flips on each matched row,
	 * so striping follows position, not call order.
	 */
	boolean alternate = false;

	public ProfileMenuAdapter(Context context, List<String> items, ProfileFragment profileFragment) {
		super(context, LayoutResources.widget_list_item_frag_profile, items);
		this.context = context;
		this.items = items;
		this.profileFragment = profileFragment;
	}

	private static void setStripedBackground(boolean alternate, LinearLayout linearLayout) {
		if (alternate) {
			// Only the alternate case changes colour; otherwise the white set earlier in getView
			// stays.
			linearLayout.setBackgroundColor(Color.parseColor("#f2f2f2"));
		}
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// There is no convertView reuse: a new row is inflated on every call, so no stale state
		// carries over.
		View rowView = inflater.inflate(LayoutResources.widget_list_item_frag_profile, parent, false);

		TextView itemTextView = (TextView) rowView.findViewById(ViewIds.widget_list_item_frag_profile_text_item);
		LinearLayout itemLayout = (LinearLayout) rowView
				.findViewById(ViewIds.widget_list_item_frag_profile_linear_container);
		ImageView icoImageView = (ImageView) rowView.findViewById(ViewIds.widget_list_item_frag_profile_image_ico);

		icoImageView.setVisibility(View.VISIBLE);

		itemTextView.setText(items.get(position));

		itemLayout.setBackgroundColor(Color.WHITE);

		// Matched rows flip the parity, so even positions get the grey stripe. Position 0 gives
		// false, flipped to true: grey. Position 1 gives true, flipped to false: white.
		alternate = position % 2 != 0;

		if (position == profileFragment.createdTripsIndex) {
			icoImageView.setImageResource(DrawableResources.ico_prof_trip_created);
			alternate = !alternate;
			setStripedBackground(alternate, itemLayout);
		} else if (position == profileFragment.friendsIndex) {
			icoImageView.setImageResource(DrawableResources.ico_prof_friends);
			alternate = !alternate;
			setStripedBackground(alternate, itemLayout);
		} else if (position == profileFragment.placesIndex) {
			icoImageView.setImageResource(DrawableResources.ico_prof_places);
			alternate = !alternate;
			setStripedBackground(alternate, itemLayout);
		} else if (position == profileFragment.favoritesIndex) {
			icoImageView.setImageResource(DrawableResources.ico_prof_favorites);
			alternate = !alternate;
			setStripedBackground(alternate, itemLayout);
		} else if (position == profileFragment.settingsIndex) {
			icoImageView.setImageResource(DrawableResources.ico_prof_settings);
			alternate = !alternate;
			setStripedBackground(alternate, itemLayout);
		} else if (position == profileFragment.logoutIndex) {
			icoImageView.setImageResource(DrawableResources.ico_prof_logoff);
			alternate = !alternate;
			setStripedBackground(alternate, itemLayout);
		} else {
			// A position matching no index keeps a white background, and no icon is set here.
			itemLayout.setBackgroundColor(Color.WHITE);
		}

		return rowView;
	}
}
