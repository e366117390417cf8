/*
 * Merges a loaded comment page into DetailActivity on message 1. Page 1 first clears
 * activity.comments, and every page then appends activity.pendingItems.
 */
package com.tallania.youliao;

import android.os.Handler;
import android.os.Message;

class DetailHandler extends Handler {

	private final DetailActivity activity;

	DetailHandler(DetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
			case 1:

				if (activity.page == 1) {
					activity.comments.clear();
				}
				activity.comments.addAll(activity.pendingItems);
				if (activity.comments.size() == 10) {

				}

				break;

		}
	}
}
