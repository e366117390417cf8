package com.tallania.youliao;

import android.content.DialogInterface;
import android.content.Intent;

import com.umeng.analytics.MobclickAgent;

class OpenCommentClickListener
	implements DialogInterface.OnClickListener
{
	final DetailActivity4 activity;

	OpenCommentClickListener(DetailActivity4 paramDetailActivity4)
	{
		this.activity = paramDetailActivity4;
	}

	@Override
	public void onClick(DialogInterface dialog, int id)
	{
		Intent localIntent = new Intent(this.activity.getApplicationContext(), CommentActivity.class);
		localIntent.putExtra("id", this.activity.newsId);
		this.activity.startActivity(localIntent);
		MobclickAgent.onEvent(this.activity.getApplicationContext(), "comment");
	}
}
