/*
 * Both touch handling and interception return false while swiping is off, so the pager neither
 * scrolls nor takes touches from its children; swiping is on by default.
 */
package com.tordeno.core.util;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * ViewPager whose swiping between pages can be switched off.
 */
public class FlingControlViewPager extends ViewPager {

	private boolean flingAllowed = true;

	public FlingControlViewPager(final Context context) {
		super(context);
	}

	public FlingControlViewPager(final Context context, final AttributeSet attrs) {
		super(context, attrs);
	}

	public void setFlingAllowed(final boolean flingAllowed) {
		this.flingAllowed = flingAllowed;
	}

	@Override
	public boolean onTouchEvent(final MotionEvent event) {
		// Short-circuit: while off, super never sees the event.
		return flingAllowed && super.onTouchEvent(event);
	}

	@Override
	public boolean onInterceptTouchEvent(final MotionEvent event) {
		return flingAllowed && super.onInterceptTouchEvent(event);
	}
}
