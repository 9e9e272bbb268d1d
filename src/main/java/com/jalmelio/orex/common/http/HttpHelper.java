/*
 * Sends a GET with the app's user agent through one shared OkHttp client and delivers the outcome
 * to an HttpCallback on the main thread. A network failure calls onFailure with the exception and
 * code 0. A response calls onSuccess with the body only for status 200. Any other status calls
 * onFailure with a null throwable and the status, so a 404 arrives as code 404 with the message
 * "HTTP 404".
 */
package com.jalmelio.orex.common.http;

import android.os.Handler;
import android.os.Looper;

import com.jalmelio.orex.common.util.UserAgentUtil;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Asynchronous GET whose result comes back on the main thread.
 */
public class HttpHelper {

    /**
     * Static, so every HttpHelper shares one client, including the short-lived ones made for each
     * click or impression.
     */
    private static final OkHttpClient client = new OkHttpClient();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public void request(String url, final HttpCallback<String> callback) {
        Request request = new Request.Builder().url(url).header("User-Agent", UserAgentUtil.getUserAgent()).build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onFailure(e, 0, e.getMessage());
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final int code = response.code();
                // The body is read here on the OkHttp worker thread because reading it is network
                // I/O, which must not run on the main thread.
                final String body = response.body().string();
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (code == 200) {
                            callback.onSuccess(body);
                        } else {
                            callback.onFailure(null, code, "HTTP " + code);
                        }
                    }
                });
            }
        });
    }
}
