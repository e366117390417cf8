/*
 * Runnable posted by the drawer click listener when the login preference is false; it reaches the
 * main activity through that listener to start the login screen with the slide transition.
 */
package com.tallania.youliao;

import android.content.Intent;

import com.tallania.login.LoginActivity;

//打开登录任务
class OpenLoginTask implements Runnable {
	final MainDrawerClickListener listener;

	OpenLoginTask(MainDrawerClickListener listener) {
		this.listener = listener;
	}

	@Override
	public void run() {
		Intent intent = new Intent(listener.activity.getApplicationContext(),
				LoginActivity.class);
		listener.activity.startActivity(intent);
		listener.activity.overridePendingTransition(R.anim.in_from_right,
				R.anim.out_to_left);
	}
}
