/*
 * Switches on the indeterminate progress indicator of the activity reached through the listener's
 * adapter. Any exception, such as that activity not being a SherlockActivity, is printed and
 * ignored.
 */
package com.tordeno.trips.load;

import com.actionbarsherlock.app.SherlockActivity;

final class ProgressRunnable implements Runnable
{
	/** Listener */
	final LoadTripWithProgressListener listener;

	/**
	 * @param listener
	 *            Listener
	 */
	ProgressRunnable(final LoadTripWithProgressListener listener)
	{
		this.listener = listener;
	}

	@Override
	public final void run()
	{
		try
		{
			// Progress bar ON
			((SherlockActivity) listener.adapter.activity).setSupportProgressBarIndeterminateVisibility(true);
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
		}
	}
}
