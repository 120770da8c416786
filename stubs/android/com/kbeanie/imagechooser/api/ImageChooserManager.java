/*
 * Stand-in written for this project from the app's calls. It replaces ImageChooserManager of the
 * kbeanie image chooser. choose() asks the platform to pick an image (ACTION_PICK, image/*) for a
 * result to the fragment, with the chooser type as request code; only picking is supported.
 * submit() takes that result: a file Uri (or a bare path) is used as it is, any other Uri is
 * copied to a new file in <external files or cache dir>/<folder>. The listener hears of the file
 * or of the failure before submit() returns.
 */
package com.kbeanie.imagechooser.api;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.Fragment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class ImageChooserManager {

	private final Fragment fragment;
	private final int type;
	private final String folder;
	private ImageChooserListener listener;

	public ImageChooserManager(Fragment fragment, int type, String folder) {
		this.fragment = fragment;
		this.type = type;
		this.folder = folder;
	}

	public void setImageChooserListener(ImageChooserListener listener) {
		this.listener = listener;
	}

	/** Starts the pick; a picked image has no path yet, so this returns null. */
	public String choose() throws Exception {
		if (type != ChooserType.REQUEST_PICK_PICTURE)
			throw new IllegalArgumentException("Only picking is supported, not chooser type " + type);
		Intent intent = new Intent(Intent.ACTION_PICK);
		intent.setType("image/*");
		fragment.startActivityForResult(intent, type);
		return null;
	}

	public void submit(int requestCode, Intent data) {
		try {
			Uri uri = data == null ? null : data.getData();
			if (uri == null)
				throw new IOException("No image was returned");
			String scheme = uri.getScheme();
			String path = scheme == null || scheme.equals("file") ? uri.getPath() : copy(uri);
			if (listener != null)
				listener.onImageChosen(new ChosenImage(path));
		} catch (Exception e) {
			if (listener != null)
				listener.onError(e.toString());
		}
	}

	private String copy(Uri uri) throws IOException {
		Context context = fragment.getActivity();
		if (context == null)
			throw new IOException("The fragment is not attached");
		File base = context.getExternalFilesDir(null);
		File dir = new File(base != null ? base : context.getCacheDir(), folder);
		if (!dir.isDirectory() && !dir.mkdirs())
			throw new IOException("Cannot create " + dir);
		File file = new File(dir, "image-" + System.currentTimeMillis() + ".jpg");
		ContentResolver resolver = context.getContentResolver();
		InputStream in = resolver.openInputStream(uri);
		if (in == null)
			throw new IOException("Cannot read " + uri);
		try (InputStream input = in; OutputStream out = new FileOutputStream(file)) {
			byte[] buffer = new byte[8192];
			for (int n; (n = input.read(buffer)) > 0; )
				out.write(buffer, 0, n);
		}
		return file.getAbsolutePath();
	}
}
