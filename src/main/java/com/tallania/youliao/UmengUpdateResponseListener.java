/*
 * Receives the result of the update check for the settings screen and turns the status code into
 * either an update dialog or a toast.
 */
package com.tallania.youliao;

import android.widget.Toast;

import com.umeng.update.UmengUpdateAgent;
import com.umeng.update.UmengUpdateListener;
import com.umeng.update.UpdateResponse;

class UmengUpdateResponseListener implements UmengUpdateListener {
	final MoreActivity activity;

	UmengUpdateResponseListener(MoreActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onUpdateReturned(int updateStatus,
			UpdateResponse updateInfo) {
		// A status outside 0 to 3 matches no case, so the user gets no feedback.
		switch (updateStatus) {
		case 0: // has update
			// updateInfo is used only in this case, where it supplies the content of the dialog.
			UmengUpdateAgent.showUpdateDialog(
					activity.getApplicationContext(), updateInfo);
			break;
		case 1: // has no update
			Toast.makeText(activity.getApplicationContext(),
					"恭喜您，已经是最新版本！", Toast.LENGTH_SHORT).show();
			break;
		case 2: // none wifi
			Toast.makeText(activity.getApplicationContext(),
					"没有wifi连接， 只在wifi下更新", Toast.LENGTH_SHORT).show();
			break;
		case 3: // time out
			Toast.makeText(activity.getApplicationContext(), "网络连接超时",
					Toast.LENGTH_SHORT).show();
			break;
		}
	}
}
