/*
 * IntentService runs onHandleIntent on a worker thread, one intent at a time, so queued downloads
 * run in order and the blocking stream copy is allowed here.
 */
package com.tallania.service;

import android.app.IntentService;
import android.content.Intent;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

/**
 * Downloads extra "url" into the app's download folder, as a file named by extra "name".
 */
public class DownloadFileService extends IntentService {
	public DownloadFileService() {
		super("DownloadFileService");
	}

	@Override
	protected void onHandleIntent(Intent intent) {
		String url = intent.getStringExtra("url");
		String name = intent.getStringExtra("name");
		File file = new File(getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), name);
		try {
			InputStream in = new URL(url).openStream();
			// An existing file with the same name is overwritten.
			OutputStream out = new FileOutputStream(file);
			byte[] buffer = new byte[4096];
			int len;
			while ((len = in.read(buffer)) != -1) {
				out.write(buffer, 0, len);
			}
			out.close();
			in.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
