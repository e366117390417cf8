/*
 * Web view client for DetailActivity4. It ends the activity's loading state when a page finishes
 * or fails, and on failure it shows the error view in place of the content. It sends the
 * activity's ad link to AdDetailActivity and counts every other link click.
 */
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

	DetailWebViewClient4(DetailActivity4 activity) {
		this.activity = activity;
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		Log.e("onPageFinished", "内部链接网页打开内部链接网页打开内部链接网页打开");
		// Measuring with UNSPECIFIED width and height lets the WebView take its full content size
		// before loading is ended.
		view.measure(
				View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
				View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
		// The chrome client also calls finishLoading at 40 percent progress, so it may already
		// have run by this point.
		this.activity.finishLoading();
		this.activity.loadingView.setVisibility(View.GONE);
		super.onPageFinished(view, url);
	}

	@Override
	public void onPageStarted(WebView view, String url,
			Bitmap favicon) {
		Log.e("onPageStarted", "内部链接网页打开内部链接网页打开内部链接网页打开");
		// As in DetailWebViewClient, the activity's newsUrl is passed up instead of the url that
		// started.
		super.onPageStarted(view, this.activity.newsUrl , favicon);
	}

	@Override
	public void onReceivedError(WebView view, int errorCode,
			String description, String failingUrl) {
		this.activity.finishLoading();
		this.activity.loadingView.setVisibility(View.GONE);
		this.activity.errorView.setVisibility(View.VISIBLE);
		this.activity.contentLayout.setVisibility(View.GONE);
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view,
			String url) {
		boolean bool;
		Log.e("urlurlurlurlurl", url
				+ "urlurlurlurlurlurlurlurlurlurlurlurlurlurlurlurlurl");
		if (url.equals(this.activity.adUrl)) {
			Intent intent = new Intent(
					this.activity.getApplicationContext(), AdDetailActivity.class);
			intent.putExtra("url", url);
			this.activity.startActivity(intent);
			// Unlike DetailWebViewClient, no slide transition is applied after starting the ad
			// screen.
			bool = true;
		} else {
			MobclickAgent.onEvent(this.activity, "news_look_count");
			bool = super.shouldOverrideUrlLoading(view, url);
		}
		return bool;
	}
}
