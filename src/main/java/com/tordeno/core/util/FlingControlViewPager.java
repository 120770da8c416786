package com.tordeno.core.util;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;

/**
 * View pager whose pages can be switched by swiping only while flinging is allowed; setCurrentItem
 * works either way.
 */
public class FlingControlViewPager extends ViewPager {

	private boolean flingAllowed = true;

	public FlingControlViewPager(final Context context) {
		super(context);
	}

	public void setFlingAllowed(final boolean allowed) {
		this.flingAllowed = allowed;
	}

	@Override
	public boolean onInterceptTouchEvent(final MotionEvent event) {
		return flingAllowed && super.onInterceptTouchEvent(event);
	}

	@Override
	public boolean onTouchEvent(final MotionEvent event) {
		return flingAllowed && super.onTouchEvent(event);
	}
}
