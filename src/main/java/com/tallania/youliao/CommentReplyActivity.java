/*
 * Reuses the whole comment screen for a reply, changing only its title, its panel-close listener
 * and where post() sends the body.
 */
package com.tallania.youliao;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * Replies to a comment (extras "id" and "parent_comment_id"); a posted reply returns result 30.
 */
public class CommentReplyActivity extends CommentActivity {
	View replyPanel;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		((TextView) findViewById(R.id.comment_title)).setText("回复评论");
		// Another reference to the same panel view the superclass looked up.
		replyPanel = commentPanel;
		findViewById(R.id.panel_close).setOnClickListener(new CommentReplyCloseListener(this));
	}

	@Override
	void post() {
		RequestParams params = new RequestParams(
				"http://app.newsfeed.example/index.php/bitInfomation/addReply");
		try {
			// put returns the same object, so the body is request()'s fields plus the parent
			// comment id.
			params.addBodyParameter("json", request().put("parent_comment_id",
					getIntent().getStringExtra("parent_comment_id")).toString());
		} catch (Exception e) {
			e.printStackTrace();
		}
		x.http().post(params, new CommentReplyCallback(this));
	}
}
