package com.tallania.youliao;

import android.util.Log;
import android.view.View;
import android.webkit.GeolocationPermissions;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

class DetailChromeClient4 extends WebChromeClient
{
	final DetailActivity4 activity;

	DetailChromeClient4(DetailActivity4 paramDetailActivity4)
	{
		this.activity = paramDetailActivity4;
	}

	@Override
	public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback)
	{
		callback.invoke(origin, true, false);
		super.onGeolocationPermissionsShowPrompt(origin, callback);
	}

	@Override
	public void onProgressChanged(WebView paramWebView, int paramInt)
	{
		Log.e("TAG", "网页加载进度：" + paramInt);
		if (paramInt >= 40)
		{
			this.activity.contentLayout.setVisibility(View.VISIBLE);
			this.activity.finishLoading();
			this.activity.loadingView.setVisibility(View.GONE);
		}
		super.onProgressChanged(paramWebView, paramInt);
	}
}
