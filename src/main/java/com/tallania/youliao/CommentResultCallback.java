package com.tallania.youliao;

import com.google.gson.Gson;
import com.tallania.bean.CommentBean;
import com.tallania.db.CollectionStore;

import org.xutils.common.Callback;

class CommentResultCallback
	implements Callback.CommonCallback<String>
{
	final DetailActivity4 activity;

	CommentResultCallback(DetailActivity4 paramDetailActivity4)
	{
		this.activity = paramDetailActivity4;
	}

	@Override
	public void onFinished()
	{
	}

	@Override
	public void onSuccess(String result)
	{
		CommentBean localCommentBean = (CommentBean)new Gson().fromJson(result, CommentBean.class);
		CommentBean.ResourceEntity localResourceEntity = localCommentBean.getResource();
		this.activity.commentList = localResourceEntity.getComment();
		String str = localResourceEntity.getComment_count();
		localResourceEntity.getCollection_type();
		if (CollectionStore.getInstance(this.activity.getApplicationContext()).findById(this.activity.collectionId).equals(this.activity.collectionId))
			this.activity.collectCheckBox.setChecked(true);
		else
			this.activity.collectCheckBox.setChecked(false);
		if ((this.activity.commentList != null) && (!this.activity.commentList.isEmpty()) && (!str.equals("0")))
		{
			this.activity.commentCountText.setVisibility(0);
			this.activity.commentCountText.setText(localResourceEntity.getComment_count());
		}
	}

	@Override
	public void onError(Throwable paramThrowable, boolean paramBoolean)
	{
	}

	@Override
	public void onCancelled(Callback.CancelledException paramCancelledException)
	{
	}
}
