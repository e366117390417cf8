/*
 * Broadcast receiver bound to the main activity that calls its refresh method for every intent it
 * receives, whatever the action.
 */
package com.tallania.youliao;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

//广播接收者
class MainBroadcastReceiver extends BroadcastReceiver {
	final MainActivity activity;

	MainBroadcastReceiver(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		activity.refresh();
	}
}
