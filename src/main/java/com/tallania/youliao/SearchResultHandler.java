/*
 * Applies a loaded search page to SearchCompleteActivity on message 1. Page 1 replaces results
 * with a keyword header entry plus the page. On later pages each item is set to type 1 and the
 * page is appended.
 */
package com.tallania.youliao;

import android.os.Handler;
import android.os.Message;

import com.tallania.bean.NewsBean.SourceEntity;
import com.umeng.analytics.MobclickAgent;

class SearchResultHandler extends Handler {

	private final SearchCompleteActivity activity;

	SearchResultHandler(SearchCompleteActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {

		switch (msg.what) {

			case 1:

				if (activity.page == 1) {

					activity.results.clear();
					MobclickAgent.onEvent(activity, "searchzixun");

					// header entry that shows the searched keyword
					SourceEntity header = new SourceEntity();
					// Type 2 marks the header; items on page 1 keep the type the server sent.
					header.setType(2);
					header.setTitle(activity.keyword);

					activity.results.add(header);

				} else {

					for (int i = 0; i < activity.pendingResults.size(); i++) {
						activity.pendingResults.get(i).setType(1);
					}

				}

				activity.results.addAll(activity.pendingResults);

				if (activity.page == 1) {
					activity.resultAdapter.notifyDataSetChanged();
				} else {
					// For example, 21 items after page 1 (the header plus 20) and 20 new ones give
					// a range starting at 21 with length 20.
					activity.resultAdapter.notifyItemRangeInserted(
							activity.results.size() - activity.pendingResults.size(),
							activity.pendingResults.size());
				}

				break;

		}
	}
}
