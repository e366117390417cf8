package com.tallania.youliao;

import android.view.View;

import com.google.gson.Gson;
import com.tallania.bean.NewsBean;

import org.xutils.common.Callback;

//获取新闻列表回调类
/**
 * Parses the news-list response and shows the favorites, or the error view when the first page
 * is empty.
 */
class FavoriteSourceCallback implements Callback.CommonCallback<String> {
	final FavoriteActivity activity;

	FavoriteSourceCallback(FavoriteActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCancelled(Callback.CancelledException cex) {

	}

	@Override
	public void onSuccess(String result) {
		Gson gson = new Gson();
		NewsBean newsBean = gson.fromJson(result, NewsBean.class);
		// The list is stored on the activity before the check, so an empty or null result still
		// replaces the previous one.
		activity.loadedList = newsBean.getSource();
		if (activity.loadedList != null && !activity.loadedList.isEmpty()) {

			activity.canLoadMore = true;
			// Message 1 is handled by the activity's handler.
			activity.handler.sendEmptyMessage(1);

		} else if (activity.page == 1) {
			activity.errorView.setVisibility(View.VISIBLE);
		}

	}

	@Override
	public void onFinished() {

	}

	@Override
	public void onError(Throwable ex, boolean isOnCallback) {
		// A failed first load shows the error view; a failed later page lets the next scroll ask again.
		if (activity.canLoadMore) {
			activity.errorView.setVisibility(View.VISIBLE);
		} else {
			activity.canLoadMore = true;
		}
	}

}
