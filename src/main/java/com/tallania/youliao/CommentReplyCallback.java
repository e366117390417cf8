/*
 * Handles the response to posting a reply for CommentReplyActivity. Network errors show a toast,
 * and a code of 200 closes the screen.
 */
package com.tallania.youliao;

import android.widget.Toast;

import com.google.gson.Gson;
import com.tallania.bean.SuccessReturn;

import org.xutils.common.Callback;

class CommentReplyCallback implements Callback.CommonCallback<String> {

	private final CommentReplyActivity activity;

	CommentReplyCallback(CommentReplyActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCancelled(Callback.CancelledException cex) {

	}

	@Override
	public void onError(Throwable ex, boolean isOnCallback) {
		Toast.makeText(activity.getApplicationContext(), "网络异常，请稍后重试",
				Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onFinished() {

	}

	@Override
	public void onSuccess(String result) {
		SuccessReturn bean = new Gson().fromJson(result, SuccessReturn.class);
		// Any code other than 200 keeps the screen open with no message.
		if (bean.getCode() == 200) {
			Toast.makeText(activity.getApplicationContext(), "回复成功",
					Toast.LENGTH_SHORT).show();
			// Result code 30 goes back to the activity that started this one for a result.
			activity.setResult(30);
			activity.finish();
		}
	}
}
