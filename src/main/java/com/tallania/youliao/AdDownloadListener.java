/*
 * Turns a download that starts inside the ad page's WebView into a DownloadManager request.
 * onDownloadStart logs an analytics event and works out a file name from the link. It then
 * enqueues a Wi-Fi-only download into a public external folder named after the package. fileNameOf
 * cuts the candidate down to a bare name and falls back to a name guessed from the link, headers
 * and MIME type.
 */
package com.tallania.youliao;

import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;
import android.util.Log;
import android.webkit.DownloadListener;
import android.webkit.URLUtil;

import com.umeng.analytics.MobclickAgent;

import java.io.File;

class AdDownloadListener implements DownloadListener
{
	final AdDetailActivity activity;

	AdDownloadListener(AdDetailActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength)
	{
		MobclickAgent.onEvent(this.activity.getApplicationContext(), "webview_ad");
		Log.e("TAG", url);
		DownloadManager downloadManager = (DownloadManager)this.activity.getSystemService(Context.DOWNLOAD_SERVICE);
		DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
		// the file name sits between "fsname=" and the last '&'; a link without them leaves it empty,
		// and fileNameOf then guesses one from the link
		int start = url.lastIndexOf("fsname") + 7, end = url.lastIndexOf("&");
		// Example: for a link containing "?fsname=a.apk&x=1", start lands just after "fsname="
		// (the six letters plus '=' give the 7), end is the '&', and the result is "a.apk".
		// Without "fsname", lastIndexOf gives -1, so start is 6, which the start > 6 test rejects.
		String fsname = start > 6 && end >= start ? url.substring(start, end) : "";
		String name = fileNameOf(fsname, url, contentDisposition, mimetype);
		request.setDestinationInExternalPublicDir(this.activity.getPackageName(), name);
		request.setTitle(name);
		request.setDescription("下载进度");
		request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
		// Only Wi-Fi is allowed, so the request stays queued while the device is on mobile data.
		request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI);
		downloadManager.enqueue(request);
	}

	private static String fileNameOf(String name, String url, String contentDisposition, String mimetype)
	{
		// File.getName keeps only the text after the last separator, so a candidate like
		// "dir/x.apk" becomes "x.apk".
		String base = new File(name).getName();
		// Empty, "." and ".." cannot serve as file names, so they use URLUtil's guess instead.
		if (base.isEmpty() || base.equals(".") || base.equals(".."))
			return URLUtil.guessFileName(url, contentDisposition, mimetype);
		return base;
	}
}
