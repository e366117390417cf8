/*
 * Parses the JSON comment response with Gson and pushes the result into the activity. The comment
 * list is replaced, the collect check box is set from the local collection store, and the comment
 * count is shown when there are comments. Errors, cancellation and completion are ignored, so a
 * failed request leaves the screen as it was.
 */
package com.tallania.youliao;

import android.view.View;

import com.google.gson.Gson;
import com.tallania.bean.CommentBean;
import com.tallania.db.CollectionStore;

import org.xutils.common.Callback;

class CommentResultCallback
	implements Callback.CommonCallback<String>
{
	final DetailActivity4 activity;

	CommentResultCallback(DetailActivity4 activity)
	{
		this.activity = activity;
	}

	@Override
	public void onFinished()
	{
	}

	@Override
	public void onSuccess(String result)
	{
		CommentBean bean = new Gson().fromJson(result, CommentBean.class);
		CommentBean.ResourceEntity resource = bean.getResource();
		this.activity.commentList = resource.getComment();
		String commentCount = resource.getComment_count();
		resource.getCollection_type();
		// The box is checked only when the store's findById result equals collectionId itself.
		if (CollectionStore.getInstance(this.activity.getApplicationContext()).findById(this.activity.collectionId).equals(this.activity.collectionId))
			this.activity.collectCheckBox.setChecked(true);
		else
			this.activity.collectCheckBox.setChecked(false);
		// The count is shown only when the list is non-empty and the count is not "0". Otherwise
		// the text keeps its previous visibility.
		if ((this.activity.commentList != null) && (!this.activity.commentList.isEmpty()) && (!commentCount.equals("0")))
		{
			this.activity.commentCountText.setVisibility(View.VISIBLE);
			this.activity.commentCountText.setText(resource.getComment_count());
		}
	}

	@Override
	public void onError(Throwable ex, boolean isOnCallback)
	{
	}

	@Override
	public void onCancelled(Callback.CancelledException cex)
	{
	}
}
