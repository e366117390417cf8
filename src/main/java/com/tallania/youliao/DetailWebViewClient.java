package com.tallania.youliao;

import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.umeng.analytics.MobclickAgent;

class DetailWebViewClient extends WebViewClient {
	final DetailActivity activity;

	DetailWebViewClient(DetailActivity paramDetailActivity) {
		this.activity = paramDetailActivity;
	}

	@Override
	public void onPageFinished(WebView paramWebView, String paramString) {
		WebSettings localWebSettings1 = paramWebView.getSettings();
		localWebSettings1.setJavaScriptEnabled(true);
		WebSettings localWebSettings2 = paramWebView.getSettings();
		localWebSettings2.setBlockNetworkImage(false);
		super.onPageFinished(paramWebView, paramString);
	}

	@Override
	public void onPageStarted(WebView paramWebView, String paramString,
			Bitmap paramBitmap) {
		WebSettings localWebSettings1 = paramWebView.getSettings();
		localWebSettings1.setJavaScriptEnabled(true);
		WebSettings localWebSettings2 = paramWebView.getSettings();
		localWebSettings2.setBlockNetworkImage(true);
		if ((paramString.equals(this.activity.newsUrl))
				&& (this.activity.skipHeader))
			this.activity.scrollView.smoothScrollTo(0,
					this.activity.headerLayout.getHeight());
		else
			this.activity.scrollView.smoothScrollTo(0, 0);
		super.onPageStarted(paramWebView, this.activity.newsUrl, paramBitmap);
	}

	@Override
	public void onReceivedError(WebView paramWebView, int paramInt,
			String paramString1, String paramString2) {
		this.activity.loadingView.setVisibility(View.GONE);
		this.activity.errorView.setVisibility(View.VISIBLE);
		this.activity.commentLayout.setVisibility(View.GONE);
		this.activity.bottomLayout.setVisibility(View.GONE);
		this.activity.headerLayout.setVisibility(View.GONE);
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView paramWebView,
			String paramString) {
		boolean bool;
		if (paramString.equals(this.activity.adUrl)) {
			Intent localIntent = new Intent(this.activity.getApplicationContext(),
					AdDetailActivity.class);
			localIntent.putExtra("url", paramString);
			this.activity.startActivity(localIntent);
			this.activity.overridePendingTransition(R.anim.slide_in_right,
					R.anim.slide_out_left);
			bool = true;
		} else {
			MobclickAgent.onEvent(this.activity, "news_look_count");
			bool = super.shouldOverrideUrlLoading(paramWebView, paramString);
		}
		return bool;
	}
}
