/*
 * Confirm handler that opens the comment screen for the push detail's current article, passing
 * activity.newsId as the id extra, and then records a comment analytics event.
 */
package com.tallania.youliao;

import android.content.DialogInterface;
import android.content.Intent;

import com.umeng.analytics.MobclickAgent;

//去评论确定
class CommentDialogListener implements DialogInterface.OnClickListener {
	final PushDetailActivity activity;

	CommentDialogListener(PushDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		Intent intent = new Intent(activity.getApplicationContext(),
				CommentActivity.class);
		intent.putExtra("id", activity.newsId);
		activity.startActivity(intent);
		MobclickAgent.onEvent(activity.getApplicationContext(), "comment");
	}
}
