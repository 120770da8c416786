/*
 * Shows the details screen's indeterminate progress indicator when run.
 */
package com.tordeno.places.details;

final class ProgressRunnable implements Runnable {

	final PlacesDetailsOLD details;

	ProgressRunnable(PlacesDetailsOLD details) {
		this.details = details;
	}

	@Override
	public final void run() {

		details.setSupportProgressBarIndeterminateVisibility(true);
	}
}
