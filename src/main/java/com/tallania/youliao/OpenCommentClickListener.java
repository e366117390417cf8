/*
 * Dialog button handler that opens CommentActivity for the activity's current news id and then
 * logs a comment analytics event. It does not look at the dialog or at which button was pressed.
 */
package com.tallania.youliao;

import android.content.DialogInterface;
import android.content.Intent;

import com.umeng.analytics.MobclickAgent;

class OpenCommentClickListener
	implements DialogInterface.OnClickListener
{
	final DetailActivity4 activity;

	OpenCommentClickListener(DetailActivity4 activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int id)
	{
		Intent intent = new Intent(this.activity.getApplicationContext(), CommentActivity.class);
		intent.putExtra("id", this.activity.newsId);
		this.activity.startActivity(intent);
		MobclickAgent.onEvent(this.activity.getApplicationContext(), "comment");
	}
}
