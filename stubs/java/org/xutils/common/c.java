// Replacement for xUtils' short-named common callback: a(result) on success, a(error, onCallback)
// on failure, a(CancelledException) on cancel and a() when finished.
package org.xutils.common;

public interface c<ResultType> extends Callback {
    void a(ResultType result);

    void a(Throwable ex, boolean isOnCallback);

    void a(CancelledException cex);

    void a();
}
