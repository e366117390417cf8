/*
 * Dialog button handler that starts LoginActivity from the detail screen. It does not look at
 * which button was pressed.
 */
package com.tallania.youliao;

import android.content.DialogInterface;
import android.content.Intent;

import com.tallania.login.LoginActivity;

class OpenLoginClickListener
	implements DialogInterface.OnClickListener
{
	final DetailActivity4 activity;

	OpenLoginClickListener(DetailActivity4 activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int id)
	{
		Intent intent = new Intent(this.activity.getApplicationContext(), LoginActivity.class);
		this.activity.startActivity(intent);
	}
}
