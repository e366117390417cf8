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

	FavoriteItemListener(FavoriteActivity paramFavoriteActivity) {
		this.activity = paramFavoriteActivity;
	}

	@Override
	public void onItemClick(View view, int position) {
		MobclickAgent
				.onEvent(this.activity.getApplicationContext(), "clicknews");
		String str1 = this.activity.favoriteList.get(position).getId();
		String str2 = this.activity.favoriteList.get(position).getTitle();
		String str3 = this.activity.favoriteList.get(position).getUrl();
		String str4 = this.activity.favoriteList.get(position).getDate();
		new SimpleDateFormat("yyyy-MM-dd HH:m:s").format(new Date(System
				.currentTimeMillis()));
		String str5 = this.activity.favoriteList.get(position).getSource();
		ArrayList<String> localArrayList = (ArrayList<String>) this.activity.favoriteList.get(position).getImage();
		Intent localIntent = new Intent(this.activity.getApplicationContext(),
				DetailActivity.class);
		localIntent.putExtra("id", str1);
		localIntent.putExtra("title", str2);
		localIntent.putExtra("url", str3);
		localIntent.putExtra("date", str4);
		localIntent.putExtra("source", str5);
		localIntent.putStringArrayListExtra("images", localArrayList);
		this.activity.startActivity(localIntent);
		this.activity.overridePendingTransition(R.anim.slide_in_right,
				R.anim.slide_out_left);
	}
}
