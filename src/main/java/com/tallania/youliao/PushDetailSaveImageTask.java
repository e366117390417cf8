/*
 * Saves the activity's current image in the background and reports the saved path, or the error,
 * in a toast. doInBackground does the network and file work, and onPostExecute shows its text on
 * the UI thread.
 */
package com.tallania.youliao;

import android.os.AsyncTask;
import android.os.Environment;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads activity.imageUrl to external storage and reports the result in a toast.
 */
class PushDetailSaveImageTask extends AsyncTask<String, Integer, String> {
	/**
	 * The activity provides imageUrl, the package name for the folder, and the context for the
	 * toast.
	 */
	final PushDetailActivity activity;

	PushDetailSaveImageTask(PushDetailActivity activity) {
		this.activity = activity;
	}

	/**
	 * The cdnUrl arguments are not read; the URL comes from activity.imageUrl.
	 */
	protected String saveImage(String... cdnUrl) {
		try {
			String root = Environment.getExternalStorageDirectory().toString();
			// Files go into a folder named after the package, made on first use.
			File myDir = new File(root + "/" + activity.getPackageName());
			if (!myDir.exists()) {
				myDir.mkdirs();
			}
			// The name is the last 12 characters plus ".jpg": ".../photo_0001.png" gives
			// "photo_0001.png.jpg". A URL shorter than 12 characters throws, and the catch turns
			// that into the failure text.
			String imagename = activity.imageUrl.substring(
					activity.imageUrl.length() - 12,
					activity.imageUrl.length())
					+ ".jpg";
			File f = new File(myDir, imagename);
			HttpURLConnection conn = (HttpURLConnection) new URL(
					activity.imageUrl).openConnection();
			conn.setRequestMethod("GET");
			conn.setConnectTimeout(20000);
			InputStream inStream = null;
			// On any response other than 200, inStream stays null, the read below throws, and the
			// catch returns the failure text.
			if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
				inStream = conn.getInputStream();
			}
			byte[] buffer = new byte[1024 * 4];
			int len;
			// The file is opened before any bytes are read, and the finally closes it even when a
			// read throws.
			FileOutputStream outStream = new FileOutputStream(f);
			try {
				while ((len = inStream.read(buffer)) != -1) {
					outStream.write(buffer, 0, len);
				}
			} finally {
				outStream.close();
			}
			return "图片已保存至：" + f.getAbsolutePath();
		} catch (Exception e) {
			// Every error becomes the toast text instead of being thrown.
			return "保存失败！" + e.getLocalizedMessage();
		}
	}

	protected void showToast(String str) {
		// This is called from onPostExecute, so the toast is shown on the UI thread.
		Toast.makeText(activity, str, Toast.LENGTH_SHORT).show();
	}

	@Override
	protected String doInBackground(String... params) {
		// The params are passed along but never read.
		return saveImage(params);
	}

	@Override
	protected void onPostExecute(String result) {
		showToast(result);
	}

}
