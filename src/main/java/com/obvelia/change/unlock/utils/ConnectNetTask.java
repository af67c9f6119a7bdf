/*
 * Runs one HTTP GET off the main thread and hands back the whole answer body as a single string,
 * or null when the connection or the read fails; the type value only tags the log lines.
 */
package com.obvelia.change.unlock.utils;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

/** GETs a url in the background and reads the answer. type 1 is the usage log. */
public class ConnectNetTask extends AsyncTask<String, Void, String> {

	private final int type;

	private ConnectNetTask(int type) {
		this.type = type;
	}

	/** A new task each call, since an AsyncTask runs once. */
	public static ConnectNetTask getInstance(Context context, int type) {
		return new ConnectNetTask(type);
	}

	@Override
	protected String doInBackground(String... urls) {
		StringBuffer sb = new StringBuffer();
		try {
			HttpURLConnection conn = (HttpURLConnection) new URL(urls[0])
					.openConnection();
			BufferedReader br = new BufferedReader(new InputStreamReader(
					conn.getInputStream(), "UTF-8"));
			String line;
			// readLine drops the line breaks, so an answer of several lines comes back joined with
			// no separator between them.
			while ((line = br.readLine()) != null) {
				sb.append(line);
			}
			br.close();
			Log.d("ConnectNetTask", "type " + type + ": "
					+ conn.getResponseCode() + " " + sb);
		} catch (IOException e) {
			Log.e("ConnectNetTask", "type " + type + ": " + e.getMessage());
			// An error status of 400 or more makes getInputStream throw, so it also ends here with
			// null.
			return null;
		}
		return sb.toString();
	}
}
