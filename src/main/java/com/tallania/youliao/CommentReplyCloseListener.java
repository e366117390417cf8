/*
 * On click, hides the reply panel and unchecks checkBox, so the box state matches the hidden
 * panel.
 */
package com.tallania.youliao;

import android.view.View;

class CommentReplyCloseListener implements View.OnClickListener {

	private final CommentReplyActivity activity;

	CommentReplyCloseListener(CommentReplyActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.replyPanel.setVisibility(View.GONE);
		activity.checkBox.setChecked(false);
	}
}
