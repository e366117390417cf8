package com.tallania.youliao;

import android.content.Intent;
import android.graphics.Bitmap;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.umeng.analytics.MobclickAgent;

class DetailWebViewClient4 extends WebViewClient {
	final DetailActivity4 activity;

	DetailWebViewClient4(DetailActivity4 paramDetailActivity4) {
		this.activity = paramDetailActivity4;
	}

	@Override
	public void onPageFinished(WebView paramWebView, String paramString) {
		Log.e("onPageFinished", "内部链接网页打开内部链接网页打开内部链接网页打开");
		paramWebView.measure(
				View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
				View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
		this.activity.finishLoading();
		this.activity.loadingView.setVisibility(View.GONE);
		super.onPageFinished(paramWebView, paramString);
	}

	@Override
	public void onPageStarted(WebView paramWebView, String paramString,
			Bitmap paramBitmap) {
		Log.e("onPageStarted", "内部链接网页打开内部链接网页打开内部链接网页打开");
		super.onPageStarted(paramWebView, this.activity.newsUrl , paramBitmap);
	}

	@Override
	public void onReceivedError(WebView paramWebView, int paramInt,
			String paramString1, String paramString2) {
		this.activity.finishLoading();
		this.activity.loadingView.setVisibility(View.GONE);
		this.activity.errorView.setVisibility(View.VISIBLE);
		this.activity.contentLayout.setVisibility(View.GONE);
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView paramWebView,
			String paramString) {
		boolean bool;
		Log.e("urlurlurlurlurl", paramString
				+ "urlurlurlurlurlurlurlurlurlurlurlurlurlurlurlurlurl");
		if (paramString.equals(this.activity.adUrl)) {
			Intent localIntent = new Intent(
					this.activity.getApplicationContext(), AdDetailActivity.class);
			localIntent.putExtra("url", paramString);
			this.activity.startActivity(localIntent);
			bool = true;
		} else {
			MobclickAgent.onEvent(this.activity, "news_look_count");
			bool = super.shouldOverrideUrlLoading(paramWebView, paramString);
		}
		return bool;
	}
}
