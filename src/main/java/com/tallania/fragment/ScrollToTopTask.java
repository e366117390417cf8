package com.tallania.fragment;

/**
 * Removes item 0, where message 3 placed the count header.
 */
class ScrollToTopTask implements Runnable{
    final NewsHandler newsHandler;

    ScrollToTopTask(NewsHandler newsHandler) {
        this.newsHandler = newsHandler;
    }

    @Override
    public void run() {
        newsHandler.fragment.newsAdapter.removeItem(0);
    }
}
