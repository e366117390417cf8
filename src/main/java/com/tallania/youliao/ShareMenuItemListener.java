/*
 * Handles the image menu. The clicked item's title chooses between a task that saves the image and
 * one that downloads and shares it. The click is always reported as handled.
 */
package com.tallania.youliao;

import android.view.MenuItem;

class ShareMenuItemListener
	implements MenuItem.OnMenuItemClickListener
{
	final DetailActivity4 activity;

	ShareMenuItemListener(DetailActivity4 activity)
	{
		this.activity = activity;
	}

	@Override
	public boolean onMenuItemClick(MenuItem item)
	{
		if (item.getTitle() == "保存到手机")
			new SaveImageToPhoneTask(this.activity).execute();
		else if (item.getTitle() == "分享图片")
			new ShareImageTask(this.activity).execute();
		return true;
	}
}
