/*
 * Lists the comments of the article in the "id" extra. onCreate requests the first page of up to
 * 100, and CommentListCallback, given this activity, switches among the loading, content, empty
 * and error layouts. Tapping the error layout hides it, shows loading and requests again. A screen
 * started with request code 3 that returns 30 causes a reload, and Up finishes the screen.
 */
package com.tallania.youliao;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;

import com.tallania.adapter.CommentAdapter;
import com.tallania.bean.CommentBean.ResourceEntity.CommentEntity;
import com.tallania.util.PrefUtils;

import org.json.JSONObject;
import org.xutils.http.RequestParams;
import org.xutils.x;

import java.util.List;

/**
 * The comments and replies of an article (extra "id"); tapping one opens the reply screen.
 */
public class CommentListActivity extends AppCompatActivity implements View.OnClickListener {
	View emptyLayout;
	View contentLayout;
	View errorLayout;
	View loadingLayout;
	List<CommentEntity> comments;
	ActionBar actionBar;
	CommentAdapter adapter;
	ListView listView;
	private String newsId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_comment_list);
		newsId = getIntent().getStringExtra("id");
		setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
		actionBar = getSupportActionBar();
		actionBar.setTitle("评论");
		actionBar.setDisplayHomeAsUpEnabled(true);
		emptyLayout = findViewById(R.id.empty_layout);
		contentLayout = findViewById(R.id.content_layout);
		errorLayout = findViewById(R.id.error_layout);
		loadingLayout = findViewById(R.id.loading_layout);
		listView = (ListView) findViewById(R.id.comment_list_view);
		errorLayout.setOnClickListener(this);
		loadComments();
	}

	/**
	 * Each call fetches page 1 afresh; nothing beyond the first 100 comments is ever requested.
	 */
	private void loadComments() {
		RequestParams params = new RequestParams(
				"http://app.newsfeed.example/index.php/bitInfomation/getComment");
		JSONObject jsonObject = new JSONObject();
		try {
			// Same identity rule as the comment screen: account note and platform when logged in,
			// device IMEI and "platform" otherwise.
			if (PrefUtils.getBoolean(getApplicationContext(), "login")) {
				jsonObject.put("user_id", PrefUtils.getString(getApplicationContext(), "userNote"));
				jsonObject.put("user_resource", PrefUtils.getString(getApplicationContext(), "platformName"));
			} else {
				jsonObject.put("user_id", PrefUtils.getString(getApplicationContext(), "imei"));
				jsonObject.put("user_resource", "platform");
			}
			jsonObject.put("infomation_id", newsId);
			jsonObject.put("page", 1);
			jsonObject.put("limit", 100);
			params.addBodyParameter("json", jsonObject.toString());
		} catch (Exception e) {
			e.printStackTrace();
		}
		x.http().post(params, new CommentListCallback(this, newsId));
	}

	/**
	 * Called from callback code, such as CommentListEmptyTask, to drop the loading view.
	 */
	void hideLoading() {
		loadingLayout.setVisibility(View.GONE);
	}

	@Override
	public void onClick(View v) {
		// Only the error layout is registered with this listener, so any click is a retry.
		errorLayout.setVisibility(View.GONE);
		loadingLayout.setVisibility(View.VISIBLE);
		loadComments();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only code 3 with result 30 reloads; any other return leaves the list as it is.
		if (requestCode == 3 && resultCode == 30) {
			loadComments();
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == android.R.id.home) {
			finish();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}
}
