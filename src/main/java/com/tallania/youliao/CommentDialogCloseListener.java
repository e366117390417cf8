/*
 * On click, hides the comment panel and unchecks checkBox, so the box state matches the hidden
 * panel.
 */
package com.tallania.youliao;

import android.view.View;

class CommentDialogCloseListener implements View.OnClickListener {

	private final CommentActivity activity;

	CommentDialogCloseListener(CommentActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.commentPanel.setVisibility(View.GONE);
		activity.checkBox.setChecked(false);
	}
}
