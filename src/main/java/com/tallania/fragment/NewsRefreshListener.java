/*
 * Answers a swipe-to-refresh gesture by scheduling the fragment's FetchNewsTask on its handler
 * after 500 ms, where hiding the page can cancel it.
 */
package com.tallania.fragment;

import android.support.v4.widget.SwipeRefreshLayout.OnRefreshListener;

class NewsRefreshListener implements OnRefreshListener{
    final NewsFragment fragment;

    NewsRefreshListener(NewsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        fragment.handler.postDelayed(fragment.refreshRunnable,500);
    }
}
