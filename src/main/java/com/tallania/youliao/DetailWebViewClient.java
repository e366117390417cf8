/*
 * Web view client for DetailActivity. It blocks network images while a page loads and unblocks
 * them when it finishes, and it scrolls the surrounding scroll view. It shows the error view on
 * failure, and it sends the activity's ad link to AdDetailActivity while counting other link
 * clicks.
 */
package com.tallania.youliao;

import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.umeng.analytics.MobclickAgent;

class DetailWebViewClient extends WebViewClient {
	final DetailActivity activity;

	DetailWebViewClient(DetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		// Clearing the block set in onPageStarted lets the page's network images load once the
		// page has finished.
		view.getSettings().setJavaScriptEnabled(true);
		view.getSettings().setBlockNetworkImage(false);
		super.onPageFinished(view, url);
	}

	@Override
	public void onPageStarted(WebView view, String url,
			Bitmap favicon) {
		view.getSettings().setJavaScriptEnabled(true);
		view.getSettings().setBlockNetworkImage(true);
		// When the news page itself starts and skipHeader is set, the view scrolls down by
		// headerLayout's height, past the header. Any other page scrolls to the top.
		if ((url.equals(this.activity.newsUrl))
				&& (this.activity.skipHeader))
			this.activity.scrollView.smoothScrollTo(0,
					this.activity.headerLayout.getHeight());
		else
			this.activity.scrollView.smoothScrollTo(0, 0);
		// The activity's newsUrl, not the url that just started, is passed to the superclass.
		super.onPageStarted(view, this.activity.newsUrl, favicon);
	}

	@Override
	public void onReceivedError(WebView view, int errorCode,
			String description, String failingUrl) {
		this.activity.loadingView.setVisibility(View.GONE);
		this.activity.errorView.setVisibility(View.VISIBLE);
		this.activity.commentLayout.setVisibility(View.GONE);
		this.activity.bottomLayout.setVisibility(View.GONE);
		// On error the header, comment area and bottom bar are hidden, and the error view takes
		// their place.
		this.activity.headerLayout.setVisibility(View.GONE);
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view,
			String url) {
		boolean bool;
		// Only an exact match with adUrl opens the ad screen and returns true, which stops the
		// WebView from loading it. Other links fall through to default handling.
		if (url.equals(this.activity.adUrl)) {
			Intent intent = new Intent(this.activity.getApplicationContext(),
					AdDetailActivity.class);
			intent.putExtra("url", url);
			this.activity.startActivity(intent);
			this.activity.overridePendingTransition(R.anim.slide_in_right,
					R.anim.slide_out_left);
			bool = true;
		} else {
			MobclickAgent.onEvent(this.activity, "news_look_count");
			bool = super.shouldOverrideUrlLoading(view, url);
		}
		return bool;
	}
}
