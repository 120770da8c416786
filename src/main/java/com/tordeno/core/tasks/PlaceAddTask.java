package com.tordeno.core.tasks;

import com.tordeno.core.util.TordenoUtils;
import android.app.Activity;

import com.tordeno.core.util.Callback;
import com.tordeno.core.util.ErrorHelper;
import com.tordeno.core.util.LogLevel;
import com.tordeno.places.add.PlaceForm;

import org.json.JSONObject;

/**
 * The Class PlaceAddTask.
 */
public final class PlaceAddTask extends BaseServerTask
{

    /**
     * The callback.
     */
    private Callback<JSONObject> callback;

    /**
     * The place form.
     */
    private PlaceForm placeForm;

    private Activity activity;

    /**
     * Instantiates a new place add task.
     *
     * @param a the activity
     * @param method the callback
     * @param form the place form
     */
    public PlaceAddTask(Activity a, Callback<JSONObject> method, PlaceForm form)
    {
        // showErrors is not set here, so it keeps its default, true. No cancel listener is
        // attached to the dialog.
        activity=a;
        useActionBarProgress = false;
        callback = method;
        placeForm = form;
        showProgressDialog(activity, true, false);
    }

    /**
     * Submits the place form.
     *
     * @return the server response
     */
    private JSONObject submitPlace()
    {
        JSONObject result = null;
        // Reset on every run so that a code from an earlier failure is not reported again.
        errorCode = 0;
        try
        {
            result = ApiRequests.submitPlace(placeForm);
        }
        catch (Exception ex)
        {
            errorCode = ErrorHelper.getErrorCode(ex);
        }
        return result;
    }

    /*
     * (non-Javadoc)
     *
     * @see android.os.AsyncTask#doInBackground(Params[])
     */
    @Override
    protected final Object doInBackground(Object[] params)
    {
        return submitPlace();
    }

    /*
     * (non-Javadoc)
     *
     * @see android.os.AsyncTask#onPostExecute(java.lang.Object)
     */
    @Override
    protected final void onPostExecute(Object result)
    {
        JSONObject res = (JSONObject) result;

        try
        {
            if (showErrors && errorCode > 0)
            {
                ErrorHelper.handleError(activity, errorCode);
            }
            // Always called, with null when the submit failed. A callback that throws cancels the
            // task, and the finally block still hides the dialog.
            callback.onResult(res);
        }
        catch (Exception ex)
        {
            TordenoUtils.logException(LogLevel.ERROR, TordenoUtils.logTag, ex.getMessage(), ex);
            cancel(true);
        }
        finally
        {
            try
            {
                hideProgress(activity);
            }
            catch (Exception ex)
            {
                TordenoUtils.logException(LogLevel.ERROR, TordenoUtils.logTag, ex.getMessage(), ex);
            }
        }
    }
}
