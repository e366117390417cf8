package com.tallania.youliao;

import android.os.Handler;
import android.os.Message;

class CommentListHandler extends Handler
{
	final DetailActivity4 activity;

	CommentListHandler(DetailActivity4 paramDetailActivity4)
	{
		this.activity = paramDetailActivity4;
	}

	@Override
	public void handleMessage(Message paramMessage)
	{
		switch (paramMessage.what)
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
			break;
		}
	}
}
