package com.tallania.youliao;

import android.content.Intent;
import android.net.Uri;
import android.webkit.DownloadListener;

import com.umeng.analytics.MobclickAgent;

class DetailDownloadListener implements DownloadListener
{
	final DetailActivity4 activity;

	DetailDownloadListener(DetailActivity4 paramDetailActivity4)
	{
		this.activity = paramDetailActivity4;
	}

	@Override
	public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength)
	{
		MobclickAgent.onEvent(this.activity.getApplicationContext(), "webview_ad");
		Uri localUri = Uri.parse(url);
		Intent localIntent = new Intent("android.intent.action.VIEW", localUri);
		this.activity.startActivity(localIntent);
	}
}
