/*
 * When run, sets the "isFirstDetail" preference to false, recording that the first detail visit
 * has happened.
 */
package com.tallania.youliao;

import com.tallania.util.PrefUtils;

class MarkFirstDetailRunnable
	implements Runnable
{
	final DetailActivity4 activity;

	MarkFirstDetailRunnable(DetailActivity4 activity)
	{
		this.activity = activity;
	}

	@Override
	public void run()
	{
		PrefUtils.putBoolean(this.activity.getApplicationContext(), "isFirstDetail", false);
	}
}
