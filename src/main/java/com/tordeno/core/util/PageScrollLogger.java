/*
 * Page-change listener that only writes debug log entries for scroll and scroll-state events and
 * ignores page selection. PhotoSlideFragment sets it on the pager and also hands it to the
 * indicator.
 */
package com.tordeno.core.util;

final class PageScrollLogger implements android.support.v4.view.ViewPager.OnPageChangeListener {
	final PhotoSlideFragment fragment;
	
	PageScrollLogger(final PhotoSlideFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override 
	public void onPageSelected(int i) { }   

	@Override 
	public void onPageScrolled(final int i, final float f, final int j) { 
		TordenoUtils.logMessage(LogLevel.DEBUG, TordenoUtils.logTag, "#onPageScrolled");
	}
	
	@Override
	public void onPageScrollStateChanged(final int state) {
		TordenoUtils.logMessage(LogLevel.DEBUG, TordenoUtils.logTag, "#onPageScrollStateChanged");
	}
}
