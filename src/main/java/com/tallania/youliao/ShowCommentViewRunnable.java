/*
 * When run, makes the detail activity's comment layout visible, reaching the activity through the
 * callback it was built with.
 */
package com.tallania.youliao;

import android.view.View;

class ShowCommentViewRunnable
	implements Runnable
{
	final DetailCommentCallback callback;

	ShowCommentViewRunnable(DetailCommentCallback callback)
	{
		this.callback = callback;
	}

	@Override
	public void run()
	{
		this.callback.activity.commentLayout.setVisibility(View.VISIBLE);
	}
}
