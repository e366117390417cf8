/*
 * Runnable that starts the settings screen from the main activity and applies the in-from-right,
 * out-to-left transition right after the start call.
 */
package com.tallania.youliao;

import android.content.Intent;

//打开设置任务
class OpenMoreTask implements Runnable {
	final MainActivity activity;

	OpenMoreTask(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		Intent intent = new Intent(activity.getApplicationContext(),
				MoreActivity.class);
		activity.startActivity(intent);
		activity.overridePendingTransition(R.anim.in_from_right,
				R.anim.out_to_left);
	}
}
