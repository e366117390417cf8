package com.tallania.youliao;

import android.view.View;
import android.widget.Toast;

import com.google.gson.Gson;
import com.tallania.bean.NewsBean;

import org.xutils.common.Callback;

/**
 * Handles the search response; page 1 is the first load, where a failure replaces the whole
 * screen with the retry layout.
 */
class SearchCallback implements Callback.CommonCallback<String> {

	private final SearchCompleteActivity activity;
	private final int page;

	SearchCallback(SearchCompleteActivity activity, int page) {
		this.activity = activity;
		this.page = page;
	}

	@Override
	public void onCancelled(Callback.CancelledException cex) {

	}

	@Override
	public void onError(Throwable ex, boolean isOnCallback) {

		// Re-enables paging so a later idle scroll can request the page again.
		activity.hasMore = true;

		if (page == 1) {
			activity.loadingLayout.setVisibility(View.GONE);
			activity.emptyLayout.setVisibility(View.GONE);
			activity.recyclerView.setVisibility(View.GONE);
			activity.retryLayout.setVisibility(View.VISIBLE);
		}

		Toast.makeText(activity.getApplicationContext(),
				"网络异常，数据请求失败，请稍后重试", Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onFinished() {

	}

	@Override
	public void onSuccess(String result) {
		activity.loadingLayout.setVisibility(View.GONE);
		NewsBean newsBean = new Gson().fromJson(result, NewsBean.class);
		activity.pendingResults = newsBean.getSource();
		// Only a non-empty list reaches the handler, and only a full page lets paging go on. A null
		// or empty list leaves hasMore unchanged and shows the empty layout on the first page only.
		if (activity.pendingResults != null && !activity.pendingResults.isEmpty()) {
			activity.recyclerView.setVisibility(View.VISIBLE);
			activity.hasMore = activity.pendingResults.size() == 20;
			activity.handler.sendEmptyMessage(1);
		} else if (page == 1) {
			activity.recyclerView.setVisibility(View.GONE);
			activity.emptyLayout.setVisibility(View.VISIBLE);
		}
	}
}
