/*
 * Reacts to the detail web view's load events by switching which of the activity's views are
 * visible, and routes link taps. The ad link opens AdDetailActivity; every other link is counted
 * with MobclickAgent and left to the default handling. All the state it touches (listView,
 * loadMoreLayout, webView, detailUrl and adUrl) belongs to the activity passed in.
 */
package com.tallania.youliao;

import android.content.Intent;
import android.graphics.Bitmap;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.umeng.analytics.MobclickAgent;

/**
 * Controls page loading and link clicks in the detail web view.
 */
class PushDetailWebViewClient extends WebViewClient {

	/**
	 * Its fields are read on every callback, so they must be set before the web view starts
	 * loading.
	 */
	final PushDetailActivity activity;

	PushDetailWebViewClient(PushDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		Log.e("onPageFinished",
				"内部链接网页打开内部链接网页打开内部链接网页打开");

		// Measures the web view with no size limit once the page has finished loading.
		view.measure(
				View.MeasureSpec.makeMeasureSpec(0,
						View.MeasureSpec.UNSPECIFIED),
				View.MeasureSpec.makeMeasureSpec(0,
						View.MeasureSpec.UNSPECIFIED));
		// Leaves the list hidden; unlike onReceivedError, this path does not change the visibility
		// of webView or loadMoreLayout.
		activity.hideList();
		activity.listView.setVisibility(View.GONE);

		super.onPageFinished(view, url);

	}

	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon) {
		Log.e("onPageStarted",
				"内部链接网页打开内部链接网页打开内部链接网页打开");
		// super receives activity.detailUrl rather than the url argument.
		super.onPageStarted(view, activity.detailUrl, favicon);

	}

	@Override
	public void onReceivedError(WebView view, int errorCode,
			String description, String failingUrl) {
		// On a load error the web view is hidden and loadMoreLayout is shown in its place.
		activity.hideList();
		activity.listView.setVisibility(View.GONE);
		activity.loadMoreLayout.setVisibility(View.VISIBLE);
		activity.webView.setVisibility(View.GONE);
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		Log.e("urlurlurlurlurl",
				url
						+ "urlurlurlurlurlurlurlurlurlurlurlurlurlurlurlurlurl");
		// Only an exact match with adUrl opens the ad screen.
		if (url.equals(activity.adUrl)) {
			// The clicked URL goes to the ad screen under the "url" extra, and no count event is
			// sent for ad clicks.
			Intent intent = new Intent(activity.getApplicationContext(),
					AdDetailActivity.class);
			intent.putExtra("url", url);
			activity.startActivity(intent);
		} else {
			MobclickAgent.onEvent(activity, "news_look_count");
			// Other links are counted as views, and super decides how they load.
			return super.shouldOverrideUrlLoading(view, url);
		}

		// Returning true means the web view does not load the ad link itself.
		return true;
	}
}
