package com.tallania.youliao;

import android.os.AsyncTask;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

class SaveImageTask extends AsyncTask<String, Void, String> {
	final DetailActivity activity;

	SaveImageTask(DetailActivity paramDetailActivity) {
		this.activity = paramDetailActivity;
	}

	protected String saveImage(String[] paramArrayOfString) {
		try {
			String str1 = Environment.getExternalStorageDirectory().toString();
			File localFile1 = new File(str1 + "/"
					+ this.activity.getPackageName());
			if (!localFile1.exists())
				localFile1.mkdirs();
			File localFile2 = new File(str1 + "/"
					+ this.activity.getPackageName() + "/"
					+ this.activity.imageUrl.substring(-12 + this.activity.imageUrl.length(),
							this.activity.imageUrl.length()) + ".jpg");
			URL localURL = new URL(this.activity.imageUrl);
			HttpURLConnection localHttpURLConnection = (HttpURLConnection) localURL
					.openConnection();
			localHttpURLConnection.setRequestMethod("GET");
			localHttpURLConnection.setConnectTimeout(20000);
			InputStream localInputStream = null;
			if (localHttpURLConnection.getResponseCode() == 200)
				localInputStream = localHttpURLConnection.getInputStream();
			byte[] arrayOfByte = new byte[4096];
			FileOutputStream localFileOutputStream = new FileOutputStream(
					localFile2);
			try {
				while (true) {
					int i = localInputStream.read(arrayOfByte);
					if (i == -1)
						break;
					localFileOutputStream.write(arrayOfByte, 0, i);
				}
			} finally {
				localFileOutputStream.close();
			}
			String str2 = localFile2.getAbsolutePath();
			return str2;
		} catch (Exception localException) {

		}
		return "";
	}

	protected void showMessage(String paramString) {
		this.activity.shareImage(paramString);
	}

	@Override
	protected String doInBackground(String[] paramVarArgs) {
		return saveImage(paramVarArgs);
	}

	@Override
	protected void onPostExecute(String paramString) {
		showMessage(paramString);
	}
}
