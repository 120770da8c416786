/*
 * Abstract list scroll listener that calls onLoadMore once the user scrolls within
 * visibleThreshold items of the end. It then waits for the item count to grow before it can fire
 * again.
 */
package com.tordeno.core.util;

import android.widget.AbsListView;

public abstract class EndlessScrollListener implements AbsListView.OnScrollListener {

	private int visibleThreshold = 8;
	private int currentPage = 0;
	private int previousTotal = 0;
	private boolean loading = true;
	private int pageOffset = 0;

	@Override
	public void onScroll(final AbsListView view, final int firstVisibleItem, final int visibleItemCount, final int totalItemCount) {
		// The list shrank: start over from the first page
		if (totalItemCount < previousTotal) {
			currentPage = pageOffset;
			previousTotal = totalItemCount;
			loading = (totalItemCount == 0);
		}

		// Example: while loading, a total rising from 20 to 40 ends the wait, records 40 and bumps
		// currentPage.
		if (loading && (totalItemCount > previousTotal)) {
			loading = false;
			previousTotal = totalItemCount;
			currentPage++;
		}

		// With 40 items, 10 visible and first visible 22, 40-10=30 <= 22+8, so onLoadMore fires
		// and loading blocks repeats.
		if (!loading && (totalItemCount - visibleItemCount) <= (firstVisibleItem + visibleThreshold)) {
			onLoadMore();
			loading = true;
		}

	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {

	}

	public abstract void onLoadMore();
}
