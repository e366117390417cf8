/*
 * When this dialog button is pressed, starts CommentActivity with the news id for a result with
 * request code 2 and sends the comment analytics event.
 */
package com.tallania.youliao;

import android.content.DialogInterface;
import android.content.Intent;

import com.umeng.analytics.MobclickAgent;

class DetailCommentPromptListener implements DialogInterface.OnClickListener {

	private final DetailActivity activity;

	DetailCommentPromptListener(DetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		Intent intent = new Intent(activity.getApplicationContext(),
				CommentActivity.class);
		intent.putExtra("id", activity.newsId);
		activity.startActivityForResult(intent, 2);
		MobclickAgent.onEvent(activity.getApplicationContext(), "comment");
	}
}
