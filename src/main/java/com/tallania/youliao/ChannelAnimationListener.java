/*
 * Handles the end of a channel move animation in the channel screen. While the animation runs,
 * activity.animating is true. When it ends, the moved view is taken out of its parent group, and
 * both channel adapters are updated according to the grid the channel left.
 */
package com.tallania.youliao;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.GridView;

import com.tallania.view.DragGrid;

class ChannelAnimationListener implements Animation.AnimationListener {

	private final ChannelActivity activity;
	private final ViewGroup group;
	private final View view;
	private final GridView fromGrid;

	ChannelAnimationListener(ChannelActivity activity,
			ViewGroup group,
			View view,
			GridView fromGrid) {
		this.activity = activity;
		this.group = group;
		this.view = view;
		this.fromGrid = fromGrid;
	}

	@Override
	public void onAnimationEnd(Animation animation) {

		// The view that was animated is removed from group before either adapter refreshes.
		group.removeView(view);
		// A DragGrid source grid refreshes otherAdapter and recomputes myAdapter positions; any other
		// grid does the reverse.
		if (fromGrid instanceof DragGrid) {
			activity.otherAdapter.setShowLastItem(true);
			activity.otherAdapter.notifyDataSetChanged();
			activity.myAdapter.removeSelectedChannel();
		} else {
			activity.myAdapter.setShowLastItem(true);
			activity.myAdapter.notifyDataSetChanged();
			activity.otherAdapter.removeSelectedChannel();
		}

		// The flag is cleared only after both adapters are updated, so it stays set through the
		// whole swap.
		activity.animating = false;
	}

	@Override
	public void onAnimationRepeat(Animation animation) {

	}

	@Override
	public void onAnimationStart(Animation animation) {
		activity.animating = true;
	}
}
