/*
 * Dialog button handler for the settings screen whose click only dismisses the dialog it came
 * from.
 */
package com.tallania.youliao;

import android.content.DialogInterface;

class DismissDialogListener implements DialogInterface.OnClickListener {
	final MoreActivity activity;

	DismissDialogListener(MoreActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();

	}
}
