/*
 * Handles the response to posting a comment for CommentActivity. A network error shows a retry
 * toast, and a parsed code of 200 shows a success toast before the screen changes.
 */
package com.tallania.youliao;

import android.content.Intent;
import android.widget.Toast;

import com.google.gson.Gson;
import com.tallania.bean.SuccessReturn;

import org.xutils.common.Callback;

/**
 * Posts a comment; on code 200 it closes the editor and opens the comment list for newsId.
 */
class CommentPostCallback implements Callback.CommonCallback<String> {

	private final CommentActivity activity;
	private final String newsId;

	CommentPostCallback(CommentActivity activity, String newsId) {
		this.activity = activity;
		this.newsId = newsId;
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
		// Any other code leaves the editor open and shows nothing.
		if (bean.getCode() == 200) {
			Toast.makeText(activity.getApplicationContext(), "评论成功",
					Toast.LENGTH_SHORT).show();
			// finish only schedules the close, so the list screen below still starts from this
			// activity.
			activity.finish();
			Intent intent = new Intent(activity,
					CommentListActivity.class);
			intent.putExtra("id", this.newsId);
			activity.startActivity(intent);
			// Fades replace the default activity transition.
			activity.overridePendingTransition(android.R.anim.fade_in,
					android.R.anim.fade_out);
		}
	}
}
