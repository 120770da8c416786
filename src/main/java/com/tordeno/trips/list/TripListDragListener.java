/*
 * Reorders day items live while one is dragged across the strip, and scrolls the strip near its
 * edges. The dragged item arrives as the drag's local state. On entering another item it is moved
 * to that item's position in owner.container. On drop the owner reselects it, marks the trip
 * archived and rebuilds the days.
 */
package com.tordeno.trips.list;

import android.view.DragEvent;
import android.view.View;

final class TripListDragListener implements View.OnDragListener {
	final DayStrip owner;

	TripListDragListener(DayStrip owner) {
		this.owner = owner;
	}

	public final boolean onDrag(View v, DragEvent event) {
		if (this.owner.showToday) {
			// Returning false tells the framework this view wants no further events for this drag.
			return false;
		}
		DayItemView dayItemDraged = (DayItemView) event.getLocalState();
		DayItemView daySelected = (DayItemView) v;
		if (dayItemDraged == null) {
			return true;
		}
		int index;
		int lessIndex;
		switch (event.getAction()) {
		case DragEvent.ACTION_DRAG_STARTED:
			// Hides the dragged item's content so its slot looks empty while the shadow moves.
			dayItemDraged.setSelectedState(false, this.owner.showToday);
			return true;
		case DragEvent.ACTION_DRAG_ENTERED:
			// Plus items are never swap targets.
			if (!daySelected.plusMode) {
				// swap
				index = this.owner.container.getChildCount();
				for (lessIndex = 0; lessIndex < index; lessIndex++) {
					if (this.owner.container.getChildAt(lessIndex) == daySelected) {
						this.owner.container.removeView(dayItemDraged);
						this.owner.container.addView(dayItemDraged, lessIndex);
						break;
					}
				}
			}
			return true;
		case DragEvent.ACTION_DRAG_EXITED:
			return true;
		case DragEvent.ACTION_DROP:
			// update model
			this.owner.selectDay(dayItemDraged);
			this.owner.trip.archived = true;
			this.owner.updateDays(this.owner.trip);
			return true;
		case DragEvent.ACTION_DRAG_ENDED:
			this.owner.selectDay(dayItemDraged);
			return true;
		case DragEvent.ACTION_DRAG_LOCATION:
			// scroll the strip when the day under the drag nears either edge
			lessIndex = daySelected.getLeft();
			index = this.owner.scrollView.getScrollX();
			// Example: with scrollX 300 and width 1000, the strip scrolls right by 12 once the
			// item's right edge passes 1150, and left once its left edge is under 450.
			if (daySelected.getRight() > index + this.owner.scrollView.getMeasuredWidth() - 150) {
				this.owner.scrollView.smoothScrollBy(12, 0);
			}
			if (lessIndex < index + 150) {
				this.owner.scrollView.smoothScrollBy(-12, 0);
			}
			return true;
		default:
			return true;
		}
	}
}
