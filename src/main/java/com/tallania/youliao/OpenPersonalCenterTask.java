/*
 * Runnable posted by the drawer click listener when the login preference is true; it goes through
 * the listener's activity to open the personal center with the slide-in-from-right transition.
 */
package com.tallania.youliao;

import android.content.Intent;

import com.tallania.login.PersonalCenterActivity;

//打开个人中心任务
class OpenPersonalCenterTask implements Runnable {
	final MainDrawerClickListener listener;

	OpenPersonalCenterTask(MainDrawerClickListener listener) {
		this.listener = listener;
	}

	@Override
	public void run() {
		Intent intent = new Intent(listener.activity.getApplicationContext(),
				PersonalCenterActivity.class);
		listener.activity.startActivity(intent);
		listener.activity.overridePendingTransition(R.anim.in_from_right,
				R.anim.out_to_left);
	}
}
