/*
 * Drawer click handler that reads the login preference to choose between opening the personal
 * center and opening the login screen.
 */
package com.tallania.youliao;

import android.os.Handler;
import android.view.View;

import com.tallania.util.PrefUtils;

//抽屉
class MainDrawerClickListener implements View.OnClickListener {
	final MainActivity activity;

	MainDrawerClickListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (PrefUtils.getBoolean(activity.getApplicationContext(), "login")) {
			// Each screen opens 300 ms later through a new Handler while the drawers close, and
			// the posted task reaches the activity through this listener.
			new Handler().postDelayed(new OpenPersonalCenterTask(this), 300);
			activity.drawerLayout.closeDrawers();
		} else {
			new Handler().postDelayed(new OpenLoginTask(this), 300);
			activity.drawerLayout.closeDrawers();
		}

	}
}
