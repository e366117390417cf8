/*
 * Handles the comment list request for CommentListActivity. On success, Gson parses the JSON body
 * and the comments are stored on the activity. They are then shown in a list, or, when none came
 * back, CommentListEmptyTask takes over after a delay. On error, the error layout replaces both
 * the empty and the content layouts. The fields stay package-visible so
 * CommentListItemClickListener can read the news id and, through activity, the list.
 */
package com.tallania.youliao;

import android.os.Handler;
import android.util.Log;
import android.view.View;

import com.google.gson.Gson;
import com.tallania.adapter.CommentAdapter;
import com.tallania.bean.CommentBean;
import com.tallania.bean.CommentBean.ResourceEntity;

import org.xutils.common.Callback;

class CommentListCallback implements Callback.CommonCallback<String> {

	final CommentListActivity activity;
	final String newsId;

	CommentListCallback(CommentListActivity activity, String newsId) {
		this.activity = activity;
		this.newsId = newsId;
	}

	@Override
	public void onCancelled(Callback.CancelledException cex) {

	}

	@Override
	public void onError(Throwable ex, boolean isOnCallback) {

		Log.e("onErroronError", "onErroronErroronError");
		activity.emptyLayout.setVisibility(View.GONE);
		activity.contentLayout.setVisibility(View.GONE);
		activity.errorLayout.setVisibility(View.VISIBLE);
		activity.hideLoading();

	}

	@Override
	public void onFinished() {

	}

	@Override
	public void onSuccess(String result) {
		CommentBean bean = new Gson().fromJson(result, CommentBean.class);
		ResourceEntity resource = bean.getResource();
		// The list is kept on the activity so that the adapter and item clicks use the same
		// positions.
		activity.comments = resource.getComment();

		String comment_count = resource.getComment_count();
		if (null != activity.comments && !activity.comments.isEmpty()) {
			activity.loadingLayout.setVisibility(View.GONE);
			activity.emptyLayout.setVisibility(View.GONE);
			if (!comment_count.equals("0")) {
				// For example, a count of "12" gives the title 评论(12), while "0" leaves the title
				// as it was.
				activity.actionBar.setTitle("评论(" + resource.getComment_count()
						+ ")");
			}
			activity.adapter = new CommentAdapter(
					activity.getApplicationContext(), activity.comments);
			activity.listView.setAdapter(activity.adapter);
			// The listener gets this callback so it can reach both activity.comments and newsId.
			activity.listView.setOnItemClickListener(new CommentListItemClickListener(this));
			activity.hideLoading();
			activity.contentLayout.setVisibility(View.VISIBLE);
			activity.listView.setVisibility(View.VISIBLE);
		} else {
			// With no comments, the loading layout stays for 2 s before CommentListEmptyTask shows
			// the empty layout.
			new Handler().postDelayed(new CommentListEmptyTask(this), 2000);
		}
	}
}
