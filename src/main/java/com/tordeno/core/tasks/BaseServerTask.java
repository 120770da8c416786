/*
 * Shared base for the server AsyncTasks. Subclasses fill errorCode during doInBackground, then in
 * onPostExecute either pass the result on or turn errorCode into an error dialog. Progress is
 * shown either as a dialog stored in progressDialog or as the Sherlock action bar spinner.
 * useActionBarProgress tells hideProgress which of the two to clear, so it must match the
 * indicator that was actually shown.
 */
package com.tordeno.core.tasks;

import android.app.Activity;
import android.os.AsyncTask;

import com.actionbarsherlock.app.SherlockActivity;
import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.tordeno.StringResourceIds;
import com.tordeno.core.util.CreatingTripDialog;
import com.tordeno.core.util.TordenoUtils;

/**
 * Base for server tasks: holds the error code, the progress indicator choice and the
 * error-display flag.
 */
public abstract class BaseServerTask<W, U, T> extends AsyncTask<W, U, T>
{
    /**
     * Per task; a task whose constructor does not assign it shows errors.
     */
    public boolean showErrors = true;
    
    /**
     * Zero means no error code was recorded. Subclasses reset it before each request and set it
     * from ErrorHelper when the request throws; a value above zero is routed to
     * ErrorHelper.handleError, and zero falls back to the generic failure dialog.
     */
    public int errorCode = 0;
    public CreatingTripDialog progressDialog;
    public boolean useActionBarProgress = false;
	
	protected static void showFailureDialog(Activity activity)
	{
		TordenoUtils.showHtmlDialog(activity, activity.getString(StringResourceIds.forget_result_notOk_title), activity.getString(StringResourceIds.forget_result_notOk));
	}
	
	/**
	 * Does nothing for a null or finishing activity, or for one that is neither Sherlock activity
	 * type. Any exception is only printed.
	 */
	public static void showActionBarProgress(Activity activity)
	{
		try
		{
			if (activity != null && !activity.isFinishing())
			{
				if (activity instanceof SherlockFragmentActivity)
				{
					((SherlockFragmentActivity) activity).setSupportProgressBarIndeterminateVisibility(true);
				}
				else if (activity instanceof SherlockActivity)
				{
					((SherlockActivity) activity).setSupportProgressBarIndeterminateVisibility(true);
				}
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}
    
    /**
     * Keeps the returned dialog in progressDialog so hideProgress can dismiss it later. If this
     * throws, for example on a null activity at getString, the exception is printed and the field
     * keeps its old value.
     */
    public final void showProgressDialog(Activity activity, boolean cancelable, boolean dismissOnTouchOutside)
	{
        try
        {
    		progressDialog = TordenoUtils.showProgressDialog(activity, cancelable, dismissOnTouchOutside, activity.getString(StringResourceIds.progress_dialog_wait));
        }
        catch (Exception e)
        {
			e.printStackTrace();
        }
	}
    
    // Hides either the progress dialog or the action bar spinner, depending on which one is in use
    public final void hideProgress(Activity activity)
    {
    	try
    	{
    		if(!useActionBarProgress)
    		{
    			TordenoUtils.dismissDialog(progressDialog);
    		}
    		else
    		{
    			if (activity instanceof SherlockFragmentActivity)
        		{
        			((SherlockFragmentActivity) activity).setSupportProgressBarIndeterminateVisibility(false);
        		}
        		else if (activity instanceof SherlockActivity)
        		{
        			((SherlockActivity) activity).setSupportProgressBarIndeterminateVisibility(false);
        		}
    		}
    	}
    	catch (Exception e)
    	{
    		e.printStackTrace();
    	}
    }
    
    @Override
    protected abstract T doInBackground(W... params);
    
    @Override
    protected abstract void onPostExecute(T result);
}
