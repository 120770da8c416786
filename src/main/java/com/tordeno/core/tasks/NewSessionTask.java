/*
 * Posts a new-session request for a user to the server in the background and hands the raw
 * response string to the callback. The request carries the device language, the lowercased package
 * name, the platform code and, when both coordinates are given, the location.
 */
package com.tordeno.core.tasks;

import android.app.Activity;

import com.tordeno.core.util.Callback;
import com.tordeno.core.util.ErrorHelper;
import com.tordeno.core.util.LogLevel;
import com.tordeno.core.util.TordenoUtils;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

public final class NewSessionTask extends BaseServerTask<Void, Void, String>
{
	private Callback<String> callback;
	private Activity activity;
	
	int userId;
	String language;
	Double latitude;
	Double longitude;
	
	public NewSessionTask(Activity activity, Callback<String> callback, int userId, Double latitude, Double longitude)
	{
		this.userId = userId;
		this.callback = callback;
		this.language = TordenoUtils.getDeviceLanguage();
		this.latitude = latitude;
		this.longitude = longitude;
		// Errors are not shown by default; because the inherited field is public, a caller can set
		// it to true after construction.
		this.showErrors = false;
		this.activity = activity;
		this.useActionBarProgress = false;
		// The progress dialog opens as soon as the task is built, on the constructing thread, and
		// is dismissed in the finally block of onPostExecute.
		this.showProgressDialog(activity, true, false);
	}
	
	private String requestNewSession()
    {
		String ret = null;
		this.errorCode = 0;
		try 
		{
			List params = new ArrayList<>();
			params.add(new BasicNameValuePair("user_id", String.valueOf(this.userId)));
			params.add(new BasicNameValuePair("lang", this.language));
			params.add(new BasicNameValuePair("app_id", TordenoUtils.getPackageNameLower()));
			params.add(new BasicNameValuePair("app_platform", "A"));
			// Location is sent only when both values are present; for example, 48.1 and 11.5
			// become user_location=48.1,11.5.
			if(this.latitude != null && this.longitude != null)
			{
				params.add(new BasicNameValuePair("user_location", this.latitude + "," + this.longitude));
			}
			ret = ServerApi.postFormToServer("/mobile/user_new_session/", params, false);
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
		return requestNewSession();
    }
	
	@Override
    public final void onPostExecute(String result)
    {
        try
        {
	        // The callback runs before any error handling and receives null when the request
	        // failed.
	        callback.onResult(result);
	        
	        if(this.showErrors)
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
