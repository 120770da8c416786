/*
 * Lays out the adapter's views left to right, starting from a pixel scroll offset, and measures
 * each item only when it comes into view. It keeps each item's measured width so that later
 * layouts can step past items scrolled off the left without building them. Touch events move
 * through touchMode: a drag past the touch slop changes scrollPos and lays the row out again, and
 * a tap posts a delayed task with the pressed child. Requested and restored selections are kept in
 * fields and only applied at the next layoutChildren pass. setAdapter clears the layout and
 * selection and marks the data changed so the cached widths are rebuilt.
 */
package com.tordeno.core.util;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.HapticFeedbackConstants;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.AdapterView;
import android.widget.ListAdapter;

/**
 * Horizontal list: the adapter's views in one row, scrolled with the finger. A tap clicks an
 * item, a long press long-clicks it, and the centre/enter key does both for the selected item.
 */
public class TwoWayView extends AdapterView<ListAdapter> {

	/**
	 * Package-private, like several fields and methods below, so code in the same package can
	 * reach them.
	 */
	ListAdapter adapter;
	private AdapterObserver observer;
	boolean hasStableIds = false;
	boolean dataChanged = false;
	/**
	 * Set from adapter.getCount() in setAdapter; layoutChildren sizes widths and bounds every loop
	 * by this value rather than by asking the adapter.
	 */
	int itemCount = 0;
	int oldItemCount = 0;
	/** Adapter position of the first child. */
	int firstPosition = 0;
	/** Position under the finger when the touch began. */
	int motionPosition = INVALID_POSITION;
	int selectedPosition = INVALID_POSITION;
	long selectedRowId = INVALID_ROW_ID;
	/** Position to select and scroll to at the next layout. */
	private int nextSelectedPosition = INVALID_POSITION;
	/** Row id of the selection restored from a saved state, applied at the next layout. */
	private long syncRowId = INVALID_ROW_ID;
	/** -1 at rest, 0 finger down, 1 tapped, 2 long press not handled, 3 scrolling. */
	int touchMode = -1;
	/** Pixels of the row scrolled out to the left. */
	private int scrollPos = 0;
	/** Measured width of each item, 0 while unknown. */
	private int[] widths = new int[0];
	private float motionX;
	/**
	 * Pixels the finger must move from motionX before a touch becomes a scroll.
	 */
	private final int touchSlop;
	private ItemLongPressCheck pendingLongPress;
	private LongPressCheck pendingKeyLongPress;
	private PressResetTask touchModeReset;

	public TwoWayView(final Context context) {
		this(context, null);
	}

	public TwoWayView(final Context context, final AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public TwoWayView(final Context context, final AttributeSet attrs, final int defStyle) {
		super(context, attrs, defStyle);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		// Lets the view take focus in touch mode too, so the centre/enter keys handled in
		// onKeyDown and onKeyUp can reach it.
		setFocusableInTouchMode(true);
	}

	@Override
	public ListAdapter getAdapter() {
		return adapter;
	}

	@Override
	public void setAdapter(final ListAdapter newAdapter) {
		// The old adapter is unregistered before being replaced, so it stops notifying this view.
		if (adapter != null && observer != null) {
			adapter.unregisterDataSetObserver(observer);
		}
		// Drops children built by the old adapter and clears widths and scroll, so the new data
		// starts at position 0.
		resetLayoutState();
		adapter = newAdapter;
		oldItemCount = itemCount;
		itemCount = adapter != null ? adapter.getCount() : 0;
		hasStableIds = adapter != null && adapter.hasStableIds();
		if (adapter != null) {
			observer = new AdapterObserver(this);
			adapter.registerDataSetObserver(observer);
		}
		resetSyncState();
		resetSelectedPosition();
		resetNextSelectedPosition();
		// Forces layoutChildren to reallocate widths even when the new count equals the old
		// length.
		markDataChanged();
		checkFocus();
		requestLayout();
	}

	@Override
	public View getSelectedView() {
		// Child index is position minus firstPosition; for example, firstPosition 3 and selection
		// 5 give child 2, and getChildAt returns null when the item is not laid out.
		return selectedPosition == INVALID_POSITION ? null : getChildAt(selectedPosition - firstPosition);
	}

	@Override
	public void setSelection(final int position) {
		// Only stored; layoutChildren selects this position and scrolls to it.
		nextSelectedPosition = position;
		requestLayout();
	}

	private void selectPosition(final int position) {
		if (adapter == null || position < 0 || position >= itemCount) {
			resetSelectedPosition();
		} else {
			selectedPosition = position;
			// The row id is kept so that onSaveInstanceState can save the selection.
			selectedRowId = adapter.getItemId(position);
		}
	}

	void markDataChanged() {
		dataChanged = true;
	}

	/**
	 * After a data change, selects the item in the middle of the row, if something was selected.
	 */
	void setSelectedToCenter() {
		if (selectedPosition != INVALID_POSITION) {
			// If the centre is over no child, the old selection is clamped to the last item:
			// selection 9 with 5 items gives 4, and 0 items give -1, which clears the selection.
			final int center = positionAt(getWidth() / 2f);
			selectPosition(center != INVALID_POSITION ? center : Math.min(selectedPosition, itemCount - 1));
		}
	}

	void checkFocus() {
		setFocusable(adapter != null && itemCount > 0);
	}

	void resetSyncState() {
		syncRowId = INVALID_ROW_ID;
	}

	void resetSelectedPosition() {
		selectedPosition = INVALID_POSITION;
		selectedRowId = INVALID_ROW_ID;
	}

	void resetNextSelectedPosition() {
		nextSelectedPosition = INVALID_POSITION;
	}

	/**
	 * No item stays pressed.
	 */
	void resetCheckedState() {
		setPressed(false);
		for (int i = 0; i < getChildCount(); i++) {
			getChildAt(i).setPressed(false);
		}
	}

	void resetLayoutState() {
		removeAllViewsInLayout();
		widths = new int[0];
		firstPosition = 0;
		scrollPos = 0;
	}

	void clearTouchModeReset() {
		touchModeReset = null;
	}

	int windowAttachCount() {
		return getWindowAttachCount();
	}

	/**
	 * Haptic feedback is given only when the listener reports the long click as handled.
	 */
	boolean performLongPress(final View child, final int position, final long id) {
		boolean handled = false;
		final OnItemLongClickListener listener = getOnItemLongClickListener();
		if (listener != null) {
			handled = listener.onItemLongClick(this, child, position, id);
		}
		if (handled) {
			performHapticFeedback(HapticFeedbackConstants.LONG_PRESS);
		}
		return handled;
	}

	@Override
	public Parcelable onSaveInstanceState() {
		final Bundle state = new Bundle();
		state.putParcelable("super", super.onSaveInstanceState());
		state.putInt("scroll", scrollPos);
		state.putLong("selectedId", selectedRowId);
		return state;
	}

	@Override
	public void onRestoreInstanceState(final Parcelable state) {
		if (!(state instanceof Bundle)) {
			super.onRestoreInstanceState(state);
			return;
		}
		final Bundle bundle = (Bundle) state;
		super.onRestoreInstanceState(bundle.getParcelable("super"));
		scrollPos = bundle.getInt("scroll");
		// Resolved back to a position in layoutChildren, and only when the adapter has stable ids.
		syncRowId = bundle.getLong("selectedId", INVALID_ROW_ID);
		markDataChanged();
		requestLayout();
	}

	@Override
	protected LayoutParams generateDefaultLayoutParams() {
		return new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
	}

	@Override
	protected void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
		int height = MeasureSpec.getSize(heightMeasureSpec);
		// Without a fixed height the row is as high as its first item.
		if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY && adapter != null && itemCount > 0) {
			// A throwaway view built without a convert view, used only to read the first item's
			// height.
			final View first = adapter.getView(0, null, this);
			first.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
			final int wanted = first.getMeasuredHeight() + getPaddingTop() + getPaddingBottom();
			// AT_MOST caps the height: an item 40 high with padding 10 wants 50, and a limit of 48
			// gives 48.
			height = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.AT_MOST ? Math.min(wanted, height) : wanted;
		}
		setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), height);
	}

	@Override
	protected void onLayout(final boolean changed, final int l, final int t, final int r, final int b) {
		layoutChildren();
	}

	/**
	 * Lays out the items that show at the current scroll position, reusing the old children as
	 * convert views when the adapter has one view type.
	 */
	private void layoutChildren() {
		// Old children are kept as convert views before they are removed.
		final View[] scrap = new View[getChildCount()];
		for (int i = 0; i < scrap.length; i++) {
			scrap[i] = getChildAt(i);
		}
		removeAllViewsInLayout();
		// A fresh array holds only zeros, so the skip loop below stops at the first item and
		// everything is measured again.
		if (dataChanged || widths.length != itemCount) {
			widths = new int[itemCount];
		}
		// Right edge of the content area, not a width; items are added while their left edge is
		// before it.
		final int width = getWidth() - getPaddingRight();
		if (adapter == null || itemCount == 0 || width <= 0) {
			dataChanged = false;
			return;
		}
		if (syncRowId != INVALID_ROW_ID && hasStableIds) {
			for (int p = 0; p < itemCount; p++) {
				if (adapter.getItemId(p) == syncRowId) {
					selectPosition(p);
					break;
				}
			}
			resetSyncState();
		}
		// Scrolls to the sum of the known widths in front of the position; widths not yet measured
		// count as 0, so widths 100, 120 and 0 with position 3 give 220.
		if (nextSelectedPosition != INVALID_POSITION) {
			selectPosition(nextSelectedPosition);
			scrollPos = 0;
			for (int p = 0; p < Math.min(nextSelectedPosition, itemCount); p++) {
				scrollPos += widths[p];
			}
			resetNextSelectedPosition();
		}
		// Convert views are reused only with a single view type, so a scrap view is never handed
		// to an item of another type.
		final boolean reuse = adapter.getViewTypeCount() == 1;
		final int top = getPaddingTop();
		final int height = getHeight() - top - getPaddingBottom();
		int position = 0;
		int left = getPaddingLeft() - scrollPos;
		// Skips items lying wholly left of the padding. With padding 0, scrollPos 250 and widths
		// of 100, items 0 and 1 are skipped and item 2 starts at -50. An unmeasured item (width 0)
		// stops the skip, so it is built and measured.
		while (position < itemCount && widths[position] > 0 && left + widths[position] <= getPaddingLeft()) {
			left += widths[position];
			position++;
		}
		firstPosition = position;
		int s = 0;
		while (position < itemCount && left < width) {
			// Scrap views are used in order, and s only advances when one is taken.
			final View child = adapter.getView(position, reuse && s < scrap.length ? scrap[s++] : null, this);
			LayoutParams lp = child.getLayoutParams();
			if (lp == null) {
				lp = generateDefaultLayoutParams();
			}
			addViewInLayout(child, -1, lp, true);
			// A fixed layout width is measured exactly and any other width is unspecified; the
			// height always fills the row.
			child.measure(lp.width >= 0 ? MeasureSpec.makeMeasureSpec(lp.width, MeasureSpec.EXACTLY) : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
					MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
			// The width is cached for later skips and setSelection sums.
			widths[position] = child.getMeasuredWidth();
			child.layout(left, top, left + widths[position], top + height);
			child.setSelected(position == selectedPosition);
			left += widths[position];
			position++;
		}
		dataChanged = false;
		// The row never scrolls past its last item.
		if (position == itemCount && left < width && scrollPos > 0) {
			scrollPos = Math.max(0, scrollPos - (width - left));
			layoutChildren();
		}
	}

	private void scrollRow(final int dx) {
		// Clamped only on the left; layoutChildren limits scrolling at the right end.
		scrollPos = Math.max(0, scrollPos + dx);
		layoutChildren();
		invalidate();
	}

	private int positionAt(final float x) {
		for (int i = 0; i < getChildCount(); i++) {
			final View child = getChildAt(i);
			// The left edge is inclusive and the right edge exclusive, so a point on a shared
			// border belongs to the later item.
			if (x >= child.getLeft() && x < child.getRight()) {
				return firstPosition + i;
			}
		}
		return INVALID_POSITION;
	}

	private void cancelPress() {
		removeCallbacks(pendingLongPress);
		resetCheckedState();
	}

	@Override
	public boolean onInterceptTouchEvent(final MotionEvent ev) {
		if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
			// The down position is recorded here because a child may take the touch; once a move
			// passes the slop, returning true diverts the gesture to onTouchEvent in scroll mode.
			motionX = ev.getX();
		} else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && Math.abs(ev.getX() - motionX) > touchSlop) {
			touchMode = 3;
			return true;
		}
		return false;
	}

	@Override
	public boolean onTouchEvent(final MotionEvent ev) {
		if (!isEnabled() || adapter == null) {
			return false;
		}
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			motionX = ev.getX();
			motionPosition = positionAt(ev.getX());
			touchMode = 0;
			if (motionPosition != INVALID_POSITION) {
				setPressed(true);
				getChildAt(motionPosition - firstPosition).setPressed(true);
				pendingLongPress = new ItemLongPressCheck(this);
				// Removed again on move past the slop, up and cancel, so the check runs only when
				// the finger stays put.
				postDelayed(pendingLongPress, ViewConfiguration.getLongPressTimeout());
			}
			break;
		case MotionEvent.ACTION_MOVE:
			if (touchMode != 3 && Math.abs(ev.getX() - motionX) > touchSlop) {
				touchMode = 3;
				cancelPress();
			}
			if (touchMode == 3) {
				// The offset is the distance moved since the last event: motionX 300 and x 280
				// give +20, so the row follows a finger moving left.
				scrollRow((int) (motionX - ev.getX()));
				motionX = ev.getX();
			}
			break;
		case MotionEvent.ACTION_UP:
			removeCallbacks(pendingLongPress);
			final View child = motionPosition == INVALID_POSITION ? null : getChildAt(motionPosition - firstPosition);
			// Only a touch still in mode 0, meaning it neither scrolled nor changed mode through
			// the long-press check, counts as a tap.
			if (touchMode == 0 && child != null) {
				touchMode = 1;
				touchModeReset = new PressResetTask(this, child, new TapAction(this, motionPosition));
				// The tap runs after the pressed-state duration, so the pressed look shows first.
				postDelayed(touchModeReset, ViewConfiguration.getPressedStateDuration());
			} else {
				cancelPress();
				touchMode = -1;
			}
			break;
		case MotionEvent.ACTION_CANCEL:
			cancelPress();
			touchMode = -1;
			break;
		default:
			break;
		}
		// Returning true keeps the rest of the gesture coming to this view.
		return true;
	}

	@Override
	public boolean onKeyDown(final int keyCode, final KeyEvent event) {
		if ((keyCode == KeyEvent.KEYCODE_DPAD_CENTER || keyCode == KeyEvent.KEYCODE_ENTER) && selectedPosition != INVALID_POSITION) {
			// Key auto-repeat does not restart the long-press timer.
			if (event.getRepeatCount() == 0) {
				setPressed(true);
				pendingKeyLongPress = new LongPressCheck(this);
				postDelayed(pendingKeyLongPress, ViewConfiguration.getLongPressTimeout());
			}
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public boolean onKeyUp(final int keyCode, final KeyEvent event) {
		if ((keyCode == KeyEvent.KEYCODE_DPAD_CENTER || keyCode == KeyEvent.KEYCODE_ENTER) && selectedPosition != INVALID_POSITION) {
			removeCallbacks(pendingKeyLongPress);
			// A handled long press has already released the key's press.
			if (isPressed()) {
				setPressed(false);
				final View selected = getSelectedView();
				if (selected != null) {
					// Clicks the selected item only while the key's press is still set.
					performItemClick(selected, selectedPosition, selectedRowId);
				}
			}
			return true;
		}
		return super.onKeyUp(keyCode, event);
	}
}
