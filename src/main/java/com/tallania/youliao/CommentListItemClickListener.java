/*
 * Opens the reply screen for a tapped comment. It passes the news id and the tapped comment's id
 * as parent_comment_id and asks for a result with request code 3.
 */
package com.tallania.youliao;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class CommentListItemClickListener implements AdapterView.OnItemClickListener {

	private final CommentListCallback callback;

	CommentListItemClickListener(CommentListCallback callback) {
		this.callback = callback;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// position indexes activity.comments, the same list given to the adapter.
		String parentId = callback.activity.comments.get(position).getId();

		Intent intent = new Intent(callback.activity,
				CommentReplyActivity.class);
		intent.putExtra("id", callback.newsId);
		intent.putExtra("parent_comment_id", parentId);
		callback.activity.startActivityForResult(intent, 3);
	}
}
