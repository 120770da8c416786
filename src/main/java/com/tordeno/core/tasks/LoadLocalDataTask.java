/*
 * Loads every District from the local DistrictTable into Applic.getInstance().districts while a
 * progress dialog is shown. It then calls the callback as a completion signal. No server call is
 * made: loadTrips opens the table, reads it and closes it in a finally block. onPostExecute
 * forwards the result, which is always null, and hides the dialog.
 */
package com.tordeno.core.tasks;

import android.app.Activity;

import com.tordeno.Applic;
import com.tordeno.core.util.Callback;
import com.tordeno.core.util.ErrorHelper;
import com.tordeno.core.util.LogLevel;
import com.tordeno.core.util.TordenoUtils;
import com.tordeno.resources.District;
import com.tordeno.resources.DistrictTable;

import java.util.List;

public final class LoadLocalDataTask extends BaseServerTask {

	private Activity activity;
	private Callback<String> callback;

	public LoadLocalDataTask(Activity activity, Callback<String> callback) {
		this.activity = activity;
		this.useActionBarProgress = false;
		this.showErrors = false;
		this.callback = callback;
		showProgressDialog(activity, true, false);
	}

	/**
	 * Always returns null and leaves errorCode at 0. Failures are only printed, so on an error the
	 * shared districts list is left unchanged.
	 */
	private String loadTrips() {
		errorCode = 0;

		try {
			//Local
			DistrictTable.getInstance().open();
			List<District> dai = DistrictTable.getInstance().findAll(true);
			Applic.getInstance().districts = dai;
		} catch (Exception e) {
			e.printStackTrace();
		}
		finally {
			 try {
				 // Closing in finally keeps the table from staying open when findAll throws.
				 DistrictTable.getInstance().close();
		     } catch (Exception ex) {
		    		ex.printStackTrace();
		     }
		}

		return null;
	}

	@Override
	protected final Object doInBackground(Object[] params) {
		return loadTrips();
	}

	@Override
	protected final void onPostExecute(Object result) {
		// The callback receives null on every run, so it can signal only that loading finished.
		String jsonString = (String) result;

		try {
			if (showErrors) {
				if (errorCode > 0) {
					ErrorHelper.handleError(activity, errorCode);
				}
			}
			
			callback.onResult(jsonString);
		} catch (Exception e) {
			TordenoUtils.logException(LogLevel.ERROR, TordenoUtils.logTag, e.getMessage(), e);
			cancel(true);
		} finally {
			try {
				hideProgress(activity);
			} catch (Exception e) {
				TordenoUtils.logException(LogLevel.ERROR, TordenoUtils.logTag, e.getMessage(), e);
			}
		}
	}

}
