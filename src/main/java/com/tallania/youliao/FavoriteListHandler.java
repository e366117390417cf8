/*
 * Applies a finished favorites load when message 1 arrives. Page 1 replaces favoriteList and
 * refreshes the whole adapter; later pages append and notify only the inserted range.
 */
package com.tallania.youliao;

import android.os.Handler;
import android.os.Message;

class FavoriteListHandler extends Handler {
	final FavoriteActivity activity;

	FavoriteListHandler(FavoriteActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			if (this.activity.page == 1)
				this.activity.favoriteList.clear();
			this.activity.favoriteList.addAll(this.activity.loadedList);
			if (this.activity.page == 1) {
				this.activity.adapter.notifyDataSetChanged();
			} else {
				// Example: 20 rows already shown plus 20 loaded gives a size of 40, so the range
				// starts at 40 - 20 = 20 and covers 20 items.
				this.activity.adapter.notifyItemRangeInserted(
						this.activity.favoriteList.size() - this.activity.loadedList.size(),
						this.activity.loadedList.size());
			}
			break;
		default:
			break;
		}
	}
}
