package com.tallania.youliao;

import android.app.DownloadManager;
import android.net.Uri;
import android.util.Log;
import android.webkit.DownloadListener;
import android.webkit.URLUtil;

import com.umeng.analytics.MobclickAgent;

import java.io.File;

class AdDownloadListener implements DownloadListener
{
	final AdDetailActivity activity;

	AdDownloadListener(AdDetailActivity paramAdDetailActivity)
	{
		this.activity = paramAdDetailActivity;
	}

	@Override
	public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength)
	{
		MobclickAgent.onEvent(this.activity.getApplicationContext(), "webview_ad");
		Log.e("TAG", url);
		DownloadManager localDownloadManager = (DownloadManager)this.activity.getSystemService("download");
		DownloadManager.Request localRequest = new DownloadManager.Request(Uri.parse(url));
		// the file name sits between "fsname=" and the last '&'; a link without them leaves it empty,
		// and fileNameOf then guesses one from the link
		int start = url.lastIndexOf("fsname") + 7, end = url.lastIndexOf("&");
		String str = start > 6 && end >= start ? url.substring(start, end) : "";
		String name = fileNameOf(str, url, contentDisposition, mimetype);
		localRequest.setDestinationInExternalPublicDir(this.activity.getPackageName(), name);
		localRequest.setTitle(name);
		localRequest.setDescription("下载进度");
		localRequest.setNotificationVisibility(1);
		localRequest.setAllowedNetworkTypes(2);
		localDownloadManager.enqueue(localRequest);
	}

	private static String fileNameOf(String name, String url, String contentDisposition, String mimetype)
	{
		String base = new File(name).getName();
		if (base.isEmpty() || base.equals(".") || base.equals(".."))
			return URLUtil.guessFileName(url, contentDisposition, mimetype);
		return base;
	}
}
