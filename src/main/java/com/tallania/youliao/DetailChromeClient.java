/*
 * Reveals the detail content and hides the loading view once the WebView reports 40 percent
 * progress, without waiting for the full page.
 */
package com.tallania.youliao;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

class DetailChromeClient extends WebChromeClient
{
	final DetailActivity activity;

	DetailChromeClient(DetailActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onProgressChanged(WebView view, int newProgress)
	{
		if (newProgress >= 40)
		{
			this.activity.loadingView.setVisibility(View.GONE);
			this.activity.contentLayout.setVisibility(View.VISIBLE);
		}
		super.onProgressChanged(view, newProgress);
	}
}
