/*
 * Watches the news RecyclerView. It pauses the image loader while the list is dragged or settling
 * and resumes it when idle. It also records the last visible position on every scroll and loads
 * the next page when scrolling stops at the end of the list.
 */
package com.tallania.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

class NewsScrollListener extends RecyclerView.OnScrollListener{
    final NewsFragment fragment;
    final LinearLayoutManager layoutManager;

    NewsScrollListener(NewsFragment fragment, LinearLayoutManager layoutManager) {
        this.fragment = fragment;
        this.layoutManager = layoutManager;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        switch (newState) {
            case RecyclerView.SCROLL_STATE_IDLE:
                fragment.imageLoader.resume();
                break;
            case RecyclerView.SCROLL_STATE_DRAGGING:
                fragment.imageLoader.pause();
                break;
            case RecyclerView.SCROLL_STATE_SETTLING:
                fragment.imageLoader.pause();
                break;
        }
        // With 17 items and position 16 last visible, 16 + 1 equals 17, so page goes up and
        // loadNews is called. Setting hasMore to false then blocks repeat loads.
        if (newState == RecyclerView.SCROLL_STATE_IDLE && fragment.lastVisiblePosition + 1 == fragment. newsAdapter.getItemCount() &&fragment. hasMore) {
            fragment. swipeRefresh.setRefreshing(true);
            fragment.page++;
            fragment.loadNews(fragment.channel);
            fragment. hasMore = false;
        }
    }
    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        fragment.lastVisiblePosition = layoutManager.findLastVisibleItemPosition();
    }
}
