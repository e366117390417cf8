/*
 * Turns the spinner off after message 3 has prepended a refresh batch; NewsHandler posts it to the
 * refresh layout.
 */
package com.tallania.fragment;

class StopRefreshAfterLoadTask implements Runnable{
    final NewsHandler newsHandler;

    StopRefreshAfterLoadTask(NewsHandler newsHandler) {
        this.newsHandler = newsHandler;
    }

    @Override
    public void run() {
        newsHandler.fragment.swipeRefresh.setRefreshing(false);
    }
}
