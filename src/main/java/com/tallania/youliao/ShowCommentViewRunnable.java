package com.tallania.youliao;

class ShowCommentViewRunnable
	implements Runnable
{
	final DetailCommentCallback holder;

	ShowCommentViewRunnable(DetailCommentCallback paramDetailCommentCallback)
	{
		this.holder = paramDetailCommentCallback;
	}

	@Override
	public void run()
	{
		this.holder.activity.commentLayout.setVisibility(0);
	}
}
