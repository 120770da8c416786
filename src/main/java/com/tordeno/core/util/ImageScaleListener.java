/*
 * Applies pinch-zoom to a TouchImageView's matrix and keeps the accumulated scale between the
 * view's min and max scale.
 */
package com.tordeno.core.util;

import android.view.ScaleGestureDetector;

/**
 * Listener for the scaling of the image on touch.
 *
 */
final class ImageScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
	/** refered TouchImageView. */
	final TouchImageView iv;
	
	/**
	 * Constructor. 
	 *
	 * @param iv the toucjImageView.
	 */
	ImageScaleListener(final TouchImageView iv) {
		this.iv = iv;
	}
	
	@Override
	public boolean onScaleBegin(final ScaleGestureDetector detector) {
		// mode 2 = zoom
		iv.mode = 2; return true;
	}
	
	@Override
	public boolean onScale(final ScaleGestureDetector detector) {
		float mScaleFactor = detector.getScaleFactor();
		float origScale = iv.saveScale; iv.saveScale *= mScaleFactor;
		
		// Clamping also rewrites the factor so the matrix moves only up to the limit, e.g.
		// saveScale 2.5, max 3, factor 1.4 gives 3.5, clamped to 3 with factor 3 / 2.5 = 1.2.
		if (iv.saveScale > iv.maxScale) {
			iv.saveScale = iv.maxScale; mScaleFactor = iv.maxScale / origScale;
		} else if (iv.saveScale < iv.minScale) {
			iv.saveScale = iv.minScale; mScaleFactor = iv.minScale / origScale;
		}
		
		// While either scaled side still fits inside the view, zoom about the view centre instead
		// of the fingers' focus point.
		if (iv.origWidth * iv.saveScale <= iv.viewWidth || iv.origHeight * iv.saveScale <= iv.viewHeight) {
			iv.matrix.postScale(mScaleFactor, mScaleFactor, iv.viewWidth / 2, iv.viewHeight / 2);
		} else {
			iv.matrix.postScale(mScaleFactor, mScaleFactor, detector.getFocusX(), detector.getFocusY());
		}
		
		iv.fixTrans();
		return true;
	}
}
