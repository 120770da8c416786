package com.tordeno.core.util;

import android.app.Activity;
import android.graphics.Bitmap;

/**
 * Bitmap helpers for the header photos.
 */
public final class ImageUtils {

	/**
	 * Scales the bitmap to the screen width, keeping its aspect ratio. For example, a 200x100
	 * photo on a 480 px wide screen gives 480x240.
	 */
	public static Bitmap resizeBitmap(final Activity activity, final Bitmap bitmap) {
		int width = activity.getResources().getDisplayMetrics().widthPixels;
		int height = Math.max(1, Math.round(bitmap.getHeight() * (width / (float) bitmap.getWidth())));
		return Bitmap.createScaledBitmap(bitmap, width, height, true);
	}
}
