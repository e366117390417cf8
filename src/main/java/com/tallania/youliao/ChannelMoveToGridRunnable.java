/*
 * Starts a channel's move animation from otherGrid toward the last visible cell of myGrid, then
 * marks index in otherAdapter with setRemove_position. An exception in any step skips the steps
 * after it.
 */
package com.tallania.youliao;

import android.widget.ImageView;

import com.tallania.bean.ChannelItem;

class ChannelMoveToGridRunnable implements Runnable {

	private final ChannelActivity activity;
	private final ImageView view;
	private final int[] startLocation;
	private final ChannelItem item;
	private final int index;

	ChannelMoveToGridRunnable(ChannelActivity activity,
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
			// getLocationInWindow below fills this array with the target cell's x and y.
			int[] endLocation = new int[2];
			// getChildAt takes a child index, so the first visible position is taken off.
			activity.myGrid.getChildAt(activity.myGrid.getLastVisiblePosition()
					- activity.myGrid.getFirstVisiblePosition()).getLocationInWindow(endLocation);
			activity.startMoveAnimation(view, startLocation,
					endLocation,
					item,
					activity.otherGrid);
			activity.otherAdapter.setRemove_position(index);
		} catch (Exception e) {
		}
	}
}
