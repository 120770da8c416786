/*
 * Keeps horizontal swipes in the header pager away from the details screen's scroll view. While
 * pages scroll, the scroll view is told not to intercept touch events, and each scroll-state
 * change lets it intercept again.
 */
package com.tordeno.core.util;

import com.tordeno.places.details.PlacesDetailsOLD;
import com.tordeno.places.details.PlacesDetailsV3;

final class ScrollTouchBlocker implements android.support.v4.view.ViewPager.OnPageChangeListener {
	final PhotoSlideFragment fragment;
	
	ScrollTouchBlocker(final PhotoSlideFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override 
	public void onPageSelected(int i) { }   
	
	@Override 
	public void onPageScrolled(final int i, final float f, final int j) { 
		android.support.v4.app.FragmentActivity activity = fragment.getActivity(); if (activity instanceof PlacesDetailsOLD) {
			((PlacesDetailsOLD)activity).scrollView.requestDisallowInterceptTouchEvent(true); 
		} else { 
			((PlacesDetailsV3)activity).scrollView.requestDisallowInterceptTouchEvent(true);
		}
	}
	
	@Override
	public void onPageScrollStateChanged(final int state) {
		// This runs on every state change, including the start of a drag, and the scroll callbacks
		// that follow block interception again.
		android.support.v4.app.FragmentActivity activity = fragment.getActivity(); if (activity instanceof PlacesDetailsOLD) {
			((PlacesDetailsOLD)activity).scrollView.requestDisallowInterceptTouchEvent(false); 
		} else { 
			((PlacesDetailsV3)activity).scrollView.requestDisallowInterceptTouchEvent(false);
		}
	}
}
