/*
 * Builds a drag shadow 1.3 times the dragged view's size, held at its centre. The view is kept
 * weakly, and once it is gone no metrics are set.
 */
package com.tordeno.trips.list;

import android.graphics.Canvas;
import android.graphics.Point;
import android.view.View;

import java.lang.ref.WeakReference;

final class TripListDragShadowBuilder extends View.DragShadowBuilder {
	private final WeakReference<View> viewRef;

	final DayStrip owner;

	public TripListDragShadowBuilder(DayStrip owner, View view) {
		super(view);
		this.owner = owner;
		this.viewRef = new WeakReference<View>(view);
	}

	public final void onDrawShadow(Canvas canvas) {
		canvas.scale(1.3F, 1.3F);
		super.onDrawShadow(canvas);
	}

	public final void onProvideShadowMetrics(Point shadowSize, Point shadowTouchPoint) {
		View view = this.viewRef.get();
		if (view != null) {
			// E.g. a 100 by 80 view gives a 130 by 104 shadow touched at 65, 52.
			shadowSize.set((int) (((float) view.getWidth()) * 1.3F), (int) (((float) view.getHeight()) * 1.3F));
			shadowTouchPoint.set(shadowSize.x / 2, shadowSize.y / 2);
		}
	}
}
