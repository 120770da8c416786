/*
 * Builds and maintains a horizontal row of DayItemView children inside the given LinearLayout, one
 * per trip day. Every view added gets the same touch and drag listener instances, which are built
 * with this strip, and the showToday flag is passed to each highlight call. Selection is not
 * stored here but read back by scanning the container's children. updateDays rewrites the labels
 * and the trip's day list from the children's current order.
 */
package com.tordeno.trips.list;

import android.app.Activity;
import android.view.GestureDetector;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import com.tordeno.core.util.TordenoUtils;
import com.tordeno.trip.Trip;
import com.tordeno.trip.TripDay;

import java.util.ArrayList;
import java.util.List;

public final class DayStrip {
	private android.app.Activity activity;
	GestureDetector gestureDetector;
	/**
	 * These instances are created while fields are initialized, so they already hold this strip
	 * before the constructor body runs; all day views share them.
	 */
	private View.OnTouchListener touchListener = new TripListTouchListener(this);
	private View.OnDragListener dragListener = new TripListDragListener(this);
	protected View anchorView;
	LinearLayout container;
	HorizontalScrollView scrollView;
	Trip trip;
	boolean showToday = false;
	
	public DayStrip(android.app.Activity activity, LinearLayout container,
			GestureDetector gestureDetector, HorizontalScrollView scrollView, Trip trip, boolean showToday) {
		this.activity = activity;
		this.container = container;
		this.gestureDetector = gestureDetector;
		this.scrollView = scrollView;
		this.trip = trip;
		this.showToday = showToday;
	}
	
	public final DayItemView addDayView(boolean append, int dayOffset,
			String dateStr, int index, boolean selected, TripDay td) {
		DayItemView view = new DayItemView(activity);
		
		view.index = index;
		view.offset = dayOffset;
		view.dateText = dateStr;
		view.dayData = td;
		
		applyDayLabels(view);
		
		view.showPlusButton(append);
		view.setOnTouchListener(touchListener);
		view.setOnDragListener(dragListener);
		view.setHighlighted(selected, showToday);
		
		// Appending puts the view last. Otherwise, with five children the view goes to index 4,
		// just before the last child, unless showToday is set, which also places it at the end.
		if (append) {
			container.addView(view);
		} else {
			int insertIndex = container.getChildCount() - 1;
			
			if (showToday)
				insertIndex = container.getChildCount();
			
			container.addView(view, insertIndex);
		}
		
		return view;
	}
	
	public final View.DragShadowBuilder createDragShadow() {
		TripListDragShadowBuilder shadowBuilder = new TripListDragShadowBuilder(this, anchorView);
		
		return shadowBuilder;
	}
	
	
	public final void deselectAll() {
		int count = container.getChildCount();
		
		for (int i = 0; i < count; i++)
			getDayView(i).setHighlighted(false, showToday);
	}
	
	private static DayItemView applyDayLabels(DayItemView view) {
		view.setDayNumberText(view.offset);
		view.setDateText(view.dateText);
		
		return view;
	}
	
	/**
	 * Returns null when the child is not a DayItemView, because the failed cast is caught, and
	 * also when index is out of range, since getChildAt then yields null.
	 */
	public final DayItemView getDayView(int index) {
		DayItemView view = null;
		
		try {
			view = (DayItemView) container.getChildAt(index);
		} catch (Exception e) {
			view = null;
			e.printStackTrace();
		}
		
		return view;
	}
	
	public final DayItemView getSelectedDayView() {
		int index = getSelectedIndex();
		return (index >= 0) ? getDayView(index) : null;
	}
	
	/**
	 * Returns the position of the first child whose isSelected() is true, or -1 when none is or
	 * the container is empty.
	 */
	public final int getSelectedIndex() {
		int index = -1;
		
		int count = container.getChildCount();
		
		for (int i = 0; i < count; i++) {
			DayItemView view = getDayView(i);
			
			if (view != null && view.isSelected()) {
				index = i;
				break;
			}
		}
		
		return index;
	}
	
	final void selectDay(DayItemView view) {
		view.setSelectedState(true, showToday);
	}
	
	/**
	 * Renumbers every day view by position: index 0 gets the trip's startDate and index i gets
	 * startDate plus i days, so index 2 shows day 3 at startDate + 2. Views that carry dayData
	 * write the same sequence and date back and are collected in order into t.days. Views without
	 * dayData are left out.
	 */
	final void updateDays(Trip t) { 
		ArrayList<TripDay> days = new ArrayList<>();
		String startDate = t.startDate;
		int len = container.getChildCount();

		for (int i = 0; i < len; i++) {
			DayItemView view = getDayView(i);

			if(i > 0) {
				String day = TordenoUtils.addDaysToDate(startDate, i);

				view.offset = (i + 1);
				view.dateText = day;

				applyDayLabels(view);
			} else {
				view.offset = (i + 1);
				view.dateText = startDate;

				applyDayLabels(view);
			}

			if(view.dayData != null) {
				view.dayData.sequence = (i + 1);
				view.dayData.date = view.dateText;
				days.add(view.dayData);
			}
			
			t.days = days;
		}
	}
}
