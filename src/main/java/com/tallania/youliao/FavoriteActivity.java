/*
 * Shows the user's favorites in one of two ways, depending on the "login" preference. A logged-in
 * user gets a RecyclerView fed page by page from the server: loadData posts a request,
 * FavoriteSourceCallback takes the reply, and FavoriteScrollListener watches scrolling. Otherwise
 * the rows of the local "favorites" table fill a ListView, and taps go to FavoriteMapItemListener.
 * Only the views and listeners of the chosen mode are set up, so each field is in use in only one
 * of the two modes.
 */
package com.tallania.youliao;

import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import com.tallania.adapter.NewsAdapter;
import com.tallania.bean.NewsBean.SourceEntity;
import com.tallania.db.CollectionStore;
import com.tallania.util.PrefUtils;
import com.umeng.analytics.MobclickAgent;

import org.json.JSONObject;
import org.xutils.http.RequestParams;
import org.xutils.x;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 我的收藏: the local favorites table, or the server's collections once logged in.
 */
public class FavoriteActivity extends AppCompatActivity implements View.OnClickListener, AdapterView.OnItemClickListener {
	/**
	 * This is the list the NewsAdapter displays, so entries added to it show up once the adapter
	 * is notified.
	 */
	List<SourceEntity> favoriteList = new ArrayList<SourceEntity>();
	List<SourceEntity> loadedList = new ArrayList<SourceEntity>();
	/**
	 * These are the local rows; they are set only when the user is logged out.
	 */
	List<Map<String, String>> favoriteMaps;
	/**
	 * The server's pages start at 1, and this is the page the first request asks for.
	 */
	int page = 1;
	NewsAdapter adapter;
	int lastVisibleItem;
	boolean canLoadMore = true;
	Handler handler;
	View errorView;
	private FavoriteMapItemListener mapItemListener;
	private String userId;
	private String userResource;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_favorite);
		findViewById(R.id.back).setOnClickListener(this);
		errorView = findViewById(R.id.error_view);
		// userId and userResource are read before the first loadData, which sends them in the
		// request body.
		if (PrefUtils.getBoolean(getApplicationContext(), "login")) {
			userId = PrefUtils.getString(getApplicationContext(), "userNote");
			userResource = PrefUtils.getString(getApplicationContext(), "platformName");
			handler = new FavoriteListHandler(this);
			RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
			recyclerView.setVisibility(View.VISIBLE);
			LinearLayoutManager layoutManager = new LinearLayoutManager(this);
			recyclerView.setLayoutManager(layoutManager);
			adapter = new NewsAdapter(this, favoriteList);
			adapter.setOnItemClickListener(new FavoriteItemListener(this));
			recyclerView.setAdapter(adapter);
			// The empty channel and category match the loadData call below, which ignores both.
			recyclerView.addOnScrollListener(new FavoriteScrollListener(this, "", "", layoutManager));
			loadData("", "", page);
		} else {
			favoriteMaps = CollectionStore.getInstance(this).rows("favorites");
			ListView listView = (ListView) findViewById(R.id.list_view);
			listView.setVisibility(View.VISIBLE);
			listView.setAdapter(new SimpleAdapter(this, favoriteMaps, R.layout.item_saved_news,
					new String[]{"title", "source", "date"},
					new int[]{R.id.saved_title, R.id.saved_source, R.id.saved_date}));
			mapItemListener = new FavoriteMapItemListener(this);
			listView.setOnItemClickListener(this);
			// The error view appears only for an empty local table; the logged-in branch leaves it
			// hidden here.
			if (favoriteMaps.isEmpty()) {
				errorView.setVisibility(View.VISIBLE);
			}
		}
	}

	/**
	 * Only page is used: the body is a single "json" form field holding the user id, the user
	 * resource, the page and a limit of 20 per page.
	 */
	void loadData(String channelId, String category, int page) {
		RequestParams params = new RequestParams
				("http://app.newsfeed.example/index.php/bitInfomation/getCollection");
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("user_id", userId);
			jsonObject.put("user_resource", userResource);
			jsonObject.put("page", page);
			jsonObject.put("limit", 20);
			params.addBodyParameter("json", jsonObject.toString());
		} catch (Exception e) {
			e.printStackTrace();
		}
		x.http().post(params, new FavoriteSourceCallback(this));
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Only the logged-out ListView has this listener, so mapItemListener is always set when
		// this runs.
		mapItemListener.onItemClick(view, position);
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
