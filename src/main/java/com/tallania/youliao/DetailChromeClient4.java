/*
 * Chrome client for the DetailActivity4 WebView. It asks the user before a page may read location,
 * and it swaps the loading view for the content once progress reaches 40 percent.
 */
package com.tallania.youliao;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.util.Log;
import android.view.View;
import android.webkit.GeolocationPermissions;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

class DetailChromeClient4 extends WebChromeClient
{
	final DetailActivity4 activity;

	DetailChromeClient4(DetailActivity4 activity)
	{
		this.activity = activity;
	}

	@Override
	public void onGeolocationPermissionsShowPrompt(final String origin, final GeolocationPermissions.Callback callback)
	{
		// The user answers for each origin; nothing is remembered.
		DialogInterface.OnClickListener answer = new DialogInterface.OnClickListener()
		{
			@Override
			public void onClick(DialogInterface dialog, int which)
			{
				// Both buttons share this listener, and only BUTTON_POSITIVE grants access, so
				// "拒绝" denies.
				callback.invoke(origin, which == DialogInterface.BUTTON_POSITIVE, false);
			}
		};
		// setCancelable(false) means the dialog cannot be dismissed without pressing one of its
		// two buttons.
		new AlertDialog.Builder(this.activity).setMessage("是否允许 " + origin + " 获取您的位置信息？").setCancelable(false)
				.setPositiveButton("允许", answer).setNegativeButton("拒绝", answer).show();
		super.onGeolocationPermissionsShowPrompt(origin, callback);
	}

	@Override
	public void onProgressChanged(WebView view, int newProgress)
	{
		Log.e("TAG", "网页加载进度：" + newProgress);
		if (newProgress >= 40)
		{
			this.activity.contentLayout.setVisibility(View.VISIBLE);
			// This runs on every progress update at or above 40, so finishLoading can be called
			// several times for one page.
			this.activity.finishLoading();
			this.activity.loadingView.setVisibility(View.GONE);
		}
		super.onProgressChanged(view, newProgress);
	}
}
