/*
 * Turns on the indeterminate progress spinner in the activity of the presenter's fragment; a
 * failed cast or a missing activity is printed and ignored.
 */
package com.tordeno.trips;

import com.actionbarsherlock.app.SherlockFragmentActivity;

final class ProgressRunnable implements Runnable {
	final RouteItemClickListener listener;
	
	ProgressRunnable(RouteItemClickListener listener) {
		this.listener = listener;
	}

	@Override
	public final void run() {
		try {
			((SherlockFragmentActivity) listener.presenter.fragment.getActivity())
					.setSupportProgressBarIndeterminateVisibility(true);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
