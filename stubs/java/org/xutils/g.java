// Replacement for the xUtils library (not served by any registry): only the members the app calls.
// g.d() hands out the HTTP manager.
package org.xutils;

import org.xutils.http.HttpManager;

public final class g {
    private static final HttpManager manager = new HttpManager();

    private g() {
    }

    public static HttpManager d() {
        return manager;
    }
}
