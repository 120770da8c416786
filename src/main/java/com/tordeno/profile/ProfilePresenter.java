/*
 * Fills the profile screen from the fragment's chosen user. It wires the menu and block click
 * listeners, sets the name, avatar and header photo, starts a reverse geocode for the location on
 * the user's own profile, and builds the menu. Menu positions are counted as items are added and
 * stored in the fragment's index fields; a friend's profile omits the friends and logout rows.
 * Everything happens in the constructor, so the fragment must have its views, user and
 * isFriendProfile set first.
 */
package com.tordeno.profile;

import android.app.Activity;
import android.location.Location;
import android.view.View;
import android.widget.ImageView;

import com.tordeno.Applic;
import com.tordeno.StringResourceIds;
import com.tordeno.core.tasks.GeocodeTask;
import com.tordeno.core.util.ConnectivityReceiver;
import com.tordeno.login.LoginManager;

import java.util.ArrayList;
import java.util.List;

public final class ProfilePresenter {
	Activity activity;

	ProfileFragment fragment;

	private ProfileMenuAdapter menuAdapter;
	private GeocodeTask locationTask;

	public ProfilePresenter(ProfileFragment fragment) {
		this.fragment = fragment;
		this.activity = fragment.getActivity();

		this.fragment.menuList.setOnItemClickListener(new ProfileMenuClickListener(this));
		this.fragment.block1.setOnClickListener(new Block1ClickListener(this));
		this.fragment.block2.setOnClickListener(new Block2ClickListener(this));
		this.fragment.block3.setOnClickListener(new Block3ClickListener(this));
		this.fragment.block4.setOnClickListener(new Block4ClickListener(this));

		// name is never null, so nameText is always set; it stays empty only when both firstName
		// and lastName are null.
		String name = "";

		if (this.fragment.user != null) {
			String firstName = this.fragment.user.firstName;
			String lastName = this.fragment.user.lastName;

			if (firstName != null && lastName != null)
				name = firstName + " " + lastName;
			else if (firstName != null)
				name = firstName;
			else if (lastName != null)
				name = lastName;
			// The avatar URL is derived from facebookId through LoginManager and shown with the
			// fragment's placeholder options.
			String photo200Url = LoginManager.truncateTo200(this.fragment.user.facebookId);
			this.fragment.imageLoader.displayImage(photo200Url, this.fragment.avatarView, this.fragment.imageOptions);

			// The larger photo is loaded without a target view; its listener places the result
			// into the header image.
			String largerPhotoUrl = LoginManager.truncateTo400(this.fragment.user.facebookId);

			// show bigger bg photo
			if (largerPhotoUrl != null) {
				loadImage(largerPhotoUrl);
			}

			if (name != null) {
				this.fragment.nameText.setText(name);
			}
		}

		// Own profile only: the location block is shown and, when online with a last known
		// location, geocoded. LocationAddressListener then fills locationText from the result.
		if (!this.fragment.isFriendProfile) {
			this.fragment.headerImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
			this.fragment.locationBlock.setVisibility(View.VISIBLE);

			if (ConnectivityReceiver.isConnectedToInternet()) {
				LocationAddressListener locationListener = new LocationAddressListener(this);
				Location location = Applic.getInstance().lastLocation;

				if (location != null) {
					this.locationTask = new GeocodeTask(this.activity, locationListener, location);
					this.locationTask.execute();
				}
			}
		} else {
			// A friend's profile hides the location block and starts no geocode.
			this.fragment.locationBlock.setVisibility(View.GONE);
		}

		// prepare menu
		List<String> itemList = new ArrayList<String>();

		// Add created trips
		int count = 0;

		// Example: an own profile gets trips 0, friends 1, places 2, favorites 3, logout 4. A
		// friend's profile gets trips 0, places 1, favorites 2, with friends and logout left at
		// -1. settingsIndex is not assigned here.
		this.fragment.createdTripsIndex = count++;
		itemList.add(Applic.getInstance().getString(StringResourceIds.profile_v3_item_text_created_trips));

		if (!this.fragment.isFriendProfile) {
			this.fragment.friendsIndex = count++;
			itemList.add(Applic.getInstance().getString(StringResourceIds.profile_v3_item_text_friends));
		}

		this.fragment.placesIndex = count++;
		itemList.add(Applic.getInstance().getString(StringResourceIds.profile_v3_item_text_places_ive_been));

		this.fragment.favoritesIndex = count++;
		itemList.add(Applic.getInstance().getString(StringResourceIds.profile_v3_item_text_my_favorites));

		if (!this.fragment.isFriendProfile) {
			this.fragment.logoutIndex = count++;
			itemList.add(Applic.getInstance().getString(StringResourceIds.profile_v3_item_text_logout));
		}
		// bind the menu
		this.menuAdapter = new ProfileMenuAdapter(this.activity, itemList, this.fragment);
		this.fragment.menuList.setAdapter(this.menuAdapter);

	}

	/**
	 * Results go to ProfilePhotoLoadListener, which retries a failed load once.
	 */
	final void loadImage(String url) {
		this.fragment.imageLoader.loadImage(url, this.fragment.imageOptions, new ProfilePhotoLoadListener(this));
	}
}
