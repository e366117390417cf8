/*
 * Runnable that, when run, stores false under the isFirstDetail preference key using the push
 * detail activity's application context.
 */
package com.tallania.youliao;

import com.tallania.util.PrefUtils;

//清除首次进入推送消息详情标记任务
class ClearFirstDetailTask implements Runnable {
	final PushDetailActivity activity;

	ClearFirstDetailTask(PushDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		PrefUtils.putBoolean(activity.getApplicationContext(), "isFirstDetail",
				false);
	}
}
