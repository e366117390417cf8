// Stand-in for one Baidu feed ad (an ad service, not rebuilt): it counts impressions and clicks.
package com.baidu.mobad.feeds;

import android.view.View;

public class NativeResponse {
    private final String title;
    private final String desc;
    private final String imageUrl;
    public int impressions;
    public int clicks;

    NativeResponse(String title, String desc, String imageUrl) {
        this.title = title;
        this.desc = desc;
        this.imageUrl = imageUrl;
    }

    public String getTitle() {
        return title;
    }

    public String getDesc() {
        return desc;
    }

    public String getIconUrl() {
        return imageUrl;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public boolean isDownloadApp() {
        return false;
    }

    public void recordImpression(View view) {
        impressions++;
    }

    /**
     * Only counts the click, unlike Baidu, which also opens the ad's target.
     */
    public void handleClick(View view) {
        clicks++;
    }
}
