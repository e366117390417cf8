/*
 * Single-choice handler for the font size dialog: the clicked index is kept on the activity and
 * saved under the fontsize preference, then the dialog closes and the label shows fontSizeOptions
 * at that index.
 */
package com.tallania.youliao;

import android.content.DialogInterface;

import com.tallania.util.PrefUtils;

class FontSizeChoiceListener implements DialogInterface.OnClickListener {

	final MoreActivity activity;

	FontSizeChoiceListener(MoreActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.fontSizeIndex = which;
		PrefUtils.putInt(activity.getApplicationContext(), "fontsize",
				activity.fontSizeIndex);
		dialog.dismiss();
		activity.fontSizeView.setText(activity.fontSizeOptions[activity.fontSizeIndex]);

	}
}
