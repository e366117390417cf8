package com.tallania.youliao;

import android.view.MenuItem;

class ShareMenuItemListener
	implements MenuItem.OnMenuItemClickListener
{
	final DetailActivity4 activity;

	ShareMenuItemListener(DetailActivity4 paramDetailActivity4)
	{
		this.activity = paramDetailActivity4;
	}

	@Override
	public boolean onMenuItemClick(MenuItem paramMenuItem)
	{
		if (paramMenuItem.getTitle() == "保存到手机")
			new SaveImageToPhoneTask(this.activity).execute(new String[0]);
		else if (paramMenuItem.getTitle() == "分享图片")
			new ShareImageTask(this.activity).execute(new String[0]);
		return true;
	}
}
