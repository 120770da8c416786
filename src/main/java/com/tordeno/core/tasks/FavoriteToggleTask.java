/*
 * Adds or removes one favorite link between a user and a resource on the server as a background
 * task. The constructor stores the two ids and the current favorite state and shows a progress
 * dialog at once. doInBackground runs toggleFavorite, which sends a delete request with query
 * parameters when the resource is already a favorite and a JSON post otherwise. onPostExecute
 * reports any recorded error, hands the parsed reply or null to the callback, and then hides the
 * progress dialog.
 */
package com.tordeno.core.tasks;

import com.tordeno.core.util.TordenoUtils;
import android.app.Activity;

import com.tordeno.Applic;
import com.tordeno.core.util.Callback;
import com.tordeno.core.util.ErrorHelper;
import com.tordeno.core.util.LogLevel;

import org.json.JSONObject;

/**
 * The Class FavoriteToggleTask.
 */
public final class FavoriteToggleTask extends BaseServerTask
{
    /**
     * The callback.
     */
    private Callback<JSONObject> callback;

    /**
     * The resource id.
     */
    private int resourceId = 0;

    /**
     * The user id.
     */
    private int userId = 0;

    /**
     * The is favorite.
     */
    private boolean isFavorite = false;
    private Activity activity;

    /**
     * Instantiates a new favorite toggle task.
     *
     * @param a the activity
     * @param method the method
     * @param ruserId the user id
     * @param rresourceId the resource id
     * @param isFav the is fav
     */
    public FavoriteToggleTask(Activity a, Callback<JSONObject> method, int ruserId, int rresourceId, boolean isFav)
    {
        activity=a;
        useActionBarProgress = false;
        showErrors = true;
        callback = method;
        userId = ruserId;
        resourceId = rresourceId;
        // isFav is the state before the toggle: true makes the request a delete, false makes it a
        // post.
        isFavorite = isFav;
        showProgressDialog(activity, true, false);
    }

    /**
     * Toggle favorite: removes it if already a favorite, adds it otherwise.
     *
     * @return the server response, or null
     */
    private JSONObject toggleFavorite()
    {
        // Cleared before the request so only a failure in this run is reported; onPostExecute
        // reads it to decide whether to show an error.
        errorCode = 0;
        JSONObject result = null;
        try
        {
            int userId = this.userId;
            int resourceId = this.resourceId;
            String response = null;

            if (isFavorite)
            {
                StringBuilder paramsBuilder = new StringBuilder("");

                // For userId 7 and resourceId 42 the parameter string reads
                // user_id=7&resource_id=42.
                paramsBuilder.append("user_id=").append(userId).append("&");
                paramsBuilder.append("resource_id=").append(resourceId);
                response = ServerApi.deleteRequest("/recursos/api/user_favorites/", Applic.sessionFlag, paramsBuilder.toString());
            }
            else
            {
                JSONObject body = new JSONObject();
                body.put("user_id", userId);
                body.put("resource_id", resourceId);
                response = ServerApi.sendRequest("/recursos/api/user_favorites/", body.toString(), Applic.sessionFlag, false);
            }

            // A null reply leaves result null with errorCode 0, so the callback gets null and no
            // error is shown; a reply that is not a JSON object throws, sets errorCode and also
            // leaves result null.
            if (response != null)
            {
                result = new JSONObject(response);
            }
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
        return toggleFavorite();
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
            // Called even after an error, so callers must handle a null result.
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
                // Kept in finally so the dialog is hidden whether the callback returned or threw.
                hideProgress(activity);
            }
            catch (Exception ex)
            {
                TordenoUtils.logException(LogLevel.ERROR, TordenoUtils.logTag, ex.getMessage(), ex);
            }
        }
    }
}
