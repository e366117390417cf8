/*
 * Handles the comment list response for a pushed article: Gson parses it into a CommentBean, whose
 * resource part supplies the comment list stored on the activity and the comment count, after
 * which the favorite box and the count label are updated.
 */
package com.tallania.youliao;

import android.view.View;

import com.google.gson.Gson;
import com.tallania.bean.CommentBean;
import com.tallania.db.CollectionStore;

import org.xutils.common.Callback;

// 获取评论列表回调类
class PushDetailCommentCallback implements Callback.CommonCallback<String> {
	final PushDetailActivity activity;

	PushDetailCommentCallback(PushDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCancelled(Callback.CancelledException cex) {

	}

	@Override
	public void onSuccess(String result) {
		Gson gson = new Gson();
		CommentBean commentBean = gson.fromJson(result, CommentBean.class);
		CommentBean.ResourceEntity resourceEntity = commentBean.getResource();
		activity.comments = resourceEntity.getComment();
		String comment_count = resourceEntity.getComment_count();
		int collection_type = resourceEntity.getCollection_type();

		// The favorite box is checked only when the collection store returns a title equal to the
		// activity's title; otherwise it is cleared.
		String title = CollectionStore.getInstance(activity.getApplicationContext())
				.findTitle(activity.title);
		if (title.equals(activity.title)) {
			activity.favoriteCheckBox.setChecked(true);
		} else {
			activity.favoriteCheckBox.setChecked(false);
		}
		// The count label is shown and set only when the list is non-empty and the count string is
		// not "0"; otherwise its visibility stays as it was.
		if (activity.comments != null && !activity.comments.isEmpty()&&!comment_count.equals("0")) {
			activity.commentCountView.setVisibility(View.VISIBLE);
			activity.commentCountView.setText(resourceEntity.getComment_count());

		}

	}

	@Override
	public void onFinished() {

	}

	@Override
	public void onError(Throwable ex, boolean isOnCallback) {

	}

}
