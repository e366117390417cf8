// Stand-in for a ShareSDK sign-in platform (a sign-in service, not rebuilt): there is no account
// server here, so showUser signs in a local account of that platform and reports it as complete.
package cn.sharesdk.framework;

import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;

public class Platform {
    public static final int ACTION_USER_INFOR = 8;
    private final String name;
    private final PlatformDb db;
    private PlatformActionListener listener;

    Platform(String name) {
        this.name = name;
        this.db = new PlatformDb(name + "_local", name + "用户");
    }

    public String getName() {
        return name;
    }

    public PlatformDb getDb() {
        return db;
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    /**
     * Ignores account and always reports onComplete with a local nickname, unlike ShareSDK, which
     * fetches it from the platform's server.
     */
    public void showUser(String account) {
        final HashMap<String, Object> user = new HashMap<>();
        user.put("nickname", db.getUserName());
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onComplete(Platform.this, ACTION_USER_INFOR, user);
            }
        });
    }
}
