/*
 * The settings screen. A font size index, 0 to 4, is stored under "fontsize" and shown by label, a
 * no-images switch is stored under "is3G4G", and a manual update check can be started. The font
 * dialog's choice is handled by FontSizeChoiceListener, and the update reply by
 * UmengUpdateResponseListener; both receive this activity.
 */
package com.tallania.youliao;

import android.app.AlertDialog;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.tallania.util.PrefUtils;
import com.umeng.analytics.MobclickAgent;
import com.umeng.update.UmengUpdateAgent;

/**
 * 设置: font size of the article screens, no-images mode and the update check.
 */
public class MoreActivity extends AppCompatActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {
	/**
	 * This indexes fontSizeOptions, so it must be 0 to 4.
	 */
	int fontSizeIndex;
	TextView fontSizeView;
	String[] fontSizeOptions = {"小", "中", "大", "特大", "超大"};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_more);
		findViewById(R.id.back).setOnClickListener(this);
		findViewById(R.id.font_size).setOnClickListener(this);
		findViewById(R.id.check_update).setOnClickListener(this);
		// The stored value picks the label directly, so it must lie in 0 to 4.
		fontSizeIndex = PrefUtils.getInt(getApplicationContext(), "fontsize");
		fontSizeView = (TextView) findViewById(R.id.font_size_value);
		fontSizeView.setText(fontSizeOptions[fontSizeIndex]);
		CheckBox noImage = (CheckBox) findViewById(R.id.no_image);
		// The checkbox shows the stored flag before the listener is attached, so setting it here
		// writes nothing back.
		noImage.setChecked(PrefUtils.getBoolean(getApplicationContext(), "is3G4G"));
		noImage.setOnCheckedChangeListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			finish();
			break;
		case R.id.font_size:
			AlertDialog.Builder dialog = new AlertDialog.Builder(this);
			dialog.setTitle("字体大小");
			// The dialog opens with the current size checked.
			dialog.setSingleChoiceItems(fontSizeOptions, fontSizeIndex, new FontSizeChoiceListener(this));
			dialog.setNegativeButton("取消", new DismissDialogListener(this));
			dialog.show();
			break;
		case R.id.check_update:
			// The listener is set before forceUpdate so the check's reply reaches it.
			UmengUpdateAgent.setUpdateListener(new UmengUpdateResponseListener(this));
			UmengUpdateAgent.forceUpdate(this);
			break;
		}
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// Every toggle is saved at once, with no confirm step.
		PrefUtils.putBoolean(getApplicationContext(), "is3G4G", isChecked);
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
