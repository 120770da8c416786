/*
 * Builds one horizontally scrolling home section. It inflates the layout, keeps references to its
 * views, titles the section from the "extraPlaceType" argument and creates a HomeSection bound to
 * this fragment. The list starts hidden and the loading text starts visible. The HomeSection's
 * three tasks are cancelled when the fragment is destroyed.
 */
package com.tordeno.home;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.actionbarsherlock.app.SherlockFragment;
import com.tordeno.LayoutResources;
import com.tordeno.StringResourceIds;
import com.tordeno.ViewIds;
import com.tordeno.core.util.TordenoUtils;
import com.tordeno.core.util.TwoWayView;

/**
 * One horizontal section of the home screen. sectionType picks the title and defaults to 3 when no
 * arguments are passed.
 */
public final class HomeFragment extends SherlockFragment {

	public int sectionType=3;
	public TextView categoryTitle;
	public TwoWayView listView;
	public TextView loadingView;
	public RelativeLayout moreButton;
	public LinearLayout sectionView;
	public HomeSection dataLoader;
	
	public boolean showCustomTours=false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View rootView = inflater.inflate(LayoutResources.frag_horiz_top_places, container, false);
        listView = (TwoWayView)rootView.findViewById(ViewIds.frag_horiz_top_places_list_twoway);
        loadingView = (TextView)rootView.findViewById(ViewIds.frag_horiz_top_places_text_loading);
        categoryTitle = (TextView)rootView.findViewById(ViewIds.frag_horiz_top_places_text_cat_title);
        sectionView = (LinearLayout)rootView.findViewById(ViewIds.frag_horiz_top_places_linear_full_content);
        moreButton = (RelativeLayout)rootView.findViewById(ViewIds.frag_horiz_top_places_relative_see_all);
        
        // Initial loading state: the list is hidden while the loading text and the whole section
        // are shown.
        listView.setVisibility(View.GONE);
        loadingView.setVisibility(View.VISIBLE);
        sectionView.setVisibility(View.VISIBLE);
		
		// Missing keys read as 0 and false. A sectionType of 0 matches no branch below, so the title
		// keeps its layout text.
		if (getArguments() != null) {
			// extraPlaceType chooses the title below; for example, 5 gives the guided tours title
			// and 8 gives the best trips title.
			sectionType=getArguments().getInt("extraPlaceType");
			showCustomTours=getArguments().getBoolean("already_loaded_data");
		}
		
		// Section title by place type
		if (sectionType == 3) {
			categoryTitle.setText(getString(StringResourceIds.home_title_hotels_in_offers));
			
		} else if (sectionType == 5) {
			categoryTitle.setText(getString(StringResourceIds.home_title_guided_tours));
			
		} else if (sectionType == 2) {
			categoryTitle.setText(getString(StringResourceIds.home_title_attractions));
			
		} else if (sectionType == 8) {
			categoryTitle.setText(getString(StringResourceIds.home_title_best_trips));
			
		} else if (sectionType == 1) {
			categoryTitle.setText(getString(StringResourceIds.home_title_best_restaurants));
			
		}
		
		// Created only after every view field is assigned and the title is set, and it is given
		// this fragment.
		dataLoader = new HomeSection(this);
		
        return rootView;
    }
    
    @Override
	public void onDestroy() {
		// dataLoader is still null if onCreateView never ran. Otherwise each of its three tasks
		// goes through TordenoUtils.cancelTask before super.onDestroy.
		if (dataLoader != null) {
			TordenoUtils.cancelTask(dataLoader.suggestionsTask);
			TordenoUtils.cancelTask(dataLoader.visitsTask);
			TordenoUtils.cancelTask(dataLoader.tripTask);
		}
		super.onDestroy();	
	}
}
