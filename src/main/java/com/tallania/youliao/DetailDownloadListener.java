/*
 * Hands any download link from the detail WebView to an outside app through an ACTION_VIEW intent
 * instead of downloading it. It first logs the same analytics event as the ad page's downloader.
 */
package com.tallania.youliao;

import android.content.Intent;
import android.net.Uri;
import android.webkit.DownloadListener;

import com.umeng.analytics.MobclickAgent;

class DetailDownloadListener implements DownloadListener
{
	final DetailActivity4 activity;

	DetailDownloadListener(DetailActivity4 activity)
	{
		this.activity = activity;
	}

	@Override
	public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength)
	{
		MobclickAgent.onEvent(this.activity.getApplicationContext(), "webview_ad");
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
		this.activity.startActivity(intent);
	}
}
