/*
 * Stand-in written for this project from the app's calls. It replaces ChooserType of the kbeanie
 * image chooser: the request codes of its two ways to get an image.
 */
package com.kbeanie.imagechooser.api;

public final class ChooserType {

	public static final int REQUEST_PICK_PICTURE = 291;
	public static final int REQUEST_CAPTURE_PICTURE = 294;
}
