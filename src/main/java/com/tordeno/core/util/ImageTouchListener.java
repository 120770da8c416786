package com.tordeno.core.util;

import android.graphics.PointF;
import android.view.MotionEvent;
import android.view.View;

/**
 * Listener for scroll/translation of the image on down touch or drage.
 *
 */
final class ImageTouchListener implements View.OnTouchListener {
	/** refered TouchImageView. */
	final TouchImageView iv;
	
	/**
	 * Construct a new ImageTouchListener for the specified TouchImageView.
	 *
	 * @param iv the refered touch image view
	 */
	ImageTouchListener(final TouchImageView iv) {
		this.iv = iv;
	}
	
	@Override
	public boolean onTouch(final View v, final MotionEvent event) {
		// The scale detector sees every event first, so a pinch switches mode to 2 before moves
		// are handled.
		iv.scaleDetector.onTouchEvent(event); PointF point = new PointF(event.getX(), event.getY());
		
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// store the point where the touch began; mode 1 = drag
			iv.last.set(point); iv.start.set(iv.last); iv.mode = 1;
			break;
			
		case MotionEvent.ACTION_UP:
			iv.mode = 0;
			// A lift within 3 px of the down point on both axes counts as a tap. For example, down
			// at (100,100) and up at (102,101) gives a click.
			int xDiffAjuste = (int)Math.abs(point.x - iv.start.x);
			int yDiffAjuste = (int)Math.abs(point.y - iv.start.y);
			
			if (xDiffAjuste < 3 && yDiffAjuste < 3) {
				iv.performClick();
			}
			
			break;
			
		case MotionEvent.ACTION_POINTER_UP:
			// Lifting one finger of a pinch ends the gesture, so the remaining finger does not
			// drag until a new down.
			iv.mode = 0;
			break;
			
		case MotionEvent.ACTION_MOVE:{
			 // Moves are ignored while zooming (mode 2).
			 if (iv.mode == 1) {
                float deltaX = point.x - iv.last.x;
                float deltaY = point.y - iv.last.y;
                float fixTransX = TouchImageView.getFixDragTrans(deltaX, iv.viewWidth, iv.origWidth * iv.saveScale);
                float fixTransY = TouchImageView.getFixDragTrans(deltaY, iv.viewHeight, iv.origHeight * iv.saveScale);
                iv.matrix.postTranslate(fixTransX, fixTransY);
                iv.fixTrans();
                // last advances after every move, so each delta is measured from the previous
                // event, not from the start.
                iv.last.set(point.x, point.y);
            }
			break;
		}			
        }
		
		iv.setImageMatrix(iv.matrix);
		// redraw the view
		iv.invalidate();
		// Returning true keeps the view receiving the rest of the gesture.
		return true;
	}
}
