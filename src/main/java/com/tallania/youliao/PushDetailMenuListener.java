/*
 * Long-press menu handler that starts either an image save task or an image share task for the
 * push detail activity, chosen by the item's title, and reports every click as handled.
 */
package com.tallania.youliao;

import android.view.MenuItem;

//长按菜单点击
class PushDetailMenuListener implements MenuItem.OnMenuItemClickListener {
	final PushDetailActivity activity;

	PushDetailMenuListener(PushDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onMenuItemClick(MenuItem item) {

		if (item.getTitle() == "保存到手机") {

			new PushDetailSaveImageTask(activity).execute();

		} else if (item.getTitle() == "分享图片") {
			new PushDetailShareImageTask(activity)
					.execute();
		}
		return true;
	}

}
