/*
 * Sends a GET, reads the body line by line as UTF-8 and always disconnects afterwards.
 */
package com.tordeno.core.util;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Plain HTTP GET of a full URL.
 */
public final class HttpDownloader {

	/**
	 * Returns the response body as text, or null when the request fails.
	 */
	public static String download(final String url) {
		String result = null;
		HttpURLConnection connection = null;
		try {
			connection = (HttpURLConnection) new URL(url).openConnection();
			connection.setRequestMethod("GET");
			// An error status makes getInputStream throw, so such responses also give null.
			BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream(), "utf-8"));
			StringBuilder body = new StringBuilder();
			String line;
			while ((line = reader.readLine()) != null) {
				// Every line gets '\n', so "\r\n" endings become "\n" and a body without a final
				// newline gains one.
				body.append(line).append('\n');
			}
			reader.close();
			result = body.toString();
		} catch (Exception e) {
			TordenoUtils.logException(LogLevel.ERROR, TordenoUtils.logTag, e.getMessage(), e);
		} finally {
			if (connection != null) {
				connection.disconnect();
			}
		}
		return result;
	}
}
