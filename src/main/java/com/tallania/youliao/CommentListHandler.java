/*
 * Merges the activity's loadedComments into its commentList when message 1 arrives. Page 1 starts
 * a fresh list and later pages append.
 */
package com.tallania.youliao;

import android.os.Handler;
import android.os.Message;

class CommentListHandler extends Handler
{
	final DetailActivity4 activity;

	CommentListHandler(DetailActivity4 activity)
	{
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg)
	{
		switch (msg.what)
		{
		case 1:
			if (this.activity.page == 1)
				this.activity.commentList.clear();
			this.activity.commentList.addAll(this.activity.loadedComments);
			if (this.activity.commentList.size() == 10)
			{
			}
			break;
		default:
			// Other message codes are ignored.
			break;
		}
	}
}
