package com.norrara.sdk.utils;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.NoCache;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.ExecutorDelivery;
import com.norrara.sdk.concurrent.ListenableFuturePool;
import com.norrara.sdk.log.LogF;

import java.util.concurrent.CountDownLatch;

/**
 * HTTP GET requests through one shared Volley queue. Answers are delivered on the shared pool, not
 * on the main thread, so a caller may block on them.
 */
public class ApiClient {

    private static final String TAG = AppTag.getCallerTag();

    private static RequestQueue queue;

    public ApiClient(Context context) {
    }

    private static synchronized RequestQueue getQueue() {
        if (queue == null) {
            queue = new RequestQueue(new NoCache(), new BasicNetwork(new HurlStack()), 4,
                    new ExecutorDelivery(ListenableFuturePool.getSharedExecutor()));
            queue.start();
        }
        return queue;
    }

    /**
     * Prepares a GET whose body reaches the listener; nothing is sent before execute().
     */
    public BlockingRequest requestString(String url, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        return new BlockingRequest(url, listener, errorListener);
    }

    /**
     * Sends a GET and does not wait for it; the answer is only logged.
     */
    public void get(final String url) {
        getQueue().add(new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                LogF.info(TAG, "GET " + url + " answered");
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                LogF.warnWithThrowable(TAG, "GET " + url + " failed", error);
            }
        }));
    }

    public static class BlockingRequest {
        private final String url;
        private final Response.Listener<String> listener;
        private final Response.ErrorListener errorListener;

        BlockingRequest(String url, Response.Listener<String> listener, Response.ErrorListener errorListener) {
            this.url = url;
            this.listener = listener;
            this.errorListener = errorListener;
        }

        /**
         * Sends the request and blocks until its listener or error listener has run.
         */
        public void execute() throws InterruptedException {
            final CountDownLatch done = new CountDownLatch(1);
            getQueue().add(new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    try {
                        listener.onResponse(response);
                    } finally {
                        done.countDown();
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    try {
                        errorListener.onErrorResponse(error);
                    } finally {
                        done.countDown();
                    }
                }
            }));
            done.await();
        }
    }
}
