/*
 * Runs JSON API calls on a shared thread pool and delivers each result on the main thread. The
 * public getters build a path and pass request a Parser that turns the envelope's data value into
 * the wanted type. request counts the call as running, then fetches and parses on a worker thread,
 * then posts success or failure through a main-looper Handler. The running counter goes up before
 * the task is queued and down only after the callback returns, so isIdle is true only when every
 * issued callback has finished. fetch unwraps the server envelope in three checks: HTTP 200, then
 * code 0, then the data field.
 */
package com.quadeno.shoppingguide.data;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.dataoke.shoppingguide.app548058.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 导购接口客户端：在后台线程请求，结果回到主线程。接口地址取自设置 api_base_url。
 */
public class ApiClient {

    /**
     * 请求回调，在主线程执行
     */
    public interface Callback<T> {
        void onSuccess(T data);

        void onFailure(Exception e);
    }

    /**
     * Converts the envelope's data value. If the value has the wrong shape, the cast fails with
     * ClassCastException, which request reports as a failure.
     */
    private interface Parser<T> {
        T parse(Object data) throws JSONException;
    }

    /**
     * A cached pool creates threads as needed, so concurrent requests run side by side instead of
     * waiting in a queue.
     */
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();
    // 尚未回调完成的请求数
    private static final AtomicInteger running = new AtomicInteger();

    /**
     * 商品列表，query 如 "tag=九块九包邮&sort=1"
     */
    public static void getGoods(Context context, String query, Callback<List<Goods>> callback) {
        // The query is appended without further encoding. For example, "tag=x&sort=1" becomes the
        // path "goods?tag=x&sort=1".
        request(context, "goods?" + query, data -> {
            JSONArray array = (JSONArray) data;
            List<Goods> goods = new ArrayList<>();
            for (int i = 0; i < array.length(); i++) {
                // One malformed item throws JSONException, and the whole list then fails.
                goods.add(new Goods(array.getJSONObject(i)));
            }
            return goods;
        }, callback);
    }

    /**
     * 返回对象的接口，如 "home"、"version"
     */
    public static void getObject(Context context, String path, Callback<JSONObject> callback) {
        request(context, path, data -> (JSONObject) data, callback);
    }

    /**
     * 没有进行中的请求
     */
    public static boolean isIdle() {
        return running.get() == 0;
    }

    private static <T> void request(Context context, String path, Parser<T> parser, Callback<T> callback) {
        // The path is joined to the base URL with no separator, so the base string supplies any
        // trailing slash.
        String url = context.getString(R.string.api_base_url) + path;
        Handler mainHandler = new Handler(Looper.getMainLooper());
        // The counter is raised on the calling thread before queuing, so isIdle cannot report idle
        // between the call and the start of the task.
        running.incrementAndGet();
        EXECUTOR.execute(() -> {
            T result = null;
            Exception error = null;
            try {
                result = parser.parse(fetch(url));
            } catch (IOException | JSONException | ClassCastException e) {
                error = e;
            }
            // The results are copied into final locals so the posted lambda can capture them.
            final T data = result;
            final Exception failure = error;
            mainHandler.post(() -> {
                try {
                    if (failure == null) {
                        callback.onSuccess(data);
                    } else {
                        callback.onFailure(failure);
                    }
                } finally {
                    // The finally block lowers the counter even when the callback itself throws.
                    running.decrementAndGet();
                }
            });
        });
    }

    private static Object fetch(String url) throws IOException, JSONException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        // Connecting may take up to 5 s and each read up to 10 s. A timeout surfaces as an
        // IOException and reaches onFailure.
        connection.setConnectTimeout(5000);
        connection.setReadTimeout(10000);
        try {
            // Any status other than 200 fails, with the status and URL in the message.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + connection.getResponseCode() + " " + url);
            }
            // The whole body is buffered in memory in 8 KB chunks before parsing.
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            try (InputStream in = connection.getInputStream()) {
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) != -1; ) {
                    body.write(buffer, 0, n);
                }
            }
            // The body is decoded as UTF-8. The top level must be a JSON object, and a missing or
            // non-numeric code field throws JSONException.
            JSONObject json = new JSONObject(new String(body.toByteArray(), StandardCharsets.UTF_8));
            if (json.getInt("code") != 0) {
                // A non-zero code becomes an IOException that carries the server's msg text.
                throw new IOException(json.optString("msg"));
            }
            // data may be any JSON value; the caller's Parser decides which type it must be.
            return json.get("data");
        } finally {
            // The connection is disconnected both on success and on every exception thrown above.
            connection.disconnect();
        }
    }
}
