/*
 * Fetches the current city's map zip in an AsyncTask started from onCreateView, streaming it to
 * offline_map.zip in the files dir while publishing percentages. The zip is then unpacked with
 * TordenoUtils.unzip and deleted in every case. On the UI thread a non-null unpacked path is saved
 * through SharedPrefController and a toast reports the outcome. The Cancel button sets
 * Applic.importCancelled, cancels the task and closes the dialog.
 */
package com.tordeno.core.util;

import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.tordeno.Applic;
import com.tordeno.LayoutResources;
import com.tordeno.StringResourceIds;
import com.tordeno.ViewIds;
import com.tordeno.core.tasks.ServerApi;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads the offline map of the current city from the server (a zip holding the map file),
 * with its progress, and unpacks it into the app's files. The map file's path is then stored as
 * the map download dir and the download marked completed. Cancel stops it.
 */
public class DownloadFileFragmentDialog extends DialogFragment implements View.OnClickListener {

	private ProgressBar progressBar;
	private TextView progressText;
	private MapDownloadTask task;

	@Override
	public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
		getDialog().setTitle(StringResourceIds.dialog_title_download_maps);
		// The dialog cannot be dismissed by back press or outside touch; it closes through Cancel
		// or when the task finishes.
		setCancelable(false);
		final View view = inflater.inflate(LayoutResources.widget_download_file, container, false);
		progressBar = (ProgressBar) view.findViewById(ViewIds.widget_download_file_progress_bar);
		progressText = (TextView) view.findViewById(ViewIds.widget_download_file_text_progress);
		view.findViewById(ViewIds.widget_download_file_button_cancel).setOnClickListener(this);
		// Cleared before the task starts so a cancel from an earlier run does not carry over.
		Applic.importCancelled = false;
		task = new MapDownloadTask();
		task.execute(ServerApi.baseUrl + "/media/maps/" + Applic.getActualCityId() + ".zip");
		return view;
	}

	@Override
	public void onClick(final View v) {
		Applic.importCancelled = true;
		TordenoUtils.cancelTask(task);
		// Allowing state loss lets the dialog close even after the activity saved its state.
		dismissAllowingStateLoss();
	}

	private final class MapDownloadTask extends AsyncTask<String, Integer, String> {

		@Override
		protected String doInBackground(final String... urls) {
			final File dir = Applic.getInstance().getFilesDir();
			final File zip = new File(dir, "offline_map.zip");
			try {
				final HttpURLConnection connection = (HttpURLConnection) new URL(urls[0]).openConnection();
				try {
					// The length is -1 when the server sends none; no progress is published then.
					final int total = connection.getContentLength();
					final InputStream in = connection.getInputStream();
					try {
						final OutputStream out = new FileOutputStream(zip);
						try {
							final byte[] buffer = new byte[8192];
							long done = 0;
							int count;
							// The loop also stops once the task is cancelled, leaving a partial
							// zip that is not unpacked.
							while ((count = in.read(buffer)) != -1 && !isCancelled()) {
								out.write(buffer, 0, count);
								done += count;
								if (total > 0) {
									// Computed in long so done * 100 cannot overflow int; e.g.
									// 3,000,000 of 12,000,000 bytes gives 25.
									publishProgress((int) (done * 100 / total));
								}
							}
						} finally {
							out.close();
						}
					} finally {
						in.close();
					}
				} finally {
					connection.disconnect();
				}
				// The unzip result becomes the stored map path; null means cancelled or failed.
				return isCancelled() ? null : TordenoUtils.unzip(new FileInputStream(zip), dir.getAbsolutePath() + "/");
			} catch (final Exception e) {
				TordenoUtils.logException(LogLevel.ERROR, TordenoUtils.logTag, e.getMessage(), e);
				return null;
			} finally {
				// The downloaded zip is removed whether unpacking succeeded, failed or was
				// cancelled; the unpacked files stay.
				zip.delete();
			}
		}

		@Override
		protected void onProgressUpdate(final Integer... values) {
			progressBar.setProgress(values[0]);
			progressText.setText(values[0] + "%");
		}

		@Override
		protected void onPostExecute(final String mapFile) {
			if (mapFile != null) {
				SharedPrefController.setMapDownloadDir(mapFile);
				SharedPrefController.setDownloadMapCompleted(true);
			}
			// The fragment may be detached by now, in which case the toast is skipped.
			if (getActivity() != null) {
				Toast.makeText(getActivity(), mapFile != null ? StringResourceIds.download_completed : StringResourceIds.generic_error_download_file, Toast.LENGTH_LONG).show();
			}
			dismissAllowingStateLoss();
		}
	}
}
