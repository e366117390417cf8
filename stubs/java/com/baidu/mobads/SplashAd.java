// Stand-in for the Baidu splash ad (an ad service, not rebuilt): there is no ad to show here, so
// shortly after it is made it reports the ad as failed and the splash screen moves on.
package com.baidu.mobads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

public class SplashAd {
    public enum SplashType {
        REAL_TIME
    }

    public SplashAd(Context context, ViewGroup container, final SplashAdListener listener,
                    String placeId, boolean canClick, SplashType type) {
        // Always fails after one second, unlike Baidu, which loads an ad into container.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                listener.onAdFailed("no ad service");
            }
        }, 1000);
    }
}
