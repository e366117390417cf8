/*
 * Each button asks the chosen platform for the user's profile, with this activity as the listener.
 * On success the login flag, the platform's user id under userNote and the platform name are saved
 * through PrefUtils, where ArticleReadReporter and PersonalCenterActivity read them, and the
 * activity closes. A failure or a cancel only shows a toast and keeps the screen open.
 */
package com.tallania.login;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;

import com.tallania.util.PrefUtils;
import com.tallania.youliao.R;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

/**
 * 登录: signs in with QQ, 微博 or 微信 and keeps the user in the settings.
 */
public class LoginActivity extends AppCompatActivity implements View.OnClickListener, PlatformActionListener {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_login);
		// The SDK is set up here, before any button can call login.
		ShareSDK.initSDK(this);
		findViewById(R.id.back).setOnClickListener(this);
		findViewById(R.id.login_qq).setOnClickListener(this);
		findViewById(R.id.login_weibo).setOnClickListener(this);
		findViewById(R.id.login_wechat).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			finish();
			break;
		case R.id.login_qq:
			// These strings are the platform names the SDK looks up.
			login("QQ");
			break;
		case R.id.login_weibo:
			login("SinaWeibo");
			break;
		case R.id.login_wechat:
			login("Wechat");
			break;
		}
	}

	private void login(String name) {
		Platform platform = ShareSDK.getPlatform(name);
		platform.setPlatformActionListener(this);
		platform.showUser(null);
	}

	@Override
	public void onComplete(Platform platform, int action, HashMap<String, Object> res) {
		PrefUtils.putBoolean(getApplicationContext(), "login", true);
		// userNote holds the platform user id, not a display name.
		PrefUtils.putString(getApplicationContext(), "userNote", platform.getDb().getUserId());
		PrefUtils.putString(getApplicationContext(), "platformName", platform.getName());
		finish();
	}

	@Override
	public void onError(Platform platform, int action, Throwable t) {
		Toast.makeText(getApplicationContext(), "登录失败", Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onCancel(Platform platform, int action) {
		Toast.makeText(getApplicationContext(), "取消登录", Toast.LENGTH_SHORT).show();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Paired with onPause so the analytics session covers only the time the screen is visible.
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}
}
