/*
 * Opens the article detail screen for a tapped favorite. After logging a click event, it copies
 * id, title, url, date, source and image list from the favoriteList entry at that position into
 * intent extras. It then starts DetailActivity with a slide-in animation.
 */
package com.tallania.youliao;

import android.content.Intent;
import android.view.View;

import com.tallania.adapter.OnItemClickListener;
import com.umeng.analytics.MobclickAgent;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

class FavoriteItemListener implements OnItemClickListener {
	final FavoriteActivity activity;

	FavoriteItemListener(FavoriteActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(View view, int position) {
		MobclickAgent
				.onEvent(this.activity.getApplicationContext(), "clicknews");
		String id = this.activity.favoriteList.get(position).getId();
		String title = this.activity.favoriteList.get(position).getTitle();
		String url = this.activity.favoriteList.get(position).getUrl();
		String date = this.activity.favoriteList.get(position).getDate();
		new SimpleDateFormat("yyyy-MM-dd HH:m:s").format(new Date(System
				.currentTimeMillis()));
		String source = this.activity.favoriteList.get(position).getSource();
		// putStringArrayListExtra needs an ArrayList, so the list from getImage is cast. Any other
		// List type would throw ClassCastException here.
		ArrayList<String> images = (ArrayList<String>) this.activity.favoriteList.get(position).getImage();
		Intent intent = new Intent(this.activity.getApplicationContext(),
				DetailActivity.class);
		intent.putExtra("id", id);
		intent.putExtra("title", title);
		intent.putExtra("url", url);
		intent.putExtra("date", date);
		intent.putExtra("source", source);
		intent.putStringArrayListExtra("images", images);
		this.activity.startActivity(intent);
		this.activity.overridePendingTransition(R.anim.slide_in_right,
				R.anim.slide_out_left);
	}
}
