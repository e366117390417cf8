// Stand-in for the Baidu splash ad listener type (an ad service, not rebuilt).
package com.baidu.mobads;

public interface SplashAdListener {
    void onAdPresent();

    void onAdDismissed();

    void onAdFailed(String reason);

    void onAdClick();
}
