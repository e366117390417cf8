/*
 * Downloads the activity's imageUrl on a background thread into a folder named after the package
 * on external storage. It then shows the result as a short toast on the main thread. saveImage
 * never throws: every failure becomes "保存失败！" followed by the exception text.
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

class SaveImageToPhoneTask extends AsyncTask<String, Void, String> {
	final DetailActivity4 activity;

	SaveImageToPhoneTask(DetailActivity4 activity) {
		this.activity = activity;
	}

	protected String saveImage(String[] params) {
		try {
			String root = Environment.getExternalStorageDirectory().toString();
			File myDir = new File(root + "/"
					+ this.activity.getPackageName());
			if (!myDir.exists())
				myDir.mkdirs();
			// The file is named after the last 12 characters of imageUrl plus ".jpg". A URL
			// shorter than 12 characters makes substring throw, and the task reports failure.
			File f = new File(root + "/"
					+ this.activity.getPackageName() + "/"
					+ this.activity.imageUrl.substring(
							this.activity.imageUrl.length() - 12,
							this.activity.imageUrl.length()) + ".jpg");
			HttpURLConnection conn = (HttpURLConnection) new URL(
					this.activity.imageUrl).openConnection();
			conn.setRequestMethod("GET");
			conn.setConnectTimeout(20000);
			InputStream inStream = null;
			// Any status other than 200 leaves inStream null, so the first read throws and the
			// catch returns the failure message.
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
				// The file is closed in finally even if reading stops partway, which can leave a
				// partly written file behind.
				outStream.close();
			}
			return "图片已保存至：" + f.getAbsolutePath();
		} catch (Exception e) {
			return "保存失败！" + e.getLocalizedMessage();
		}
	}

	protected void showToast(String message) {
		Toast.makeText(this.activity, message, Toast.LENGTH_SHORT).show();
	}

	@Override
	protected String doInBackground(String[] params) {
		return saveImage(params);
	}

	@Override
	protected void onPostExecute(String message) {
		showToast(message);
	}
}
