/*
 * Opens the reply screen when a comment in the callback activity's list is tapped. Only comments
 * of type 0 react; taps on other types do nothing. It passes the news id and the tapped comment's
 * id as the parent.
 */
package com.tallania.youliao;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class CommentReplyClickListener
	implements AdapterView.OnItemClickListener
{
	final DetailCommentCallback callback;

	CommentReplyClickListener(DetailCommentCallback callback)
	{
		this.callback = callback;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id)
	{
		// positions are shifted by one list header
		if (this.callback.activity.comments.get(position - 1).getType() == 0)
		{
			String parentId = this.callback.activity.comments.get(position - 1).getId();
			Intent intent = new Intent(this.callback.activity, CommentReplyActivity.class);
			intent.putExtra("id", this.callback.newsId);
			intent.putExtra("parent_comment_id", parentId);
			// Request code 3 lets the activity tell this result apart from its other results.
			this.callback.activity.startActivityForResult(intent, 3);
		}
	}
}
