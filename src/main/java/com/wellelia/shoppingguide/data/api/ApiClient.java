/*
 * Runs HTTP GETs on a shared pool of four daemon threads and parses each body with one shared Gson
 * into the requested type. It then posts either the result or an error message to the main looper.
 * get builds the address from baseUrl plus the caller's path and query, and fetch reads the whole
 * body as UTF-8. Any exception, including a non-200 status or a null parse result, ends in
 * onError.
 */
package com.wellelia.shoppingguide.data.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.dataoke.shoppingguide.app419719.R;
import com.google.gson.Gson;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.lang.reflect.Type;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * 数据接口: GET 请求在后台线程执行, Gson 解析, 回调在主线程.
 * 接口地址: 系统属性 "shoppingguide.api", 否则字符串资源 api_base_url.
 */
public class ApiClient {

    public interface Callback<T> {
        void onSuccess(T data);

        void onError(String message);
    }

    /** 分页结果 **/
    public static class Page<T> {
        /**
         * Gson fills these fields from JSON fields named total and list.
         */
        public int total;
        public List<T> list;
    }

    private static final int TIMEOUT_MS = 10000;
    private static final Gson GSON = new Gson();
    /**
     * Daemon threads never keep the process alive; at most four requests run at once and the rest
     * wait in the queue.
     */
    private static final ExecutorService EXECUTOR = Executors.newFixedThreadPool(4, new ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
            Thread t = new Thread(r, "ApiClient");
            t.setDaemon(true);
            return t;
        }
    });

    public static String baseUrl(Context context) {
        String base = System.getProperty("shoppingguide.api");
        // A system property that is null or empty falls back to the api_base_url resource.
        return base != null && base.length() > 0 ? base : context.getString(R.string.api_base_url);
    }

    public static String url(Context context, String path) {
        // This is plain concatenation, so the slash between base and path must come from one of
        // them.
        return baseUrl(context) + path;
    }

    public static <T> void get(Context context, String pathAndQuery, final Type type, final Callback<T> callback) {
        final String address = url(context, pathAndQuery);
        // The handler is created on the calling thread but bound to the main looper, so callbacks
        // reach the UI thread whichever thread called get.
        final Handler main = new Handler(Looper.getMainLooper());
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    final T data = GSON.fromJson(fetch(address), type);
                    // Gson returns null for an empty body, so this turns that case into an error
                    // instead of a null success.
                    if (data == null) {
                        throw new IllegalStateException("empty answer from " + address);
                    }
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onSuccess(data);
                        }
                    });
                } catch (final Exception e) {
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            // Falls back to the exception's toString when it has no message, so
                            // onError never receives null.
                            callback.onError(e.getMessage() != null ? e.getMessage() : e.toString());
                        }
                    });
                }
            }
        });
    }

    private static String fetch(String address) throws Exception {
        HttpURLConnection conn = (HttpURLConnection) new URL(address).openConnection();
        conn.setConnectTimeout(TIMEOUT_MS);
        conn.setReadTimeout(TIMEOUT_MS);
        try {
            int code = conn.getResponseCode();
            if (code != HttpURLConnection.HTTP_OK) {
                // Any status other than 200 fails here, before the body is read.
                throw new IllegalStateException("HTTP " + code + " for " + address);
            }
            InputStream in = conn.getInputStream();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            in.close();
            return out.toString("UTF-8");
        } finally {
            // Disconnects on success and on failure alike.
            conn.disconnect();
        }
    }
}
