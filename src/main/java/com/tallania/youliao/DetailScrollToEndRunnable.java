/*
 * Moves scrollView to a y offset equal to contentView's current height, showing the part beneath
 * it.
 */
package com.tallania.youliao;

class DetailScrollToEndRunnable implements Runnable {

	private final DetailActivity activity;

	DetailScrollToEndRunnable(DetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {

		activity.scrollView.scrollTo(0, activity.contentView.getHeight());
	}
}
