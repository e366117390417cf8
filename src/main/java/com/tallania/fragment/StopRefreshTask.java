/*
 * Turns the spinner off; NewsHandler posts it to the refresh layout after merging a message 1
 * batch.
 */
package com.tallania.fragment;

class StopRefreshTask implements Runnable{
    final NewsHandler newsHandler;

    StopRefreshTask(NewsHandler newsHandler) {
        this.newsHandler = newsHandler;
    }

    @Override
    public void run() {
        newsHandler.fragment.swipeRefresh.setRefreshing(false);
    }
}
