/*
 * Runnable that starts the history screen from the main activity and applies the in-from-right,
 * out-to-left transition right after the start call.
 */
package com.tallania.youliao;

import android.content.Intent;

//打开历史记录任务
class OpenHistoryTask implements Runnable {
	final MainActivity activity;

	OpenHistoryTask(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		Intent intent = new Intent(activity.getApplicationContext(),
				HistoryActivity.class);
		activity.startActivity(intent);
		activity.overridePendingTransition(R.anim.in_from_right,
				R.anim.out_to_left);
	}
}
