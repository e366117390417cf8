/*
 * Removes whatever sits at position 0 when it runs, so nothing may be inserted above the header
 * before then.
 */
package com.tallania.fragment;

/**
 * Removes item 0, where message 3 placed the count header.
 */
class RemoveCountHeaderTask implements Runnable{
    final NewsHandler newsHandler;

    RemoveCountHeaderTask(NewsHandler newsHandler) {
        this.newsHandler = newsHandler;
    }

    @Override
    public void run() {
        newsHandler.fragment.newsAdapter.removeItem(0);
    }
}
