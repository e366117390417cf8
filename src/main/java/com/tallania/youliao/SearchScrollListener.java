package com.tallania.youliao;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;

/**
 * Requests the next search page when scrolling settles on the last adapter item.
 */
class SearchScrollListener extends RecyclerView.OnScrollListener {

	private final SearchCompleteActivity activity;
	private final LinearLayoutManager layoutManager;

	SearchScrollListener(SearchCompleteActivity activity,
			LinearLayoutManager layoutManager) {
		this.activity = activity;
		this.layoutManager = layoutManager;
	}

	@Override
	public void onScrollStateChanged(RecyclerView recyclerView, int newState) {

		super.onScrollStateChanged(recyclerView, newState);

		// load the next page once scrolling stops on the last item
		if (newState == RecyclerView.SCROLL_STATE_IDLE) {
			// lastVisibleItem holds the last visible position set in onScrolled, so it equals item
			// count minus one only at the list end.
			if (activity.lastVisibleItem + 1 == activity.resultAdapter.getItemCount()) {

				if (activity.hasMore) {

					// Assumes 20 results per page plus the header: after page 1 the list has 21
					// items, so 21 / 20 + 1 = 2.
					activity.page = (activity.results.size() / 20) + 1;

					Log.e("################", activity.page + "##########################");
					activity.searchNews(activity.keyword, activity.page);
					// Cleared so repeated idle events send no duplicate request until
					// SearchCallback sets it again.
					activity.hasMore = false;

				}
			}
		}

	}

	@Override
	public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

		super.onScrolled(recyclerView, dx, dy);

		activity.lastVisibleItem = layoutManager.findLastVisibleItemPosition();
	}
}
