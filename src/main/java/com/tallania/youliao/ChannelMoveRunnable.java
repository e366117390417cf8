package com.tallania.youliao;

import android.widget.ImageView;

import com.tallania.bean.ChannelItem;

/**
 * Animates a channel from its positions to the same positions, then removes it from myAdapter.
 */
class ChannelMoveRunnable implements Runnable {

	private final ChannelActivity activity;
	private final ImageView view;
	private final int[] positions;
	private final ChannelItem item;
	private final int index;

	ChannelMoveRunnable(ChannelActivity activity,
			ImageView view,
			int[] positions,
			ChannelItem item,
			int index) {
		this.activity = activity;
		this.view = view;
		this.positions = positions;
		this.item = item;
		this.index = index;
	}

	@Override
	public void run() {
		try {
			activity.startMoveAnimation(view, positions,
					positions,
					item,
					activity.myGrid);
			// An exception from the animation also skips this removal.
			activity.myAdapter.setRemove_position(index);
		} catch (Exception e) {
		}
	}
}
