/*
 * Stand-in written for this project from the app's calls. It replaces ImageChooserListener of the
 * kbeanie image chooser.
 */
package com.kbeanie.imagechooser.api;

public interface ImageChooserListener {

	void onImageChosen(ChosenImage image);

	void onError(String reason);
}
