package com.tallania.youliao;

import android.view.MenuItem;

/**
 * Save runs SaveImageToastTask and share runs DetailShareImageTask; every click is reported as handled.
 */
class DetailMenuItemClickListener implements MenuItem.OnMenuItemClickListener {

	private final DetailActivity activity;

	DetailMenuItemClickListener(DetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onMenuItemClick(MenuItem item) {
		if (item.getTitle() == "保存到手机") {
			new SaveImageToastTask(activity).execute();
		} else if (item.getTitle() == "分享图片") {
			new DetailShareImageTask(activity).execute();
		}

		return true;
	}
}
