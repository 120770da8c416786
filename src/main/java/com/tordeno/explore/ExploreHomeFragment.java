/*
 * Builds the explore home screen in four steps. It inflates the layout, keeps public references to
 * the eight menu buttons and the three city-header views, and shows or hides the metro map button.
 * Last it creates an ExploreHomeController, which attaches listeners and header content to those
 * fields. The controller has to come last because its constructor reads every field set here.
 */
package com.tordeno.explore;

import com.tordeno.CityHelper;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tordeno.LayoutResources;
import com.tordeno.ViewIds;

public class ExploreHomeFragment extends Fragment {

	/**
	 * Public so ExploreHomeController can attach click listeners; every view field is null until
	 * onCreateView runs.
	 */
	public LinearLayout restaurantsButton;
	public LinearLayout accommodationButton;	
	public LinearLayout visitButton;
	public LinearLayout balladButton;
	public LinearLayout toursButton;
	public LinearLayout favoriteButton;
	public LinearLayout placesAroundMeButton;
	public LinearLayout metroMapButton;

	public ImageView cityImage;
	public TextView cityNameText;
	public TextView cityDescriptionText;
	
	public ExploreHomeController exploreController = null;

    
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	        
        View view = inflater.inflate(LayoutResources.frag_explore_home, container, false);
        	
    	this.restaurantsButton = (LinearLayout) view.findViewById(ViewIds.frag_explore_linear_bt_restaurants);
    	this.visitButton = (LinearLayout) view.findViewById(ViewIds.frag_explore_linear_bt_visit);
    	this.toursButton = (LinearLayout) view.findViewById(ViewIds.frag_explore_linear_bt_tours);
    	this.accommodationButton = (LinearLayout) view.findViewById(ViewIds.frag_explore_linear_bt_accommodation);
    	this.favoriteButton = (LinearLayout) view.findViewById(ViewIds.frag_explore_linear_bt_favorite);
    	this.placesAroundMeButton = (LinearLayout) view.findViewById(ViewIds.frag_explore_linear_bt_places_around_me);
    	this.balladButton = (LinearLayout) view.findViewById(ViewIds.frag_explore_linear_bt_ballad);

		// quadro do topo da cidade
		this.cityImage = (ImageView) view.findViewById(ViewIds.widget_title_city_home_image_bg);
		this.cityNameText = (TextView) view.findViewById(ViewIds.widget_title_home_text_city_name);
		this.cityDescriptionText = (TextView) view.findViewById(ViewIds.widget_title_home_text_city_description);
		
		// Looked up before the visibility check below, which calls setVisibility on it directly.
		this.metroMapButton = (LinearLayout) view.findViewById(ViewIds.frag_explore_linear_bt_metro_map);

        // The metro map button is shown only when CityHelper.hasMetroMap returns true, and removed
        // from layout otherwise.
        if(CityHelper.hasMetroMap()) {
    		this.metroMapButton.setVisibility(View.VISIBLE);
    	} else {
    		this.metroMapButton.setVisibility(View.GONE);
    	}
        
        // Created after every view field is assigned, because the constructor sets listeners and
        // binds the header immediately. Each time the view is recreated, a new controller with new
        // listeners replaces the old one.
        this.exploreController = new ExploreHomeController(this);

		return view;
	}	
}
