/*
 * Handles clicks on the ad detail popup menu: copy puts the activity's url on the clipboard and
 * shows a short toast, while share hands the same url to the text share helper.
 */
package com.tallania.youliao;

import android.support.v7.widget.PopupMenu;
import android.view.MenuItem;
import android.widget.Toast;

import com.tallania.util.CommonUtils;

//菜单单击
class AdDetailMenuListener implements PopupMenu.OnMenuItemClickListener {
	final AdDetailActivity activity;

	AdDetailMenuListener(AdDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onMenuItemClick(MenuItem item) {
		switch (item.getItemId()) {
		case R.id.copy:
			// Both actions use activity.url, so it must be set before the menu is shown.
			CommonUtils.copyToClipboard(activity.getApplicationContext(),
					activity.url);
			Toast.makeText(activity.getApplicationContext(), "复制到剪贴板",
					Toast.LENGTH_SHORT).show();
			break;

		case R.id.share:
			CommonUtils
					.shareText(activity.getApplicationContext(), activity.url);
			break;
		// Unknown item ids return false, so the click counts as unhandled; both known items return
		// true.
		default:
			return false;
		}
		return true;
	}
}
