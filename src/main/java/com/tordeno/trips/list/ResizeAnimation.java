/*
 * Animation that resizes a RelativeLayout linearly between two sizes and makes it visible on every
 * step.
 */
package com.tordeno.trips.list;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.RelativeLayout;

public final class ResizeAnimation extends Animation {
	   private float endHeight;
	   private float endWidth;
	   private float startHeight;
	   private float startWidth;
	   private RelativeLayout target;
	
	   public ResizeAnimation(RelativeLayout target, float startWidth, float startHeight, float endWidth, float endHeight) {
	      super();
	      this.endHeight = endHeight;
	      this.endWidth = endWidth;
	      this.startHeight = startHeight;
	      this.startWidth = startWidth;
	      this.target = target;
	      // A 1 ms duration makes the resize appear immediate.
	      this.setDuration(1);
	   }

	   @Override
	   protected final void applyTransformation(float interpolatedTime, Transformation t) {
	      // Linear interpolation truncated to int: a height going from 100 to 500 is 300 at
	      // interpolatedTime 0.5.
	      float height = (this.endHeight - this.startHeight) * interpolatedTime + this.startHeight;
	      float width = (this.endWidth - this.startWidth) * interpolatedTime + this.startWidth;
	      ViewGroup.LayoutParams params = this.target.getLayoutParams();
	      params.height = ((int)height);
	      params.width = ((int)width);
	      this.target.requestLayout();
	      this.target.setVisibility(View.VISIBLE);
	   }
	}
