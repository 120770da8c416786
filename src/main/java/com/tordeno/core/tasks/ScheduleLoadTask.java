/*
 * Loads the list of schedules for one place id and parses it into Schedule objects. The
 * constructor shows the action-bar progress indicator; doInBackground calls fetchSchedules, which
 * builds the URL from the session flag and the id, fetches the text and passes it to the public
 * static parseSchedules. onPostExecute hands the list, or null, to the callback. Failures are
 * still recorded in errorCode, but showErrors is false here, so no error dialog appears and the
 * progress is hidden in every case.
 */
package com.tordeno.core.tasks;

import com.tordeno.core.util.TordenoUtils;
import android.app.Activity;

import com.tordeno.Applic;
import com.tordeno.core.util.Callback;
import com.tordeno.core.util.ErrorHelper;
import com.tordeno.core.util.LogLevel;
import com.tordeno.resources.Schedule;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The Class ScheduleLoadTask.
 */
public final class ScheduleLoadTask extends BaseServerTask
{
    /**
     * The callback.
     */
    private Callback<List<Schedule>> callback;
    private Activity activity;
    private int placeId;

    /**
     * Instantiates a new schedule load task.
     *
     * @param activity the activity
     * @param callback the callback
     * @param placeId the id whose schedules are loaded
     */
    public ScheduleLoadTask(Activity activity, Callback<List<Schedule>> callback, int placeId)
    {
        this.activity=activity;
        useActionBarProgress = true;
        this.placeId = placeId;
        // With showErrors false, onPostExecute skips ErrorHelper.handleError and a failure only
        // shows up as a null list.
        showErrors = false;
        this.callback = callback;
        showActionBarProgress(activity);
    }

    private List<Schedule> fetchSchedules()
    {
        errorCode = 0;
        List<Schedule> result = null;

        try
        {
            StringBuilder urlBuf = new StringBuilder("");
            // The session flag picks the base address; when it is false the configurable
            // ServerApi.baseUrl is used.
            if (Applic.sessionFlag)
            {
                urlBuf.append("http://alfa.server.example/recursos/api/schedules/");
            }
            else
            {
                urlBuf.append(ServerApi.baseUrl).append("/recursos/api/schedules/");
            }
            // For placeId 12 the path ends in /recursos/api/schedules/12/.
            urlBuf.append(String.valueOf(placeId) + "/");

            String response = ServerApi.fetchRequest(urlBuf.toString(), null, false, Applic.sessionFlag, true);

            // A failed fetch throws and is caught below, so parseSchedules only sees text the
            // request returned, which may still be null.
            result = parseSchedules(response);
        }
        catch (Exception ex)
        {
            errorCode = ErrorHelper.getErrorCode(ex);
        }
        return result;
    }

    /**
     * Parses the weekday's schedules.
     *
     * @param response the response
     * @return the list
     */
    public static List<Schedule> parseSchedules(String response)
    {
        List<Schedule> result = null;

        // Texts of four characters or fewer, such as "[]", give null rather than an empty list; a
        // longer array holding no objects gives an empty list.
        if (response != null && response.length() > 4)
        {
            result = new ArrayList<Schedule>();
            try
            {
                JSONArray responseJsonArray = new JSONArray(response);
                if (responseJsonArray.length() > 0)
                {
                    for (int i = 0; i < responseJsonArray.length(); i++)
                    {
                        JSONObject object = responseJsonArray.getJSONObject(i);
                        if (object != null)
                        {
                            Schedule schedule = new Schedule();

                            // The id is the entry's position in the array, 0 for the first, not a
                            // value taken from the reply.
                            schedule.id = i;

                            // Each field is copied only when its key is present and not null, so
                            // missing keys keep the Schedule defaults; a weekday that cannot be
                            // read as a number throws and makes the whole result null.
                            if (!object.isNull("weekday"))
                            {
                                schedule.weekday = object.getInt("weekday");
                            }
                            if (!object.isNull("start_morning"))
                            {
                                schedule.startMorning = object.getString("start_morning");
                            }
                            if (!object.isNull("end_morning"))
                            {
                                schedule.endMorning = object.getString("end_morning");
                            }
                            if (!object.isNull("start_evening"))
                            {
                                schedule.startEvening = object.getString("start_evening");
                            }
                            if (!object.isNull("end_evening"))
                            {
                                schedule.endEvening = object.getString("end_evening");
                            }
                            if (!object.isNull("start_afternoon"))
                            {
                                schedule.startAfternoon = object.getString("start_afternoon");
                            }
                            if (!object.isNull("end_afternoon"))
                            {
                                schedule.endAfternoon = object.getString("end_afternoon");
                            }

                            // Entries are added in the same order as in the reply array.
                            result.add(schedule);
                        }
                    }
                }
            }
            catch (Exception ex)
            {
                // If the text is not an array or an entry is malformed, null is returned so the
                // failure is not mistaken for an empty or complete list.
                TordenoUtils.logException(LogLevel.ERROR, TordenoUtils.logTag, ex.getMessage(), ex);
                result = null;
            }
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
        return fetchSchedules();
    }

    /*
     * (non-Javadoc)
     *
     * @see android.os.AsyncTask#onPostExecute(java.lang.Object)
     */
    @Override
    protected final void onPostExecute(Object result)
    {
        List<Schedule> schedules = (List<Schedule>) result;

        try
        {
            if (showErrors && errorCode > 0)
            {
                ErrorHelper.handleError(activity, errorCode);
            }
            // Always called, with null on any failure, since no error dialog is shown for this
            // task.
            callback.onResult(schedules);
        }
        catch (Exception ex)
        {
            TordenoUtils.logException(LogLevel.ERROR, TordenoUtils.logTag, ex.getMessage(), ex);
            // Marks the task cancelled after the callback threw; the finally block below still
            // hides the progress.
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
