/*
 * Keeps a TwoWayView in step with its adapter: onChanged re-reads the adapter count, and
 * onInvalidated drops the count to zero while resetting sync, selection, checked and layout state.
 * With stable ids, the state saved on invalidation is restored when the count next rises from
 * zero; otherwise a change re-centres the selection.
 */
package com.tordeno.core.util;

import android.database.DataSetObserver;
import android.os.Parcelable;

/**
 * A <code>DataSetObserver</code> used to capture adapter data change events.
 *
 */
final class AdapterObserver extends DataSetObserver {
	/** List. */
	final TwoWayView list;
    /**
     * Saved only on invalidation when ids are stable, then restored and cleared by the first
     * onChanged whose count goes from zero to positive.
     */
    private Parcelable savedState = null;
    
    AdapterObserver(final TwoWayView list) {
        this.list = list;
    }

	@Override
	public void onChanged() {
		list.markDataChanged(); list.oldItemCount = list.itemCount;
		list.itemCount = list.getAdapter().getCount();

		if (list.hasStableIds && savedState != null && list.oldItemCount == 0 && list.itemCount > 0) {
			list.onRestoreInstanceState(savedState);
			savedState = null;
		} else {
			list.setSelectedToCenter();
		}

		list.checkFocus(); list.requestLayout();
	}

	@Override
	public void onInvalidated() {
		list.markDataChanged();

		if (list.hasStableIds) {
			savedState = list.onSaveInstanceState();
		}

		list.oldItemCount = list.itemCount; list.itemCount = 0;
		list.resetSyncState();
		list.resetSelectedPosition();
		list.resetNextSelectedPosition();
		list.resetCheckedState();
		list.resetLayoutState();

		list.checkFocus(); list.requestLayout();
	}
}
