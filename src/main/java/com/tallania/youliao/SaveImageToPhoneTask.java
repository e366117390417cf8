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

	SaveImageToPhoneTask(DetailActivity4 paramDetailActivity4) {
		this.activity = paramDetailActivity4;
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
					+ this.activity.imageUrl.substring(
							-12 + this.activity.imageUrl.length(),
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
			String str2 = "图片已保存至：" + localFile2.getAbsolutePath();
			return str2;
		} catch (Exception localException) {
			String str3 = "保存失败！" + localException.getLocalizedMessage();
			return str3;
		}
	}

	protected void showToast(String paramString) {
		Toast.makeText(this.activity, paramString, Toast.LENGTH_SHORT).show();
	}

	@Override
	protected String doInBackground(String[] paramVarArgs) {
		return saveImage(paramVarArgs);
	}

	@Override
	protected void onPostExecute(String paramString) {
		showToast(paramString);
	}
}
