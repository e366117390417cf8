/*
 * Starts LoginActivity from the detail screen when this dialog button is pressed; the detail
 * screen is not finished and no result is requested.
 */
package com.tallania.youliao;

import android.content.DialogInterface;
import android.content.Intent;

import com.tallania.login.LoginActivity;

class DetailLoginPromptListener implements DialogInterface.OnClickListener {

	private final DetailActivity activity;

	DetailLoginPromptListener(DetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		Intent intent = new Intent(activity.getApplicationContext(),
				LoginActivity.class);
		activity.startActivity(intent);
	}
}
