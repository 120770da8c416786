/*
 * Requests a user's preferences for a city from the server and parses the XML reply into UserData
 * with the Simple XML Persister. The parsed data is imported through UserPreferencesSync, and then
 * the raw reply goes to the callback. The progress dialog opened by the constructor is closed at
 * the end of onPostExecute whatever happened.
 */
package com.tordeno.core.tasks;

import android.app.Activity;

import com.tordeno.core.sync.preferences.UserData;
import com.tordeno.core.sync.preferences.UserPreferencesSync;
import com.tordeno.core.util.Callback;
import com.tordeno.core.util.ErrorHelper;
import com.tordeno.core.util.LogLevel;
import com.tordeno.core.util.TordenoUtils;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;
import org.simpleframework.xml.Serializer;
import org.simpleframework.xml.core.Persister;

public final class UpdateUserPreferencesTask extends BaseServerTask<Void, Void, String>
{
	private Callback<String> callback;
	private Activity activity;
	
	int userId;
	int cityId;
	/**
	 * Hides the inherited showErrors. onPostExecute reads this private field, which is only ever
	 * set to false, so the error branch there is not taken.
	 */
	private boolean showErrors;
	
	public UpdateUserPreferencesTask(Activity activity, Callback<String> callback, int userId, int cityId)
	{
		this.userId = userId;
		this.cityId = cityId;
		this.showErrors = false;
		
		this.activity = activity;
		this.useActionBarProgress = false;
		this.callback = callback;
		
         // showProgressDialog already catches its own exceptions, so this outer catch only covers
         // anything raised outside it.
         try
         {
			this.showProgressDialog(activity, true, false);
         }
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}
	
	private String requestPreferences()
    {
		String ret = null;
		this.errorCode = 0;
		try 
		{
			List params = new ArrayList<>();
			params.add(new BasicNameValuePair("user_id", String.valueOf(this.userId)));
			params.add(new BasicNameValuePair("city_id", String.valueOf(this.cityId)));
			ret = ServerApi.postFormToServer("/mobile/update_user_preferences/", params, false);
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
		return requestPreferences();
    }
	
	@Override
    public final void onPostExecute(String result)
    {
        try
        {
	        if(result != null)
	        {
	        	Serializer serializer = new Persister();
	        	try
	        	{
					// The read is non-strict, so XML elements without a matching UserData member
					// do not fail the parse.
					UserData data = serializer.read(UserData.class, result, false);
					TordenoUtils.logMessage(LogLevel.DEBUG, TordenoUtils.logTag, data.toString());
					UserPreferencesSync.importUserPreferences(data);
				}
	        	catch (Exception e)
	        	{
					// A parse or import failure is only printed; the callback below still receives
					// the raw result.
					e.printStackTrace();
	        	}
	        }
	        else if(this.showErrors)
			{
				if(this.errorCode > 0)
				{	
					ErrorHelper.handleError(this.activity, this.errorCode);
				}
				else BaseServerTask.showFailureDialog(this.activity);
			}
	        
	        // Runs for success and failure alike, receiving null when the request failed.
	        this.callback.onResult(result);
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
