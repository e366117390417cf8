package com.tallania.youliao;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

class DetailChromeClient extends WebChromeClient
{
	final DetailActivity activity;

	DetailChromeClient(DetailActivity paramDetailActivity)
	{
		this.activity = paramDetailActivity;
	}

	@Override
	public void onProgressChanged(WebView paramWebView, int paramInt)
	{
		if (paramInt >= 40)
		{
			this.activity.loadingView.setVisibility(View.GONE);
			this.activity.contentLayout.setVisibility(View.VISIBLE);
		}
		super.onProgressChanged(paramWebView, paramInt);
	}
}
