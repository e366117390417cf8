/*
 * Downloads the activity's imageUrl to external storage off the main thread, then hands the saved
 * file's path back to the activity for sharing. doInBackground writes the file and returns its
 * path, and onPostExecute passes that path to DetailActivity.shareImage on the UI thread.
 */
package com.tallania.youliao;

import android.os.AsyncTask;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

class DetailShareImageTask extends AsyncTask<String, Void, String> {
	final DetailActivity activity;

	DetailShareImageTask(DetailActivity activity) {
		this.activity = activity;
	}

	/**
	 * params is never read; the URL always comes from activity.imageUrl.
	 */
	protected String saveImage(String[] params) {
		try {
			String root = Environment.getExternalStorageDirectory().toString();
			File myDir = new File(root + "/"
					+ this.activity.getPackageName());
			if (!myDir.exists())
				myDir.mkdirs();
			// The file is named after the last 12 characters of the URL plus ".jpg". A URL shorter
			// than 12 characters makes substring throw, and the catch returns "".
			File f = new File(root + "/"
					+ this.activity.getPackageName() + "/"
					+ this.activity.imageUrl.substring(this.activity.imageUrl.length() - 12,
							this.activity.imageUrl.length()) + ".jpg");
			HttpURLConnection conn = (HttpURLConnection) new URL(
					this.activity.imageUrl).openConnection();
			conn.setRequestMethod("GET");
			conn.setConnectTimeout(20000);
			InputStream inStream = null;
			// On any response other than 200, inStream stays null, the first read throws, and the
			// method returns "".
			if (conn.getResponseCode() == HttpURLConnection.HTTP_OK)
				inStream = conn.getInputStream();
			byte[] buffer = new byte[4096];
			FileOutputStream outStream = new FileOutputStream(
					f);
			try {
				while (true) {
					int len = inStream.read(buffer);
					if (len == -1)
						break;
					outStream.write(buffer, 0, len);
				}
			} finally {
				outStream.close();
			}
			return f.getAbsolutePath();
		} catch (Exception e) {

		}
		return "";
	}

	protected void shareImage(String path) {
		this.activity.shareImage(path);
	}

	@Override
	protected String doInBackground(String[] params) {
		return saveImage(params);
	}

	@Override
	protected void onPostExecute(String path) {
		// The path reaches shareImage even when the download failed and it is "".
		shareImage(path);
	}
}
