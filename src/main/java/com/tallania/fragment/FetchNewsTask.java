/*
 * Delayed refresh task: when cachedList holds items it removes adapter item 0 and calls
 * refreshNews; otherwise it sets page to 1 and calls loadNews.
 */
package com.tallania.fragment;

class FetchNewsTask implements Runnable{
    final NewsFragment fragment;

    FetchNewsTask(NewsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (fragment.cachedList != null && fragment.cachedList.size() != 0) {
            fragment.newsAdapter.removeItem(0);
            fragment.refreshNews(fragment.channel);


        } else {
            fragment.page = 1;
            fragment.loadNews(fragment.channel);
        }

    }
}
