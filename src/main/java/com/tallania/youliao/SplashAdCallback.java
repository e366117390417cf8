/*
 * Routes splash ad events for SplashActivity. A click or a load failure goes to the main screen
 * through jumpToMain, and a dismissal goes through jumpToMainOnRestart. A shown ad only logs and
 * reports an event. Every case except dismissal sends an analytics event.
 */
package com.tallania.youliao;

import android.util.Log;

import com.baidu.mobads.SplashAdListener;
import com.umeng.analytics.MobclickAgent;

class SplashAdCallback implements SplashAdListener {

	private final SplashActivity activity;

	SplashAdCallback(SplashActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onAdClick() {
		Log.i("RSplashActivity", "onAdClick");
		MobclickAgent.onEvent(activity.getApplicationContext(), "splash_ad");
		activity.jumpToMain();
	}

	@Override
	public void onAdDismissed() {
		Log.i("RSplashActivity", "onAdDismissed");
		activity.jumpToMainOnRestart();
	}

	@Override
	public void onAdFailed(String reason) {
		Log.i("RSplashActivity", "onAdFailed");
		MobclickAgent.onEvent(activity.getApplicationContext(), "splash_error");
		activity.jumpToMain();
	}

	@Override
	public void onAdPresent() {
		Log.i("RSplashActivity", "onAdPresent");
		MobclickAgent.onEvent(activity.getApplicationContext(), "splash_show");
	}

}
