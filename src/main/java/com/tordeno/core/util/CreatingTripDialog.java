/*
 * Untitled progress dialog that plays a looping frame animation. In main mode it also shows a
 * message row, a second animation and a timer that ticks every 2800 ms. Ticks go from
 * AnimationTimerTask through handler to the thread that built the dialog. onStop cancels the timer
 * and clears queued handler work, and onStart rebuilds both when the dialog shows again.
 */
package com.tordeno.core.util;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tordeno.DrawableResources;
import com.tordeno.LayoutResources;
import com.tordeno.StringResourceIds;
import com.tordeno.ViewIds;

import java.util.Timer;
import java.util.TimerTask;

public final class CreatingTripDialog extends Dialog {

	private ImageView ivBall, ivWhirl;
	/**
	 * Set to null by onStop, and onStart reads that null as the sign that a restart is needed,
	 * since a cancelled Timer cannot schedule again.
	 */
	private Timer timer = new Timer();
	/**
	 * Stays null outside main mode, which keeps onStart from ever starting ticks for a non-main
	 * dialog.
	 */
	private TimerTask animationTask;
	final Handler handler = new Handler();
	TextView tvAnalizing;
	int counter = 0;
	private boolean isMain = false;

	public CreatingTripDialog(final Context context, final boolean isMain, final String customMessage) {
		super(context);
		// requestFeature must run before setContentView, or the window throws.
		this.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		this.setContentView(LayoutResources.dialog_creating_trip);
		
		this.isMain = isMain;
		
		ivBall = (ImageView) findViewById(ViewIds.dialog_trip_image_center_ball_anim);
		final LinearLayout llMessage = (LinearLayout) findViewById(ViewIds.dialog_trip_linear_trip_msg);
		final TextView tvMessage = (TextView) findViewById(ViewIds.dialog_trip_text_msg);
		ivWhirl = (ImageView) findViewById(ViewIds.dialog_trip_image_analyzing_anim); 
		tvAnalizing = (TextView) findViewById(ViewIds.dialog_trip_text_analyzing);
		
		if(isMain){
			llMessage.setVisibility(View.VISIBLE);
			tvMessage.setText(StringResourceIds.trip_list_loading_title1);
		} else{
			llMessage.setVisibility(View.GONE);
			tvMessage.setText(StringResourceIds.progress_dialog_wait);
		}
		
		// A non-null customMessage replaces whichever default text was chosen above.
		if(customMessage != null){
			tvMessage.setText(customMessage);
		}
		
		// Any failure here is printed and construction continues. One example is a background that
		// is not an AnimationDrawable and so fails the cast.
		try {
			ivBall.setBackgroundResource(DrawableResources.loading_gyro_animation);
			AnimationDrawable ad = (AnimationDrawable)ivBall.getBackground();
			ad.start();  
			
			if(isMain){
				ivWhirl.setBackgroundResource(DrawableResources.loading_analyzing_animation);
				AnimationDrawable raceAnimation = (AnimationDrawable) ivWhirl.getBackground();
				raceAnimation.start();
				animationTask = new AnimationTimerTask(this); 
				// The first tick comes after 1 ms, then one every 2800 ms for as long as this
				// timer lives.
				timer.schedule(animationTask, 1, 2800);
			}
		} catch (final Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onStart() {
		super.onStart();
		if (timer == null && animationTask != null) {
			timer = new Timer();
			// A TimerTask cannot be scheduled twice, so a new one is built alongside the new
			// Timer.
			animationTask = new AnimationTimerTask(this);
			timer.schedule(animationTask, 1, 2800);
		}
	}

	@Override
	protected void onStop() {
		super.onStop();
		if (timer != null) {
			timer.cancel();
			timer = null;
		}
		// Drops ticks that were already posted but not yet run, so none arrive after the dialog
		// has stopped.
		handler.removeCallbacksAndMessages(null);
	}
}
