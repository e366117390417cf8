package com.tallania.youliao;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import com.tallania.util.PrefUtils;

import org.json.JSONObject;

/**
 * Replies to a comment (extras "id" and "parent_comment_id"); a posted reply returns result 30.
 */
public class CommentReplyActivity extends AppCompatActivity
		implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {
	View replyPanel;
	CheckBox checkBox;
	private EditText editText;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_comment);
		((TextView) findViewById(R.id.comment_title)).setText("回复评论");
		editText = (EditText) findViewById(R.id.comment_edit);
		replyPanel = findViewById(R.id.comment_panel);
		checkBox = (CheckBox) findViewById(R.id.emoji_box);
		checkBox.setOnCheckedChangeListener(this);
		findViewById(R.id.panel_close).setOnClickListener(new CommentReplyCloseListener(this));
		findViewById(R.id.back).setOnClickListener(this);
		findViewById(R.id.send).setOnClickListener(this);
	}

	private void postReply() {
		org.xutils.http.j params = new org.xutils.http.j(
				"http://app.newsfeed.example/index.php/bitInfomation/addReply");
		JSONObject jsonObject = new JSONObject();
		try {
			if (PrefUtils.getBoolean(getApplicationContext(), "login")) {
				jsonObject.put("user_id", PrefUtils.getString(getApplicationContext(), "userNote"));
				jsonObject.put("user_resource", PrefUtils.getString(getApplicationContext(), "platformName"));
			} else {
				jsonObject.put("user_id", PrefUtils.getString(getApplicationContext(), "imei"));
				jsonObject.put("user_resource", "platform");
			}
			jsonObject.put("infomation_id", getIntent().getStringExtra("id"));
			jsonObject.put("parent_comment_id", getIntent().getStringExtra("parent_comment_id"));
			jsonObject.put("comment", editText.getText().toString());
			params.b("json", jsonObject.toString());
		} catch (Exception e) {
			e.printStackTrace();
		}
		org.xutils.g.d().a(params, new CommentReplyCallback(this));
	}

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
			postReply();
			break;
		}
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		replyPanel.setVisibility(isChecked ? View.VISIBLE : View.GONE);
	}
}
