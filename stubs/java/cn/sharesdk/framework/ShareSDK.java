// Stand-in for ShareSDK (a share and sign-in service, not rebuilt).
package cn.sharesdk.framework;

import android.content.Context;

public class ShareSDK {
    /**
     * Empty here, unlike ShareSDK, which sets up the SDK.
     */
    public static void initSDK(Context context) {
    }

    public static Platform getPlatform(String name) {
        return new Platform(name);
    }
}
