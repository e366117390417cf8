/*
 * Opens the news detail screen for a tapped search result, then records the item in the reading
 * history. Values are read from activity.results at the tapped position and passed as intent
 * extras. If CollectionStore finds no history entry with the same title, they are also written as
 * one row to the history table, stamped with the current time.
 */
package com.tallania.youliao;

import android.content.ContentValues;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;

import com.tallania.adapter.OnNewsListItemClickListener;
import com.tallania.db.CollectionStore;
import com.umeng.analytics.MobclickAgent;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

class SearchItemClickListener implements OnNewsListItemClickListener {

	private final SearchCompleteActivity activity;

	SearchItemClickListener(SearchCompleteActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(View view, int position) {
		MobclickAgent.onEvent(activity.getApplicationContext(), "clicknews");

		String id = activity.results.get(position).getId();
		String title = activity.results.get(position).getTitle();
		String url = activity.results.get(position).getUrl();
		String date = activity.results.get(position).getDate();

		// Minutes and seconds use single letters, so 09:05:07 formats as 09:5:7.
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:m:s");
		Date currentDate = new Date(System.currentTimeMillis());
		String timeFormatting = formatter.format(currentDate);

		String source = activity.results.get(position).getSource();
		List<String> image = activity.results.get(position).getImage();

		Intent intent = new Intent(activity.getApplicationContext(),
				DetailActivity.class);

		intent.putExtra("id", id);
		intent.putExtra("title", title);
		intent.putExtra("url", url);
		intent.putExtra("date", date);
		intent.putExtra("source", source);
		intent.putExtra("ad_url", activity.results.get(position).getAd_url());
		// With images, the first becomes the image extra and the full list is sent as images. With
		// a null or empty list, image is an empty string and images is not set.
		if (image != null && !image.isEmpty()) {
			intent.putExtra("image", image.get(0));
			intent.putStringArrayListExtra("images", (ArrayList<String>) image);
		} else {
			intent.putExtra("image", "");
		}

		// The detail screen starts before the history write, so a failed insert does not stop
		// navigation.
		activity.startActivity(intent);
		activity.overridePendingTransition(R.anim.activity_right_in,
				R.anim.activity_left_out);

		// record the news in the reading history unless it is already there
		if (!CollectionStore.getInstance(activity.getApplicationContext())
				.queryHistoryTitle(title)
				.equals(title)) {
			SQLiteDatabase db = null;
			try {
				db = activity.dbHelper.getWritableDatabase();
				ContentValues values = new ContentValues();

				values.put("infomation_id", id);
				values.put("title", title);
				values.put("url", url);
				values.put("date", timeFormatting);
				// Stores the list's string form, or the text null when image is null.
				values.put("image", image + "");
				values.put("source", source);
				db.insert("history", null, values);

			} catch (Exception e) {
				e.printStackTrace();
			} finally {

				if (null != db) {
					// Closed in finally, so the database is released whether or not the insert
					// threw.
					db.close();
				}

			}
		}

	}

}
