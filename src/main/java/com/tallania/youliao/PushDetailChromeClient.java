/*
 * WebChromeClient for PushDetailActivity's WebView. It asks the user in a dialog whether a page
 * may use location, and once the page is 40 percent loaded it shows the web view in place of the
 * list. It reaches into the activity's webView and listView fields and its hideList method.
 */
package com.tallania.youliao;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.util.Log;
import android.view.View;
import android.webkit.GeolocationPermissions;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * Handles location prompts and load progress for the detail web page.
 */
class PushDetailChromeClient extends WebChromeClient{
	/**
	 * The location dialog uses this activity as its host, and the progress handler switches its
	 * views.
	 */
	final PushDetailActivity activity;

	PushDetailChromeClient(PushDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onGeolocationPermissionsShowPrompt(String origin,
			GeolocationPermissions.Callback callback) {
		// Final copies so the button listeners below can use them.
		final String requestOrigin = origin;
		final GeolocationPermissions.Callback permissionCallback = callback;
		// The dialog can't be cancelled, so exactly one of the two buttons always answers the
		// callback.
		new AlertDialog.Builder(activity)
				.setMessage("是否允许 " + requestOrigin + " 获取您的位置信息？")
				.setCancelable(false)
				.setPositiveButton("允许", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// The third argument, false, keeps the choice from being remembered, so
						// the origin is asked again next time.
						permissionCallback.invoke(requestOrigin, true, false);
						dialog.dismiss();
					}
				})
				.setNegativeButton("拒绝", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// A denial is also not remembered, so the origin is asked again next time.
						permissionCallback.invoke(requestOrigin, false, false);
						dialog.dismiss();
					}
				}).show();
		// Runs right after the dialog is shown, before the user answers.
		super.onGeolocationPermissionsShowPrompt(origin, callback);
	}

	@Override
	public void onProgressChanged(WebView view, int newProgress) {

		// Every progress step is logged.
		Log.e("TAG", "网页加载进度：" + newProgress);

		// The page is shown once it is 40 percent loaded; at progress 10, 40 and 100 it appears at
		// 40, and later calls repeat the same steps.
		if (newProgress >= 40) {
			// The web view is made visible before the list is hidden, so some view stays on
			// screen.
			activity.webView.setVisibility(View.VISIBLE);
			activity.hideList();
			activity.listView.setVisibility(View.GONE);

		}
		super.onProgressChanged(view, newProgress);
	}
}
