/*
 * Runnable that starts the favorites screen from the main activity and applies the in-from-right,
 * out-to-left transition right after the start call.
 */
package com.tallania.youliao;

import android.content.Intent;

//打开收藏任务
class OpenFavoriteTask implements Runnable {
	final MainActivity activity;

	OpenFavoriteTask(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		Intent intent = new Intent(activity.getApplicationContext(),
				FavoriteActivity.class);
		activity.startActivity(intent);
		activity.overridePendingTransition(R.anim.in_from_right,
				R.anim.out_to_left);
	}
}
