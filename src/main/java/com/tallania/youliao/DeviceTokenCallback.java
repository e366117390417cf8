/*
 * Umeng push registration callback kept by the application; on success it only logs the returned
 * device token, and on failure it does nothing.
 */
package com.tallania.youliao;

import android.util.Log;

import com.umeng.message.IUmengRegisterCallback;

class DeviceTokenCallback implements IUmengRegisterCallback {
	final MyApplication application;

	DeviceTokenCallback(MyApplication application) {
		this.application = application;
	}

	@Override
	public void onSuccess(String deviceToken) {
		// 注册成功会返回deviceToken deviceToken是推送消息的唯一标志
		Log.e("deviceTokendeviceToken", deviceToken + "deviceTokendeviceToken");
	}

	@Override
	public void onFailure(String errorCode, String errorMessage) {

	}
}
