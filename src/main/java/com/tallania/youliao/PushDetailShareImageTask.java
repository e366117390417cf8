/*
 * Downloads the image at the activity's imageUrl on a background thread into a folder named after
 * the app package under external storage, then hands the saved file's path to the activity's
 * shareImage on the main thread. doInBackground delegates to saveImage, and onPostExecute passes
 * its result on through shareFile. The params given to execute are never read, because the URL
 * always comes from activity.imageUrl. Any failure along the way ends in an empty path rather than
 * an exception.
 */
package com.tallania.youliao;

import android.os.AsyncTask;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads activity.imageUrl and then passes the saved file's path on for sharing.
 */
class PushDetailShareImageTask extends AsyncTask<String, Integer, String> {
	/**
	 * Supplies the URL and package name and receives the result; imageUrl is read when the
	 * download runs, not when the task is created.
	 */
	final PushDetailActivity activity;

	PushDetailShareImageTask(PushDetailActivity activity) {
		this.activity = activity;
	}

	protected String saveImage(String... cdnUrl) {
		// This value is returned when the download fails.
		String imagePath = "";
		try {
			String root = Environment.getExternalStorageDirectory().toString();
			File myDir = new File(root + "/" + activity.getPackageName());
			if (!myDir.exists()) {
				// If the folder cannot be created, opening the output stream below throws, and the
				// catch returns the empty path.
				myDir.mkdirs();
			}
			// The name uses the same last-12-characters rule as the save task, so both tasks write
			// to the same file for one URL.
			String imagename = activity.imageUrl.substring(
					activity.imageUrl.length() - 12,
					activity.imageUrl.length())
					+ ".jpg";
			// For a 30-character URL the name is characters 18 to 29 plus .jpg; a URL shorter than
			// 12 characters makes substring throw, which also returns the empty path.
			File f = new File(myDir, imagename);
			HttpURLConnection conn = (HttpURLConnection) new URL(
					activity.imageUrl).openConnection();
			conn.setRequestMethod("GET");
			// The 20-second limit covers connecting; getResponseCode below is what sends the
			// request and waits for the answer.
			conn.setConnectTimeout(20000);
			InputStream inStream = null;
			// A response other than 200 leaves inStream null, so the read throws and the empty
			// path is returned.
			if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
				inStream = conn.getInputStream();
			}
			byte[] buffer = new byte[1024 * 4];
			int len;
			// The file is created or truncated before any byte is read, so a failed read can leave
			// an empty or partial file even though the empty path is returned.
			FileOutputStream outStream = new FileOutputStream(f);
			try {
				while ((len = inStream.read(buffer)) != -1) {
					outStream.write(buffer, 0, len);
				}
			} finally {
				// Runs on both a finished copy and a read that throws.
				outStream.close();
			}
			// Reached only after the whole body has been copied.
			return f.getAbsolutePath();
		} catch (Exception e) {

		}
		return imagePath;
	}

	/**
	 * Runs on the main thread and receives the empty path when the download failed.
	 */
	protected void shareFile(String result) {
		activity.shareImage(result);
	}

	@Override
	protected String doInBackground(String... params) {
		return saveImage(params);
	}

	@Override
	protected void onPostExecute(String result) {
		shareFile(result);
	}

}
