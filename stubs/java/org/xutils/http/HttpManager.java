// Replacement for xUtils' HTTP manager: a real form-encoded POST on a background thread, with the
// outcome delivered on the main thread.
package org.xutils.http;

import android.os.Handler;
import android.os.Looper;

import org.xutils.common.Callback;
import org.xutils.common.c;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class HttpManager {
    private final ExecutorService executor = Executors.newFixedThreadPool(3);

    public void a(final j params, final Callback.CommonCallback<String> callback) {
        post(params, new Result() {
            @Override
            public void done(String body, Throwable error) {
                if (error == null) {
                    callback.onSuccess(body);
                } else {
                    callback.onError(error, false);
                }
                callback.onFinished();
            }
        });
    }

    public void a(final j params, final c<String> callback) {
        post(params, new Result() {
            @Override
            public void done(String body, Throwable error) {
                if (error == null) {
                    callback.a(body);
                } else {
                    callback.a(error, false);
                }
                callback.a();
            }
        });
    }

    private interface Result {
        void done(String body, Throwable error);
    }

    private void post(final j params, final Result result) {
        final Handler main = new Handler(Looper.getMainLooper());
        executor.execute(new Runnable() {
            @Override
            public void run() {
                String body = null;
                Throwable error = null;
                try {
                    body = send(params);
                } catch (Throwable e) {
                    error = e;
                }
                final String b = body;
                final Throwable t = error;
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        result.done(b, t);
                    }
                });
            }
        });
    }

    static String send(j params) throws IOException {
        HttpURLConnection conn = (HttpURLConnection) new URL(params.url).openConnection();
        conn.setConnectTimeout(15000);
        conn.setReadTimeout(15000);
        conn.setRequestMethod("POST");
        conn.setDoOutput(true);
        conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=utf-8");
        try (OutputStream out = conn.getOutputStream()) {
            out.write(params.body().getBytes(StandardCharsets.UTF_8));
        }
        int code = conn.getResponseCode();
        if (code != HttpURLConnection.HTTP_OK) {
            conn.disconnect();
            throw new IOException("HTTP " + code + " for " + params.url);
        }
        try (InputStream in = conn.getInputStream()) {
            ByteArrayOutputStream buffer = new ByteArrayOutputStream();
            byte[] chunk = new byte[4096];
            int n;
            while ((n = in.read(chunk)) != -1) {
                buffer.write(chunk, 0, n);
            }
            return new String(buffer.toByteArray(), StandardCharsets.UTF_8);
        } finally {
            conn.disconnect();
        }
    }
}
