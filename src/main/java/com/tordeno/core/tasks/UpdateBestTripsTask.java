/*
 * Fetches best trips for a user and city from the server in the background, optionally limited by
 * the device's last update value. A non-null response is passed to the callback; a null response
 * leads instead to the error display.
 */
package com.tordeno.core.tasks;

import android.app.Activity;

import com.tordeno.core.util.Callback;
import com.tordeno.core.util.ErrorHelper;
import com.tordeno.core.util.LogLevel;
import com.tordeno.core.util.TordenoUtils;

public final class UpdateBestTripsTask extends BaseServerTask<Void, Void, String>
{
	private Callback<String> callback;
	private Activity activity;
	
	int userId;
	int cityId;
	String deviceLastUpdate;
	
	public UpdateBestTripsTask()
	{
	}
	
	/**
	 * Neither constructor opens a progress dialog or changes showErrors, so errors are shown by
	 * default and progress appears only if the caller starts it.
	 */
	public UpdateBestTripsTask(Activity activity, Callback<String> callback, int userId, int cityId, String deviceLastUpdate)
	{
		this.activity = activity;
		this.callback = callback;
		this.userId = userId;
		this.cityId = cityId;
		this.deviceLastUpdate = deviceLastUpdate;
	}
	
	private String requestBestTrips()
    {
		String ret = null;
		this.errorCode = 0;
		try 
		{
			// With userId 5, cityId 3 and no last update, the query is user_id=5&city_id=3&,
			// keeping the trailing separator.
			StringBuilder params = new StringBuilder("");
			params.append("user_id=").append(this.userId).append("&");
			params.append("city_id=").append(this.cityId).append("&");
			if(this.deviceLastUpdate != null)
			{
				params.append("device_last_update=").append(this.deviceLastUpdate);
			}
			ret = ServerApi.fetchRequest("/mobile/update_best_trips/", params.toString(), true, false, false);
		}
		catch (Exception e)
		{
			this.errorCode = ErrorHelper.getErrorCode(e);
		}
		return ret;
    }
	
	@Override
    public final String doInBackground(Void... params)
    {
		return requestBestTrips();
    }
	
	@Override
    public final void onPostExecute(String result)
    {
        try
        {
	        // The callback is called only on success; when the request fails it is not called at
	        // all.
	        if(result != null)
	        {
	        	this.callback.onResult(result);
	        }
	        else if(this.showErrors)
			{
				if(this.errorCode > 0)
				{	
					ErrorHelper.handleError(this.activity, this.errorCode);
				}
				else BaseServerTask.showFailureDialog(this.activity);
			}
        }
        catch (Exception e)
        {
        	TordenoUtils.logException(LogLevel.ERROR, TordenoUtils.logTag, e.getMessage(), e);
        	cancel(true);
        }
        finally
		{
			try
			{
				this.hideProgress(this.activity);
			}
			catch (Exception e)
			{
				TordenoUtils.logException(LogLevel.ERROR, TordenoUtils.logTag, e.getMessage(), e);
			}
		}
    }
}
