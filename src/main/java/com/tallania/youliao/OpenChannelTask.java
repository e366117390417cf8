/*
 * Runnable that starts the channel management screen for a result under request code 1, then
 * applies the in-from-right, out-to-left transition.
 */
package com.tallania.youliao;

import android.content.Intent;

//打开频道管理任务
class OpenChannelTask implements Runnable {
	final MainActivity activity;

	OpenChannelTask(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		Intent intent = new Intent(activity.getApplicationContext(),
				ChannelActivity.class);
		activity.startActivityForResult(intent, 1);
		activity.overridePendingTransition(R.anim.in_from_right,
				R.anim.out_to_left);
	}
}
