package com.tordeno.core.tasks;

import android.content.DialogInterface;

/**
 * Cancel listener that cancels its task
 */
final class CopyCancelListener implements DialogInterface.OnCancelListener
{
  
  /**
   * Task to cancel
   */
  final TripLoadTask task;
  
  /**
   * Constructor with params
   * @param task task
   */
  CopyCancelListener(TripLoadTask task)
  {
    this.task = task;
  }
  
  // Method override
  @Override
  public final void onCancel(DialogInterface dialog) 
  {
    // Passing true lets a running background job be interrupted, not only flagged as cancelled.
    task.cancel(true);
  }
}
