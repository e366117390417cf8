/*
 * Unlike LoadNewsCallback, it replaces cachedList only when the batch has items, so an empty
 * refresh leaves the last page in place for NewsHandler.
 */
package com.tallania.fragment;

import com.google.gson.Gson;
import com.tallania.bean.NewsBean;

import org.xutils.common.Callback;

/**
 * Takes the refresh batch and hands it to NewsHandler as message 3, which puts it on top; an empty
 * batch or an error only stops the refresh indicator.
 */
class RefreshNewsCallback implements Callback.CommonCallback<String> {
    final NewsFragment fragment;

    RefreshNewsCallback(NewsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(String result) {
        NewsBean newsBean = new Gson().fromJson(result, NewsBean.class);
        // The null test covers a response without a source key.
        if (newsBean.getSource() != null && !newsBean.getSource().isEmpty()) {
            fragment.cachedList = newsBean.getSource();
            fragment.handler.sendEmptyMessage(3);
        } else {
            fragment.swipeRefresh.setRefreshing(false);
        }
    }

    @Override
    public void onError(Throwable ex, boolean isOnCallback) {
        // No retry button is shown here, and the list already on screen stays.
        fragment.swipeRefresh.setRefreshing(false);
    }

    @Override
    public void onCancelled(CancelledException cex) {
    }

    @Override
    public void onFinished() {
    }
}
