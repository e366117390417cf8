/*
 * The home screen: a row of tabs over a ViewPager, with one NewsFragment per stored user channel,
 * and a navigation drawer. refresh rebuilds tabs and pages together, so tab i and page i always
 * belong to channel i. The pager and the tabs keep each other in step: a page swipe marks its tab
 * selected, and tab clicks go through MainTabClickListener. The tabs are rebuilt when the
 * "com.refrensh.column" broadcast arrives through MainBroadcastReceiver, or when a result with
 * request and result code 1 comes back.
 */
package com.tallania.youliao;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.view.GravityCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tallania.adapter.FragmentListAdapter;
import com.tallania.bean.ChannelItem;
import com.tallania.bean.ChannelManage;
import com.tallania.fragment.NewsFragment;
import com.tallania.util.PrefUtils;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * The feed: a tab and a NewsFragment page for each of the user's channels, and the drawer.
 */
public class MainActivity extends AppCompatActivity implements View.OnClickListener {

	LinearLayout tabContainer;
	ViewPager viewPager;
	DrawerLayout drawerLayout;
	private TextView userName;
	private List<ChannelItem> userChannels;
	/**
	 * The adapter holds this same list instance, so refresh changes it in place and then notifies
	 * the adapter, without ever replacing it.
	 */
	private final ArrayList<Fragment> fragments = new ArrayList<Fragment>();
	private FragmentListAdapter pagerAdapter;
	private MainBroadcastReceiver receiver;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		PushAgent.getInstance(getApplicationContext()).onAppStart();
		tabContainer = (LinearLayout) findViewById(R.id.tab_container);
		viewPager = (ViewPager) findViewById(R.id.view_pager);
		drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
		userName = (TextView) findViewById(R.id.drawer_user_name);
		findViewById(R.id.drawer_header).setOnClickListener(new MainDrawerClickListener(this));
		findViewById(R.id.drawer_favorite).setOnClickListener(this);
		findViewById(R.id.drawer_history).setOnClickListener(this);
		findViewById(R.id.drawer_more).setOnClickListener(this);
		findViewById(R.id.menu_button).setOnClickListener(this);
		findViewById(R.id.search_button).setOnClickListener(this);
		findViewById(R.id.channel_button).setOnClickListener(this);
		pagerAdapter = new FragmentListAdapter(getSupportFragmentManager(), fragments);
		viewPager.setAdapter(pagerAdapter);
		// Selects exactly one tab, matching the page by its index.
		viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				for (int i = 0; i < tabContainer.getChildCount(); i++) {
					tabContainer.getChildAt(i).setSelected(i == position);
				}
			}
		});
		receiver = new MainBroadcastReceiver(this);
		// The receiver stays registered for the activity's whole life and is unregistered in
		// onDestroy.
		registerReceiver(receiver, new IntentFilter("com.refrensh.column"));
		// refresh must run first, because selectChannel finds tabs by their channel's index in
		// userChannels.
		refresh();
		selectChannel(getIntent().getStringExtra("channelName"));
	}

	/** Rebuilds the tabs and pages from the stored user channels. */
	void refresh() {
		// The channels are read again from the database on every call, so the tab order follows
		// the stored order.
		userChannels = ChannelManage.getManage(MyApplication.getInstance().getHelper()).getUserChannel();
		tabContainer.removeAllViews();
		fragments.clear();
		LayoutInflater inflater = LayoutInflater.from(this);
		MainTabClickListener tabClickListener = new MainTabClickListener(this);
		for (ChannelItem channel : userChannels) {
			TextView tab = (TextView) inflater.inflate(R.layout.item_channel_tab, tabContainer, false);
			tab.setText(channel.getName());
			tab.setOnClickListener(tabClickListener);
			tabContainer.addView(tab);
			NewsFragment fragment = new NewsFragment();
			Bundle args = new Bundle();
			args.putString("text", channel.getName());
			// Each fragment learns its channel only through the "text" argument.
			fragment.setArguments(args);
			fragments.add(fragment);
		}
		pagerAdapter.notifyDataSetChanged();
		// This keeps the current page in range after a rebuild: page 5 with 3 channels becomes 2.
		// With no channels the value is -1, and the guard below skips selecting a tab.
		int current = Math.min(viewPager.getCurrentItem(), fragments.size() - 1);
		viewPager.setCurrentItem(current);
		if (tabContainer.getChildCount() > 0) {
			tabContainer.getChildAt(current).setSelected(true);
		}
	}

	private void selectChannel(String name) {
		// A null name skips the loop. If several channels share the name, each matching tab is
		// clicked.
		for (int i = 0; name != null && i < userChannels.size(); i++) {
			if (userChannels.get(i).getName().equals(name)) {
				// performClick goes through MainTabClickListener, just as a real tap does.
				tabContainer.getChildAt(i).performClick();
			}
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.menu_button:
				drawerLayout.openDrawer(GravityCompat.START);
				break;
			case R.id.search_button:
				startActivity(new Intent(getApplicationContext(), SearchActivity.class));
				overridePendingTransition(R.anim.push_up_in, R.anim.push_up_out);
				break;
			case R.id.channel_button:
				// Runs right away on the UI thread, not posted.
				new OpenChannelTask(this).run();
				break;
			case R.id.drawer_favorite:
				drawerLayout.closeDrawers();
				// The 300 ms delay lets the drawer start closing before the next screen opens; the
				// history and more entries work the same way.
				new Handler().postDelayed(new OpenFavoriteTask(this), 300);
				break;
			case R.id.drawer_history:
				drawerLayout.closeDrawers();
				new Handler().postDelayed(new OpenHistoryTask(this), 300);
				break;
			case R.id.drawer_more:
				drawerLayout.closeDrawers();
				new Handler().postDelayed(new OpenMoreTask(this), 300);
				break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only the pair request 1 / result 1 rebuilds the tabs; any other result is ignored.
		if (requestCode == 1 && resultCode == 1) {
			refresh();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
		// The drawer header is refreshed on every resume, so a login made elsewhere shows up on
		// return.
		userName.setText(PrefUtils.getBoolean(this, "login")
				? PrefUtils.getString(this, "platformName") + " " + PrefUtils.getString(this, "userNote")
				: getString(R.string.login_prompt));
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onDestroy() {
		// Unregistered before super.onDestroy, pairing with the registration in onCreate.
		unregisterReceiver(receiver);
		super.onDestroy();
	}
}
