/*
 * Starts a channel's move animation from myGrid toward the last visible cell of otherGrid, then
 * marks index in myAdapter with setRemove_position. An exception in any step skips the steps after
 * it.
 */
package com.tallania.youliao;

import android.widget.ImageView;

import com.tallania.bean.ChannelItem;

class ChannelMoveFromGridRunnable implements Runnable {

	private final ChannelActivity activity;
	private final ImageView view;
	private final int[] startLocation;
	private final ChannelItem item;
	private final int index;

	ChannelMoveFromGridRunnable(ChannelActivity activity,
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
			int[] endLocation = new int[2];
			// getChildAt takes a child index, so the first visible position is taken off.
			activity.otherGrid.getChildAt(activity.otherGrid.getLastVisiblePosition()
					- activity.otherGrid.getFirstVisiblePosition()).getLocationInWindow(endLocation);
			// endLocation now holds the window x and y of the target cell. For example, with
			// visible positions 4 to 11, the point was read from child 7.
			activity.startMoveAnimation(view, startLocation,
					endLocation,
					item,
					activity.myGrid);
			activity.myAdapter.setRemove_position(index);
		} catch (Exception e) {
		}
	}
}
