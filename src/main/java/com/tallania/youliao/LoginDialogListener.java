/*
 * Confirm handler for the login prompt on the push detail screen; clicking the button it is
 * attached to starts the login activity.
 */
package com.tallania.youliao;

import android.content.DialogInterface;
import android.content.Intent;

import com.tallania.login.LoginActivity;

//去登录确定
class LoginDialogListener implements DialogInterface.OnClickListener {
	final PushDetailActivity activity;

	LoginDialogListener(PushDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		Intent intent = new Intent(activity.getApplicationContext(),
				LoginActivity.class);
		activity.startActivity(intent);
	}
}
