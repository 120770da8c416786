package com.tordeno.core.util;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * ImageView that fits its image to the view and lets the user zoom it with two fingers (between
 * minScale and maxScale) and drag it, never past its edges.
 */
public class TouchImageView extends ImageView {

	/** 0 = none, 1 = drag, 2 = zoom. */
	int mode = 0;
	float saveScale = 1f;
	float minScale = 1f;
	float maxScale = 3f;
	/** Size of the image fitted to the view, at scale 1. */
	float origWidth, origHeight;
	float viewWidth, viewHeight;
	Matrix matrix = new Matrix();
	ScaleGestureDetector scaleDetector;
	PointF last = new PointF();
	PointF start = new PointF();

	public TouchImageView(final Context context) {
		super(context);
		init(context);
	}

	public TouchImageView(final Context context, final AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	private void init(final Context context) {
		super.setClickable(true);
		scaleDetector = new ScaleGestureDetector(context, new ImageScaleListener(this));
		setImageMatrix(matrix);
		setScaleType(ScaleType.MATRIX);
		setOnTouchListener(new ImageTouchListener(this));
	}

	public void setMaxZoom(final float max) {
		maxScale = max;
	}

	/**
	 * Moves the image back so that no edge leaves the view.
	 */
	void fixTrans() {
		final float[] m = new float[9];
		matrix.getValues(m);
		final float fixTransX = getFixTrans(m[Matrix.MTRANS_X], viewWidth, origWidth * saveScale);
		final float fixTransY = getFixTrans(m[Matrix.MTRANS_Y], viewHeight, origHeight * saveScale);
		if (fixTransX != 0 || fixTransY != 0) {
			matrix.postTranslate(fixTransX, fixTransY);
		}
	}

	private static float getFixTrans(final float trans, final float viewSize, final float contentSize) {
		float minTrans, maxTrans;
		if (contentSize <= viewSize) {
			minTrans = 0;
			maxTrans = viewSize - contentSize;
		} else {
			minTrans = viewSize - contentSize;
			maxTrans = 0;
		}
		if (trans < minTrans) {
			return -trans + minTrans;
		}
		if (trans > maxTrans) {
			return -trans + maxTrans;
		}
		return 0;
	}

	/**
	 * A drag only moves an image that is larger than the view in that direction.
	 */
	static float getFixDragTrans(final float delta, final float viewSize, final float contentSize) {
		return contentSize <= viewSize ? 0 : delta;
	}

	@Override
	protected void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		viewWidth = MeasureSpec.getSize(widthMeasureSpec);
		viewHeight = MeasureSpec.getSize(heightMeasureSpec);
		final Drawable drawable = getDrawable();
		if (saveScale != 1 || drawable == null || drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0) {
			return;
		}
		// Fits the image into the view and centres it.
		final float bmWidth = drawable.getIntrinsicWidth();
		final float bmHeight = drawable.getIntrinsicHeight();
		final float scale = Math.min(viewWidth / bmWidth, viewHeight / bmHeight);
		matrix.setScale(scale, scale);
		origWidth = scale * bmWidth;
		origHeight = scale * bmHeight;
		matrix.postTranslate((viewWidth - origWidth) / 2, (viewHeight - origHeight) / 2);
		setImageMatrix(matrix);
	}
}
