/*
 * Builds the photo header of a place's details screen: it turns the selected place's review images
 * into URLs, shows them as PhotoFragment pages in a ViewPager, and ties a circle indicator to that
 * pager. The indicator receives one listener that forwards each page event to a
 * ScrollTouchBlocker, which keeps the enclosing scroll view from taking horizontal swipes, and to
 * the PageScrollLogger.
 */
package com.tordeno.core.util;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.actionbarsherlock.app.SherlockFragment;
import com.tordeno.Applic;
import com.tordeno.LayoutResources;
import com.tordeno.ViewIds;
import com.tordeno.core.tasks.ServerApi;
import com.tordeno.resources.Place;
import com.tordeno.resources.ResourceImage;
import com.viewpagerindicator.CirclePageIndicator;

import java.util.ArrayList;
import java.util.List;

/**
 * Fragmento con ViewPager horizontal y circuls indicator.
 *
 */
public final class PhotoSlideFragment extends SherlockFragment {
	/** adapter del viewpager. */
    PhotoPagerAdapter         adapter;
    /** viewPager */
    ViewPager                 pager;
    /** indicador. */
    CirclePageIndicator       indicator;
    /** Urls. */
    List<String>              urls;
    /** Current item. */
    int                       currentItem = 0;
    /** whether the place has a category. */
    private boolean           hasExtraData = false;
    /** whether to use direct urls. */
    public boolean            useDirectUrls = false;

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        View view = inflater.inflate(LayoutResources.slide_fragment_top_circles, container, false);
        urls = new ArrayList<String>();
        
        // Applic's selectedPlace must be set before this view is created. A null place throws here.
        Place place = Applic.getInstance().selectedPlace;
        List<ResourceImage> resList = place.reviews;
        if(place.placeCategory != null) {
        	hasExtraData = true;
        }
        // With the place's selected flag set, each image's own imageUrl is used; otherwise
        // ServerApi builds the URL from the current city id and the image id.
        useDirectUrls = place.selected;
        
        if(resList != null){
        	for (ResourceImage imageRev : resList) {
	            // Null entries are skipped, so a page index can differ from the index in the
	            // review list.
	            if(imageRev != null) {
	            	String photo = null;
	            	if (useDirectUrls) { 
	            		photo = imageRev.imageUrl; 
	            	} else { 
	            		photo = ServerApi.getResourcePhotoUrl(Applic.getActualCityId(), imageRev.id); 
	            	}
	                
	                urls.add(photo);
	            }
	        }
        }
        
        if (urls != null) { 
        	// The adapter shares the urls list built above, so there is one page per non-null
        	// image and none when the place has no images.
        	adapter = new PhotoPagerAdapter(getActivity().getSupportFragmentManager(), urls, getActivity());
        	pager = (ViewPager) view.findViewById(ViewIds.slide_top_pager);
        	pager.setAdapter(adapter);
        	pager.setCurrentItem(currentItem);
        	ViewPager.OnPageChangeListener scrollLogger = new PageScrollLogger(this);
        	pager.setOnPageChangeListener(scrollLogger);
        	
        	indicator = (CirclePageIndicator)view.findViewById(ViewIds.slide_top_indicator);
        	indicator.setViewPager(pager);
        	// setViewPager makes the indicator the pager's own page listener, replacing the one
        	// set above; the indicator then forwards events to this listener, so combining both
        	// keeps the logger and the touch blocker active.
        	indicator.setOnPageChangeListener(both(new ScrollTouchBlocker(this), scrollLogger));
        }
        
        return view;
    }

    /** Forwards every page event to both listeners. */
    private static ViewPager.OnPageChangeListener both(final ViewPager.OnPageChangeListener first,
            final ViewPager.OnPageChangeListener second) {
        // Events reach first and then second, so an exception thrown by first keeps second from
        // seeing that event.
        return new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                first.onPageScrolled(position, positionOffset, positionOffsetPixels);
                second.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                first.onPageSelected(position);
                second.onPageSelected(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                first.onPageScrollStateChanged(state);
                second.onPageScrollStateChanged(state);
            }
        };
    }
}
