/*
 * Receives Baidu native ad results and adds each loaded ad to the application's shared ad set,
 * logging the error name on failure.
 */
package com.tallania.youliao;

import android.util.Log;

import com.baidu.mobad.feeds.BaiduNative;
import com.baidu.mobad.feeds.NativeErrorCode;
import com.baidu.mobad.feeds.NativeResponse;

import java.util.List;

class BaiduAdNetworkListener implements BaiduNative.BaiduNativeNetworkListener {
	final MyApplication application;

	BaiduAdNetworkListener(MyApplication application) {
		this.application = application;
	}

	@Override
	public void onNativeFail(NativeErrorCode errorCode) {
		Log.w("ListViewActivity", "onNativeFail reason:" + errorCode.name());
	}

	@Override
	public void onNativeLoad(List<NativeResponse> responses) {
		Log.e("TAG", "baidu" + responses);
		// A null or empty list adds nothing; otherwise setAds is called with the whole set after
		// every addition, so three ads mean three calls.
		if (responses != null && responses.size() > 0) {
			for (NativeResponse nrAd : responses) {

				application.adSet.add(nrAd);
				application.setAds(application.adSet);
			}
		}
	}

}
