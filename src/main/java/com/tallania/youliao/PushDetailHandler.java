/*
 * Handler for the push detail screen; on message 1 it clears the comment list when page is 1 and
 * then appends the hot comments, so later pages add onto earlier ones.
 */
package com.tallania.youliao;

import android.os.Handler;
import android.os.Message;

//消息代理
class PushDetailHandler extends Handler {
	final PushDetailActivity activity;

	PushDetailHandler(PushDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			if (activity.page == 1) {
				activity.comments.clear();
			}
			activity.comments.addAll(activity.hotComments);
			if (activity.comments.size() == 10) {

			}

			break;
		}
	}
}
