/*
 * Drives paging of the favorites RecyclerView. onScrolled keeps the activity's lastVisibleItem
 * current. When scrolling stops on the last row after a full page of 20, it requests the next page
 * and clears canLoadMore so later stops do not repeat the request.
 */
package com.tallania.youliao;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

class FavoriteScrollListener extends RecyclerView.OnScrollListener {
	final String category;
	final String channelId;
	final FavoriteActivity activity;
	final LinearLayoutManager layoutManager;

	FavoriteScrollListener(FavoriteActivity activity,
			String channelId, String category,
			LinearLayoutManager layoutManager) {
		this.activity = activity;
		this.channelId = channelId;
		this.category = category;

		this.layoutManager = layoutManager;
	}

	@Override
	public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
		super.onScrollStateChanged(recyclerView, newState);

		// 判断是否停止滚动
		if (newState == RecyclerView.SCROLL_STATE_IDLE) {
			// 如果当前显示View的最后一行的行号等于适配器中数据的总行数-1，则说明滑动到底部
			if (activity.lastVisibleItem + 1 == activity.adapter.getItemCount()) {
				// 判断当前Item的总行数为20
				if (activity.loadedList.size() == 20) {
					// 判断当前是否可以再次加载
					if (activity.canLoadMore) {
						// Example: 40 favorites loaded gives 40 / 20 + 1 = 3 as the next page.
						// Integer division drops any partial last page.
						activity.page = (activity.favoriteList.size() / 20 + 1);
						activity.loadData(channelId,
								category,activity.page);
						activity.canLoadMore = false;
					}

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
