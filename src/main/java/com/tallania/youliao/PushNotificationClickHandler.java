/*
 * Handles a tapped custom push notification: the raw message JSON is parsed with Gson into a
 * PushBean, and id, title and url are read from its extra part and passed to the push detail
 * screen.
 */
package com.tallania.youliao;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.google.gson.Gson;
import com.tallania.bean.PushBean;
import com.umeng.message.UmengNotificationClickHandler;
import com.umeng.message.entity.UMessage;

//点击推送消息
class PushNotificationClickHandler extends UmengNotificationClickHandler {
	final MyApplication application;

	PushNotificationClickHandler(MyApplication application) {
		this.application = application;
	}

	@Override
	public void dealWithCustomAction(Context context, UMessage msg) {

		String json = msg.getRaw().toString();
		Gson gson = new Gson();
		PushBean.ExtraEntity extra = gson.fromJson(json,
				PushBean.class).getExtra();
		String id = extra.getId();
		String title = extra.getTitle();
		String url = extra.getUrl();
		Log.e("TAG", "custom" + id + title + url);

		Intent intent = new Intent(application.getApplicationContext(),
				PushDetailActivity.class);
		intent.putExtra("url", url);
		intent.putExtra("id", id);
		intent.putExtra("title", title);
		// The start call comes from the application context, not from an activity, and Android
		// requires FLAG_ACTIVITY_NEW_TASK for that kind of launch.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		application.startActivity(intent);
	}
}
