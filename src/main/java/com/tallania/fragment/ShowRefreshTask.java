/*
 * Turns the swipe-refresh spinner on; onCreateView posts it to the refresh layout's queue.
 */
package com.tallania.fragment;

class ShowRefreshTask implements Runnable {
    final NewsFragment fragment;

    ShowRefreshTask(NewsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.swipeRefresh.setRefreshing(true);
    }
}
