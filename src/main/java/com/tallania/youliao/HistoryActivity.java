/*
 * Lists the rows of the local "history" table from CollectionStore in a ListView. Each row shows
 * its title, source and date. Taps go to HistoryItemClickListener, and the back button closes the
 * screen.
 */
package com.tallania.youliao;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import com.tallania.db.CollectionStore;
import com.umeng.analytics.MobclickAgent;

import java.util.List;
import java.util.Map;

/**
 * 浏览历史: the history table, newest first.
 */
public class HistoryActivity extends AppCompatActivity implements View.OnClickListener, AdapterView.OnItemClickListener {
	List<Map<String, String>> items;
	private HistoryItemClickListener itemClickListener;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_history);
		findViewById(R.id.back).setOnClickListener(this);
		// This reads the same store as the logged-out favorites screen, from its "history" table.
		items = CollectionStore.getInstance(this).rows("history");
		ListView listView = (ListView) findViewById(R.id.list_view);
		// The ListView shows empty_view by itself whenever the adapter has no rows.
		listView.setEmptyView(findViewById(R.id.empty_view));
		listView.setAdapter(new SimpleAdapter(this, items, R.layout.item_saved_news,
				new String[]{"title", "source", "date"},
				new int[]{R.id.saved_title, R.id.saved_source, R.id.saved_date}));
		itemClickListener = new HistoryItemClickListener(this);
		listView.setOnItemClickListener(this);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The tapped row's view and position are forwarded, and the listener resolves the row from
		// position.
		itemClickListener.onItemClick(view, position);
	}

	@Override
	public void onClick(View v) {
		// Only the back button is registered, so any click closes the screen.
		finish();
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}
}
