/*
 * Builds the card that shows one suggested route. It inflates widget_plan_route into itself, keeps
 * references to its title, subtitle, user, view-count and image views, and prepares an image
 * loader with its options. TripRoutesLoader.bindRouteView fills these fields, adds the card to the
 * route container and puts the click listener on fullLayout.
 */
package com.tordeno.trips;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tordeno.LayoutResources;
import com.tordeno.ViewIds;

public final class PlanRouteView extends RelativeLayout {
	TextView titleText;
	TextView subTitleText;
	TextView userNameText;
	TextView visualizationsText;
	ImageView photoImage;
	ImageView userPhotoImage;
	ImageView expertIconImage;
	/**
	 * the object used to Load the image.
	 */
	com.nostra13.universalimageloader.core.ImageLoader imageLoader;

	/**
	 * the options used to configure the image parameters.
	 */
	com.nostra13.universalimageloader.core.DisplayImageOptions imageOptions;
	/**
	 * Public because bindRouteView stores the trip in its tag and attaches the
	 * RouteItemClickListener to it; clicks on the card land here.
	 */
	public LinearLayout fullLayout;
	
	public PlanRouteView(Context context) {
		super(context, null);

		LayoutInflater inflater = (LayoutInflater) this.getContext().getSystemService(
				Context.LAYOUT_INFLATER_SERVICE);

		// With attachToRoot true, the layout's views become children of this RelativeLayout, which
		// is why the findViewById calls below are made on this view.
		inflater.inflate(LayoutResources.widget_plan_route, this, true);

		titleText = (TextView) this.findViewById(ViewIds.widget_plan_route_text_title);
		subTitleText = (TextView) this.findViewById(ViewIds.widget_plan_route_text_sub_title);
		userNameText = (TextView) this.findViewById(ViewIds.widget_plan_route_text_name_user);
		visualizationsText = (TextView) this.findViewById(ViewIds.widget_plan_route_text_visualizations);
		photoImage = (ImageView) this.findViewById(ViewIds.widget_plan_route_img_photo);
		userPhotoImage = (ImageView) this.findViewById(ViewIds.widget_plan_route_img_user_photo);
		expertIconImage = (ImageView) this.findViewById(ViewIds.widget_plan_route_img_ico_expert);
		fullLayout = (LinearLayout) this.findViewById(ViewIds.widget_plan_route_linear_full);

		// A null typeface with the ITALIC style keeps the default font family and only changes the
		// style.
		visualizationsText.setTypeface(null, Typeface.ITALIC);

		this.imageLoader = com.nostra13.universalimageloader.core.ImageLoader.getInstance();
		com.nostra13.universalimageloader.core.DisplayImageOptions.Builder builder = new com.nostra13.universalimageloader.core.DisplayImageOptions.Builder();
		// Memory and disk caching let repeated cards that show the same photo or user picture
		// reuse the downloaded image.
		builder.cacheInMemory(true);
		builder.cacheOnDisc(true);
		// EXACTLY scaling is set only here; the header options built in TripRoutesLoader leave the
		// scale type unset.
		builder.imageScaleType(com.nostra13.universalimageloader.core.assist.ImageScaleType.EXACTLY);
		this.imageOptions = builder.build();
	}
}
