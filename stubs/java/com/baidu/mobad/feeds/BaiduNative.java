// Stand-in for Baidu's feed ads (an ad service, not rebuilt): makeRequest() hands the listener a
// few placeholder ads on the main thread.
package com.baidu.mobad.feeds;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class BaiduNative {
    private final BaiduNativeNetworkListener listener;

    public interface BaiduNativeNetworkListener {
        void onNativeLoad(List<NativeResponse> responses);

        void onNativeFail(NativeErrorCode errorCode);
    }

    public BaiduNative(Context context, String placeId, BaiduNativeNetworkListener listener) {
        this.listener = listener;
    }

    /**
     * Always delivers three fixed ads without a network request, unlike Baidu, which can also
     * report onNativeFail.
     */
    public void makeRequest() {
        final List<NativeResponse> ads = new ArrayList<>();
        for (int i = 1; i <= 3; i++) {
            ads.add(new NativeResponse("推广 " + i, "广告示例 " + i,
                    "http://news.example/img/ad" + i + ".png"));
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onNativeLoad(ads);
            }
        });
    }
}
