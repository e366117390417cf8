/*
 * Handles the comment request behind DetailActivity. A successful response first sets the collect
 * box, from the server's collection_type when collectionSynced is set and from the local
 * CollectionStore otherwise. It then shows the comments with their count, or, when there are none,
 * passes control to ShowCommentViewRunnable after 2 s. A failure sets commentLoadFailed and hides
 * the loading view.
 */
package com.tallania.youliao;

import android.os.Handler;
import android.view.View;

import com.google.gson.Gson;
import com.tallania.adapter.CommentAdapter;
import com.tallania.bean.CommentBean;
import com.tallania.bean.CommentBean.ResourceEntity;
import com.tallania.db.CollectionStore;

import org.xutils.common.Callback;

class DetailCommentCallback implements Callback.CommonCallback<String> {

	/**
	 * Package-visible so that CommentReplyClickListener and ShowCommentViewRunnable, which receive
	 * this callback, can reach the activity and the news id.
	 */
	final DetailActivity activity;
	final String newsId;

	DetailCommentCallback(DetailActivity activity, String newsId) {
		this.activity = activity;
		this.newsId = newsId;
	}

	@Override
	public void onCancelled(Callback.CancelledException cex) {

	}

	@Override
	public void onError(Throwable ex, boolean isOnCallback) {
		if (!activity.commentLoadFailed) {
			activity.commentLoadFailed = true;
		}

		activity.commentLoadingView.setVisibility(View.GONE);

	}

	@Override
	public void onFinished() {

	}

	@Override
	public void onSuccess(String result) {
		CommentBean bean = new Gson().fromJson(result, CommentBean.class);
		ResourceEntity resource = bean.getResource();
		activity.comments = resource.getComment();
		String comment_count = resource.getComment_count();
		int collection_type = resource.getCollection_type();

		// collection state comes from the server when synced, else from the local store
		if (activity.collectionSynced) {
			// Type 2 checks the box and type 1 unchecks it; any other value leaves the box as it
			// was.
			if (collection_type == 2) {
				activity.collectBox.setChecked(true);
			} else if (collection_type == 1) {
				activity.collectBox.setChecked(false);
			}
		} else {
			// The box is checked only when the stored collection URL equals newsUrl exactly.
			if (CollectionStore
					.getInstance(activity.getApplicationContext())
					.queryCollectionUrl(activity.newsUrl)
					.equals(activity.newsUrl)) {
				activity.collectBox.setChecked(true);
			} else {
				activity.collectBox.setChecked(false);
			}
		}

		if (null != activity.comments && !activity.comments.isEmpty()) {
			activity.commentLoadingView.setVisibility(View.GONE);
			activity.commentAdapter = new CommentAdapter(
					activity.getApplicationContext(), activity.comments);
			activity.commentListView.setAdapter(activity.commentAdapter);
			activity.commentListView.setVisibility(View.VISIBLE);

			// A count of "0" leaves commentCountView untouched; any other count is shown as its
			// text, for example "7".
			if (!comment_count.equals("0")) {
				activity.commentCountView.setVisibility(View.VISIBLE);
				activity.commentCountView.setText(resource.getComment_count());
			}

			activity.commentListView
					.setOnItemClickListener(new CommentReplyClickListener(this));
		} else {
			new Handler().postDelayed(new ShowCommentViewRunnable(this), 2000);
		}
	}
}
