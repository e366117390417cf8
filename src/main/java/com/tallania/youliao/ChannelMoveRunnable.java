/*
 * Runs one deferred channel move for ChannelActivity, with myGrid passed as the source grid.
 */
package com.tallania.youliao;

import android.widget.ImageView;

import com.tallania.bean.ChannelItem;

/**
 * Animates a channel from its start location to the same location, then removes it from myAdapter.
 */
class ChannelMoveRunnable implements Runnable {

	private final ChannelActivity activity;
	private final ImageView view;
	private final int[] startLocation;
	private final ChannelItem item;
	private final int index;

	ChannelMoveRunnable(ChannelActivity activity,
			ImageView view,
			int[] startLocation,
			ChannelItem item,
			int index) {
		this.activity = activity;
		this.view = view;
		this.startLocation = startLocation;
		this.item = item;
		this.index = index;
	}

	@Override
	public void run() {
		try {
			// Passing startLocation twice gives a start and end of equal coordinates, for example
			// (120, 340) to (120, 340).
			activity.startMoveAnimation(view, startLocation,
					startLocation,
					item,
					activity.myGrid);
			// index is recorded only after startMoveAnimation returns, so an exception there skips
			// it.
			activity.myAdapter.setRemove_position(index);
		} catch (Exception e) {
		}
	}
}
