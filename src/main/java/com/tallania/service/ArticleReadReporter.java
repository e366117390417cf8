/*
 * Builds a JSON body from the article id and a user identity, then posts it once for each report
 * call; nothing is kept between calls.
 */
package com.tallania.service;

import android.content.Context;

import com.tallania.util.IgnoringStringCallback;
import com.tallania.util.PrefUtils;

import org.json.JSONObject;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * Tells the backend that an article was opened, for the signed-in or the anonymous user.
 */
public class ArticleReadReporter {
	private final Context context;
	private final String newsId;

	public ArticleReadReporter(Context context, String newsId) {
		// Keeps the application context, so a reporter that outlives its screen holds no activity.
		this.context = context.getApplicationContext();
		this.newsId = newsId;
	}

	public void report() {
		RequestParams params = new RequestParams(
				"http://app.newsfeed.example/index.php/bitInfomation/readReport");
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("infomation_id", newsId);
			if (PrefUtils.getBoolean(context, "login")) {
				jsonObject.put("user_id", PrefUtils.getString(context, "userNote"));
				jsonObject.put("user_resource", PrefUtils.getString(context, "platformName"));
			} else {
				// Anonymous readers are identified by the stored imei value, "" if it was never
				// stored, with a fixed user_resource.
				jsonObject.put("user_id", PrefUtils.getString(context, "imei"));
				jsonObject.put("user_resource", "platform");
			}
			// The JSON travels as a single form field named json.
			params.addBodyParameter("json", jsonObject.toString());
		} catch (Exception e) {
			e.printStackTrace();
		}
		x.http().post(params, new IgnoringStringCallback());
	}
}
