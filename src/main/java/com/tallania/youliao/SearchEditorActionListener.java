/*
 * Handles the keyboard's search action on the search screen: it hides the soft keyboard, reads the
 * input text, and then either warns that the query is empty or opens the results screen with the
 * keyword.
 */
package com.tallania.youliao;

import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;
import android.widget.Toast;

import com.umeng.analytics.MobclickAgent;

//输入法搜索键
class SearchEditorActionListener implements TextView.OnEditorActionListener {
	final SearchActivity activity;

	SearchEditorActionListener(SearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
		// Other editor actions return false, so the default handling still applies to them.
		if (actionId == EditorInfo.IME_ACTION_SEARCH) {
			InputMethodManager imm = (InputMethodManager) activity.searchInput
					.getContext().getSystemService(
							Context.INPUT_METHOD_SERVICE);
			// 隐藏软键盘
			imm.hideSoftInputFromWindow(activity.getWindow().getCurrentFocus()
					.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
			// The text is not trimmed, so a query of only spaces counts as non-empty and is
			// searched.
			String keyword = activity.searchInput.getText().toString();
			// 为空
			if (keyword.isEmpty()) {
				// 结果消息
				Toast.makeText(activity.getApplicationContext(), "搜索内容不能为空",
						Toast.LENGTH_SHORT).show();
			} else {
				// 统计
				MobclickAgent.onEvent(activity, "searchbtnclick");
				// 执行搜索
				Intent intent = new Intent(activity.getApplicationContext(),
						SearchCompleteActivity.class);
				intent.putExtra("keyword", keyword);
				activity.startActivity(intent);
				activity.overridePendingTransition(R.anim.in_from_right,
						R.anim.out_to_left);
				// Because the search screen is finished, pressing back on the results returns to
				// the screen before search.
				activity.finish();
			}
			return true;
		}
		return false;
	}
}
