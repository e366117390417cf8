/*
 * Controls how the activity's WebView loads a page. Network images are blocked while the page
 * loads and unblocked when it finishes, and JavaScript is switched on at both points.
 */
package com.tallania.youliao;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class AdDetailWebViewClient extends WebViewClient {

	private final AdDetailActivity activity;

	AdDetailWebViewClient(AdDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		view.getSettings().setJavaScriptEnabled(true);
		// Switching the block from true to false makes the WebView fetch the network images of the
		// page it already shows.
		activity.webSettings.setBlockNetworkImage(false);
		super.onPageFinished(view, url);
	}

	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon) {

		view.getSettings().setJavaScriptEnabled(true);
		activity.webSettings.setBlockNetworkImage(true);
		super.onPageStarted(view, url, favicon);
	}

	@Override
	public void onReceivedError(WebView view, int errorCode,
			String description, String failingUrl) {

	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		// Defers to the base client, so the WebView itself loads the URL.
		return super.shouldOverrideUrlLoading(view, url);
	}

}
