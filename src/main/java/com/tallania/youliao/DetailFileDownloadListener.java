/*
 * Starts a background download for a file link in the detail page's WebView and tells the user
 * with a toast. The analytics event fires first, then the URL is kept on the activity, a file name
 * is picked, and both go to DownloadFileService in an Intent.
 */
package com.tallania.youliao;

import android.content.Intent;
import android.util.Log;
import android.webkit.DownloadListener;
import android.webkit.URLUtil;
import android.widget.Toast;

import com.tallania.service.DownloadFileService;
import com.umeng.analytics.MobclickAgent;

/**
 * Hands WebView downloads to DownloadFileService and records an analytics event.
 */
class DetailFileDownloadListener implements DownloadListener {

	/**
	 * The activity provides the application context, receives the URL in its downloadUrl field,
	 * and starts the service.
	 */
	private final DetailActivity activity;

	DetailFileDownloadListener(DetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onDownloadStart(String url, String userAgent,
			String contentDisposition, String mimetype, long contentLength) {
		// The event is logged for every download, before the URL is examined.
		MobclickAgent.onEvent(activity.getApplicationContext(), "webview_ad");
		// The +7 skips "fsname=": for "...fsname=a.apk&x=1" the name is "a.apk". A URL lacking
		// either marker gets a name guessed from the link.
		activity.downloadUrl = url;
		// file name is taken from the text after "fsname=" up to the last '&'
		int start = activity.downloadUrl.lastIndexOf("fsname") + 7;
		// If the last '&' comes before "fsname", end is less than start, so the name is guessed
		// from the link.
		int end = activity.downloadUrl.lastIndexOf("&");
		String name = start > 6 && end >= start ? activity.downloadUrl.substring(start, end)
				: URLUtil.guessFileName(url, contentDisposition, mimetype);
		Log.e("TAG", activity.downloadUrl);

		// The service reads the "url" and "name" extras.
		Intent startDownload = new Intent(activity.getApplicationContext(),
				DownloadFileService.class);
		startDownload.putExtra("url", activity.downloadUrl);
		startDownload.putExtra("name", name);
		activity.startService(startDownload);

		Toast.makeText(activity.getApplicationContext(), "开始下载",
				Toast.LENGTH_SHORT).show();

	}
}
