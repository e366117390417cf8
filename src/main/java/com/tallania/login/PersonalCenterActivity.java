/*
 * Shows the user id and platform name saved at login, each "" if never saved. Logging out removes
 * only the login flag, so userNote and platformName stay until the next login overwrites them.
 */
package com.tallania.login;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import com.tallania.util.PrefUtils;
import com.tallania.youliao.R;
import com.umeng.analytics.MobclickAgent;

/**
 * 个人中心: the signed-in user and logging out.
 */
public class PersonalCenterActivity extends AppCompatActivity implements View.OnClickListener {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_personal_center);
		findViewById(R.id.back).setOnClickListener(this);
		findViewById(R.id.logout).setOnClickListener(this);
		((TextView) findViewById(R.id.user_name)).setText(PrefUtils.getString(getApplicationContext(), "userNote"));
		((TextView) findViewById(R.id.user_platform)).setText(PrefUtils.getString(getApplicationContext(), "platformName"));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			finish();
			break;
		case R.id.logout:
			// With the key gone, getBoolean returns false, which ArticleReadReporter treats as an
			// anonymous reader.
			PrefUtils.remove(getApplicationContext(), "login");
			finish();
			break;
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Paired with onPause so the analytics session covers only the visible time.
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}
}
