/*
 * Sends the user's trip ids for a city and date to the server in the background. A non-null reply
 * is passed to the callback, and an error dialog is shown when the request fails. The progress
 * dialog opens in the constructor and closes at the end of onPostExecute.
 */
package com.tordeno.core.tasks;

import android.app.Activity;

import com.tordeno.core.util.Callback;
import com.tordeno.core.util.ErrorHelper;
import com.tordeno.core.util.LogLevel;
import com.tordeno.core.util.TordenoUtils;

import java.util.List;

public final class UpdateUserTripsTask extends BaseServerTask<Void, Void, String>
{
	private Callback<String> callback;
	private Activity activity;
	
	int userId;
	int cityId;
	String currentDate;
	List<Integer> tripIds;
	
	public UpdateUserTripsTask(Activity activity, Callback<String> callback, int userId, int cityId, String currentDate, List<Integer> tripIds)
	{
		this.userId = userId;
		this.cityId = cityId;
		this.currentDate = currentDate;
		this.tripIds = tripIds;
		// Errors are shown by default. With a null result, an errorCode above zero goes to
		// ErrorHelper; otherwise the generic failure dialog appears.
		this.showErrors = true;
		
		this.activity = activity;
		this.useActionBarProgress = false;
		this.callback = callback;
		
		this.showProgressDialog(activity, true, false);
	}
	
	private String requestUserTrips()
    {
		String ret = null;
		this.errorCode = 0;
		try 
		{
			// comma-separated list of trip ids
			String ids = "";
			if(this.tripIds != null && this.tripIds.size() > 0)
			{
				// A separator is added after every id but the last, so ids 4, 7 and 9 give 4,7,9.
				for(int i=0; i < this.tripIds.size(); i++)
				{
					ids += this.tripIds.get(i);
					if(i != tripIds.size()-1)
					{
						ids += ",";
					}
				}
			}
			StringBuilder params = new StringBuilder("");
			params.append("user_id=").append(this.userId).append("&");
			params.append("city_id=").append(this.cityId).append("&");
			params.append("current_date=").append(this.currentDate);
			// A null or empty list leaves ids as an empty string, so trip_ids is left out of the
			// query rather than sent empty.
			if(!"".equals(ids))
			{
				params.append("&trip_ids=").append(ids);
			}
			ret = ServerApi.fetchRequest("/mobile/update_user_trips/", params.toString(), true, false, false);
		}
		catch (Exception e)
		{
			this.errorCode = ErrorHelper.getErrorCode(e);
			ret = null;
		}
		return ret;
    }
	
	@Override
    public final String doInBackground(Void... params)
    {
		return requestUserTrips();
    }
	
	@Override
    public final void onPostExecute(String result)
    {
        try
        {
	        if(result != null)
	        {
	        	callback.onResult(result);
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
        	this.cancel(true);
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
