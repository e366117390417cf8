/*
 * Runnable that reaches the comment list screen through the callback's activity field, so it must
 * run on the UI thread that owns those views.
 */
package com.tallania.youliao;

import android.view.View;

/**
 * Swaps loading and content for the empty layout; it does not request again.
 */
class CommentListEmptyTask implements Runnable {

	private final CommentListCallback callback;

	CommentListEmptyTask(CommentListCallback callback) {
		this.callback = callback;
	}

	@Override
	public void run() {
		callback.activity.hideLoading();
		callback.activity.loadingLayout.setVisibility(View.GONE);
		callback.activity.contentLayout.setVisibility(View.GONE);
		callback.activity.emptyLayout.setVisibility(View.VISIBLE);
	}
}
