/*
 * LoadDefaultTablesTask posts this to the UI thread to show or hide the loadingText of its owner's
 * Splash activity.
 */
package com.tordeno.core.database;

import android.view.View;

import com.tordeno.Splash;

final class SplashProgressRunnable implements Runnable
{
	final LoadDefaultTablesTask owner;
	final boolean visible;
	
	SplashProgressRunnable(LoadDefaultTablesTask theowner,boolean vis)
	{
		owner = theowner;
		visible = vis;
	}
	
	@Override
	public void run() 
	{
		// If the activity is not a Splash, the cast throws, and the exception is printed and
		// ignored.
		try{
			if(visible)
				((Splash)owner.activity).loadingText.setVisibility(View.VISIBLE);
			else
				((Splash)owner.activity).loadingText.setVisibility(View.GONE);
		}
		catch(Exception e){ e.printStackTrace(); }
	}
}
