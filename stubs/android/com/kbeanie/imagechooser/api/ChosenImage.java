/*
 * Stand-in written for this project from the app's calls. It replaces ChosenImage of the kbeanie
 * image chooser: the chosen image's file. The stand-in makes no thumbnails, so the thumbnail is
 * the file itself.
 */
package com.kbeanie.imagechooser.api;

public final class ChosenImage {

	private final String filePath;

	ChosenImage(String filePath) {
		this.filePath = filePath;
	}

	public String getFileThumbnail() {
		return filePath;
	}
}
