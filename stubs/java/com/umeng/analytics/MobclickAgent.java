// Stand-in for Umeng analytics (a service, not rebuilt): events and page views go nowhere.
package com.umeng.analytics;

import android.content.Context;

public class MobclickAgent {
    /**
     * Empty, unlike Umeng, which records the event.
     */
    public static void onEvent(Context context, String event) {
    }

    public static void onPageStart(String page) {
    }

    public static void onPageEnd(String page) {
    }

    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }

    public static void openActivityDurationTrack(boolean track) {
    }
}
