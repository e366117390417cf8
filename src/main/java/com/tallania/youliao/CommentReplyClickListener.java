package com.tallania.youliao;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class CommentReplyClickListener
	implements AdapterView.OnItemClickListener
{
	final DetailCommentCallback holder;

	CommentReplyClickListener(DetailCommentCallback paramDetailCommentCallback)
	{
		this.holder = paramDetailCommentCallback;
	}

	@Override
	public void onItemClick(AdapterView<?> paramAdapterView, View paramView, int paramInt, long paramLong)
	{
		// positions are shifted by one list header
		if (this.holder.activity.comments.get(paramInt - 1).getType() == 0)
		{
			String str = this.holder.activity.comments.get(paramInt - 1).getId();
			Intent localIntent = new Intent(this.holder.activity, CommentReplyActivity.class);
			localIntent.putExtra("id", this.holder.commentId);
			localIntent.putExtra("parent_comment_id", str);
			this.holder.activity.startActivityForResult(localIntent, 3);
		}
	}
}
