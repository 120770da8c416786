package com.tordeno.core.tasks;

import android.content.DialogInterface;

/**
 * The Class SaveCancelListener.
 */
final class SaveCancelListener implements DialogInterface.OnCancelListener
{
    /**
     * The task.
     */
    final TripPlanSaveTask task;

    /**
     * Instantiates a new save cancel listener.
     *
     * @param planSaveTask the plan save task
     */
    SaveCancelListener(TripPlanSaveTask planSaveTask)
    {
        task = planSaveTask;
    }

    /**
     * (non-Javadoc)
     *
     * @see android.content.DialogInterface.OnCancelListener#onCancel(android.content.DialogInterface)
     */
    @Override
    public final void onCancel(DialogInterface dialog)
    {
        // Backing out of the save dialog cancels the upload with interruption allowed.
        // TripPlanSaveTask then skips its callback.
        task.cancel(true);
    }
}
