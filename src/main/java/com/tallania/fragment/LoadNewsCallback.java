/*
 * Made per request with the fragment and the channel id or keyword. It writes the parsed page into
 * the fragment's shared fields and leaves NewsHandler to consume cachedList, so cachedList must
 * not be replaced before message 1 is handled.
 */
package com.tallania.fragment;

import android.util.Log;
import android.view.View;

import com.google.gson.Gson;
import com.tallania.bean.NewsBean;

import org.xutils.common.Callback;

/**
 * Takes one page of a channel or keyword. A page with news goes to NewsHandler as message 1; an
 * empty first page shows the empty text, and an empty later page ends the paging. An error shows
 * the retry button.
 */
class LoadNewsCallback implements Callback.CommonCallback<String> {
    final NewsFragment fragment;
    final String id;

    LoadNewsCallback(NewsFragment fragment, String id) {
        this.fragment = fragment;
        this.id = id;
    }

    @Override
    public void onSuccess(String result) {
        NewsBean newsBean = new Gson().fromJson(result, NewsBean.class);
        // Stored even when null or empty, so cachedList always holds the last page received.
        fragment.cachedList = newsBean.getSource();
        Log.e("LoadNewsCallback", id + " page " + fragment.page);
        if (fragment.cachedList != null && !fragment.cachedList.isEmpty()) {
            fragment.emptyText.setVisibility(View.GONE);
            fragment.hasMore = true;
            fragment.handler.sendEmptyMessage(1);
        } else {
            // hasMore is not touched on this path.
            if (fragment.page == 1) {
                fragment.emptyText.setVisibility(View.VISIBLE);
            }
            fragment.swipeRefresh.setRefreshing(false);
        }
    }

    @Override
    public void onError(Throwable ex, boolean isOnCallback) {
        // cachedList keeps its previous contents on error.
        fragment.swipeRefresh.setRefreshing(false);
        fragment.retryButton.setVisibility(View.VISIBLE);
    }

    @Override
    public void onCancelled(CancelledException cex) {
    }

    @Override
    public void onFinished() {
    }
}
