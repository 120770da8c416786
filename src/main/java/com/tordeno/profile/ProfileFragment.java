/*
 * Builds the profile screen view. It inflates the layout, exposes the child views and image-loader
 * settings as public fields, decides which User to show, then hands everything to a new
 * ProfilePresenter. The presenter reads these fields and writes the menu index fields, which
 * ProfileMenuAdapter and ProfileMenuClickListener later compare against row positions. A User
 * passed as the "friend_profile" argument marks the screen as a friend's profile; otherwise the
 * value from Applic's getCityConfig is used.
 */
package com.tordeno.profile;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.actionbarsherlock.app.SherlockFragment;
import com.tordeno.Applic;
import com.tordeno.DrawableResources;
import com.tordeno.LayoutResources;
import com.tordeno.StringResourceIds;
import com.tordeno.ViewIds;
import com.tordeno.core.util.LogLevel;
import com.tordeno.core.util.TordenoUtils;
import com.tordeno.resources.User;

import java.io.Serializable;

public final class ProfileFragment extends SherlockFragment {
	private ProfilePresenter presenter;

	public ListView menuList;
	public ImageView avatarView;
	public ImageView headerImage;
	public TextView nameText;
	public TextView locationText;

	public LinearLayout block1;
	public LinearLayout block2;
	public LinearLayout block3;
	public LinearLayout block4;
	public LinearLayout locationBlock;

	public com.nostra13.universalimageloader.core.ImageLoader imageLoader;
	public com.nostra13.universalimageloader.core.DisplayImageOptions imageOptions;

	/**
	 * Menu row positions filled in by ProfilePresenter. A value of -1 marks a row that is not in
	 * the menu, and no list position ever equals it.
	 */
	public int createdTripsIndex = -1;
	public int friendsIndex = -1;
	public int placesIndex = -1;
	public int favoritesIndex = -1;
	public int settingsIndex = -1;
	public int logoutIndex = -1;

	public User user = null;

	/**
	 * Set only when a friend argument was read; the presenter uses it to hide location and drop
	 * the friends and logout rows.
	 */
	public boolean isFriendProfile = false;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		this.imageLoader = com.nostra13.universalimageloader.core.ImageLoader.getInstance();
		com.nostra13.universalimageloader.core.DisplayImageOptions.Builder builder = new com.nostra13.universalimageloader.core.DisplayImageOptions.Builder();
		// One placeholder drawable covers the loading, empty-URI and failed states of images shown
		// with these options.
		builder.showStubImage(DrawableResources.bg_photo_perfil);
		builder.showImageForEmptyUri(DrawableResources.bg_photo_perfil);
		builder.showImageOnFail(DrawableResources.bg_photo_perfil);
		builder.cacheInMemory(true);
		builder.cacheOnDisc(true);
		this.imageOptions = builder.build();

		View view = inflater.inflate(LayoutResources.frag_profile_v3, container, false);

		this.menuList = (ListView) view.findViewById(ViewIds.frag_prof_listview);
		this.avatarView = (ImageView) view.findViewById(ViewIds.frag_prof_linear_user_photo);
		this.headerImage = (ImageView) view.findViewById(ViewIds.frag_prof_header_image_bg);
		this.nameText = (TextView) view.findViewById(ViewIds.frag_prof_text_name);
		this.locationText = (TextView) view.findViewById(ViewIds.frag_prof_text_user_loc);

		this.block1 = (LinearLayout) view.findViewById(ViewIds.frag_prof_linear_block1);
		this.block2 = (LinearLayout) view.findViewById(ViewIds.frag_prof_linear_block2);
		this.block3 = (LinearLayout) view.findViewById(ViewIds.frag_prof_linear_block3);
		this.block4 = (LinearLayout) view.findViewById(ViewIds.frag_prof_linear_block4);

		this.locationBlock = (LinearLayout) view.findViewById(ViewIds.frag_prof_linear_location);

		// The title is set before the arguments are read, so a friend's profile gets the same
		// title.
		this.getActivity().setTitle(StringResourceIds.profile_v3_item_title_my_profile);

		if (this.getArguments() != null) {
			try {
				// A missing value leaves the defaults. A value that is not a User throws on the
				// cast, which is logged as a warning, and the screen falls back to the default
				// user.
				Serializable serializable = this.getArguments().getSerializable("friend_profile");

				if (serializable != null) {
					this.user = (User) serializable;
					this.isFriendProfile = true;
				}
			} catch (Exception e) {
				TordenoUtils.logMessage(LogLevel.WARN, TordenoUtils.logTag, e.getMessage());
			}
		}
		
		if (this.user == null)
			this.user = Applic.getInstance().getCityConfig();

		// Created last because its constructor reads the views, user and isFriendProfile set
		// above.
		this.presenter = new ProfilePresenter(this);

		return view;
	}
}
