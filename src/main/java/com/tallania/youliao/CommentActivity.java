/*
 * Lets the user write a comment on the article in the "id" extra and posts it as a JSON string in
 * a "json" form field, leaving the response to CommentPostCallback. request() builds that body and
 * post() sends it. CommentReplyActivity overrides post() and adds to request()'s result. The emoji
 * check box shows or hides the emoji panel, whose keys append their text through insertEmoji.
 */
package com.tallania.youliao;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import com.tallania.util.PrefUtils;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * Writes a comment on an article (extra "id"); a posted comment opens the comment list.
 */
public class CommentActivity extends AppCompatActivity
		implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {
	View commentPanel;
	CheckBox checkBox;
	private EditText editText;
	private String newsId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_comment);
		newsId = getIntent().getStringExtra("id");
		editText = (EditText) findViewById(R.id.comment_edit);
		commentPanel = findViewById(R.id.comment_panel);
		checkBox = (CheckBox) findViewById(R.id.emoji_box);
		checkBox.setOnCheckedChangeListener(this);
		findViewById(R.id.panel_close).setOnClickListener(new CommentDialogCloseListener(this));
		findViewById(R.id.back).setOnClickListener(this);
		findViewById(R.id.send).setOnClickListener(this);
	}

	/** The request of the comment: the user, the article and the text. */
	JSONObject request() throws JSONException {
		JSONObject jsonObject = new JSONObject();
		// Logged-in users are identified by the stored account note and platform; anyone else by
		// the stored device IMEI under the resource "platform".
		if (PrefUtils.getBoolean(getApplicationContext(), "login")) {
			jsonObject.put("user_id", PrefUtils.getString(getApplicationContext(), "userNote"));
			jsonObject.put("user_resource", PrefUtils.getString(getApplicationContext(), "platformName"));
		} else {
			jsonObject.put("user_id", PrefUtils.getString(getApplicationContext(), "imei"));
			jsonObject.put("user_resource", "platform");
		}
		jsonObject.put("infomation_id", newsId);
		// The text is sent as typed; an empty box still produces a request.
		jsonObject.put("comment", editText.getText().toString());
		return jsonObject;
	}

	void post() {
		RequestParams params = new RequestParams(
				"http://app.newsfeed.example/index.php/bitInfomation/addComment");
		try {
			params.addBodyParameter("json", request().toString());
		} catch (Exception e) {
			e.printStackTrace();
		}
		x.http().post(params, new CommentPostCallback(this, newsId));
	}

	/**
	 * Public and View-typed so layout onClick attributes can call it; the clicked view must be a
	 * TextView, and its label is appended.
	 */
	public void insertEmoji(View v) {
		editText.append(((TextView) v).getText());
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			finish();
			break;
		case R.id.send:
			post();
			break;
		}
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		commentPanel.setVisibility(isChecked ? View.VISIBLE : View.GONE);
	}
}
