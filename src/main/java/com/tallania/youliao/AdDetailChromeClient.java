/*
 * Logs each load progress report from the WebView, a value from 0 to 100, under the tag TAG, then
 * hands it to the base client.
 */
package com.tallania.youliao;

import android.util.Log;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

class AdDetailChromeClient extends WebChromeClient {

	private final AdDetailActivity activity;

	AdDetailChromeClient(AdDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onProgressChanged(WebView view, int newProgress) {
		Log.e("TAG", "网页加载进度：" + newProgress);
		super.onProgressChanged(view, newProgress);
	}

}
