package com.tallania.youliao;

import android.content.Intent;
import android.util.Log;
import android.view.View;

import com.tallania.adapter.OnItemClickListener;
import com.tallania.util.CommonUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Opens the detail screen for a tapped history row, passing the row's stored fields as extras.
 */
class HistoryItemClickListener implements OnItemClickListener {
	final HistoryActivity activity;

	HistoryItemClickListener(HistoryActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(View view, int position) {

		// Each row is a map keyed by the stored column names, and position is the row's index in
		// activity.items.
		String id = activity.items.get(position).get("infomation_id");
		String url = activity.items.get(position).get("url");
		String title = activity.items.get(position).get("title");
		String date = activity.items.get(position).get("date");
		String source = activity.items.get(position).get("source");
		Log.e("TAG", activity.items.get(position).get("image"));
		// The "image" field holds one string that CommonUtils splits into a list of image URLs.
		List<String> listimage = CommonUtils.parseImages(activity.items.get(position)
				.get("image"));
		// Copied into an ArrayList because putStringArrayListExtra accepts only that type.
		ArrayList<String> images = new ArrayList<String>(listimage);
		Log.e("TAG", "history" + images);
		Intent intent = new Intent(activity.getApplicationContext(),
				DetailActivity.class);
		intent.putExtra("id", id);
		intent.putExtra("title", title);
		intent.putExtra("url", url);
		intent.putExtra("date", date);
		intent.putExtra("source", source);
		intent.putStringArrayListExtra("images", images);
		activity.startActivity(intent);
		activity.overridePendingTransition(R.anim.in_from_right,
				R.anim.out_to_left);
	}
}
