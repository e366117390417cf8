/*
 * Tab click handler that marks only the clicked child of the tab container as selected and moves
 * the pager to that child's index, so child 2 shows page 2.
 */
package com.tallania.youliao;

import android.view.View;

//Tab点击
class MainTabClickListener implements View.OnClickListener {
	final MainActivity activity;

	MainTabClickListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		for (int i = 0; i < activity.tabContainer.getChildCount(); i++) {
			View child = activity.tabContainer.getChildAt(i);
			if (child != v) {
				child.setSelected(false);
			} else {
				child.setSelected(true);
				activity.viewPager.setCurrentItem(i);
			}
		}
	}
}
