package app.scoring.tennis.ltat.tennisscoringapplatest.util;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.util.Log;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.NoCache;
import com.android.volley.toolbox.StringRequest;

import java.io.UnsupportedEncodingException;
import java.net.URI;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Sends one request of the scoring web service with Volley as soon as it is made: the name/value
 * maps of params go as form fields, those of headers as request headers, method is a Volley
 * Request.Method (1 = POST). The answer text, or "" on failure, goes to the callback on the main
 * thread. If the system property scoring.base.url is set (e.g. http://127.0.0.1:8080), the request
 * goes to that base with the URL's path and query kept; unset, the URL is used as written. The
 * string argument is not used (every caller passes "").
 */
public class DBVolleyApiTask {

    /**
     * The queue and the application context it was made for. Both are read and replaced only
     * inside the synchronized queue(), so they always change together.
     */
    private static RequestQueue requestQueue;
    private static Context queueContext;

    public DBVolleyApiTask(Context context, String url, final OnTaskCompleted onTaskCompleted,
                           final List<HashMap<String, String>> params, final List<HashMap<String, String>> headers,
                           String unused, int method, boolean showProgress) {
        // The dialog is made only when it is asked for and the context is an Activity, because a
        // ProgressDialog needs a window. Otherwise done() gets null and skips the dismiss.
        final ProgressDialog progressDialog = showProgress && context instanceof Activity ? new ProgressDialog(context) : null;
        if (progressDialog != null) {
            progressDialog.setMessage("Please wait...");
            progressDialog.setCancelable(false);
            progressDialog.show();
        }
        final String target = targetUrl(url);
        Log.i("api", method + " " + target);
        StringRequest request = new StringRequest(method, target, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                done(progressDialog, onTaskCompleted, response);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A failed answer that still carries a body, such as an error status with the
                // service's message, hands that text to the callback. With no response at all
                // (timeout, no connection), the callback gets "".
                Log.i("api", target + " failed: " + error);
                String body = "";
                if (error.networkResponse != null && error.networkResponse.data != null) {
                    body = text(error.networkResponse);
                }
                done(progressDialog, onTaskCompleted, body);
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                return toMap(params);
            }

            @Override
            public Map<String, String> getHeaders() {
                return toMap(headers);
            }

            @Override
            protected Response<String> parseNetworkResponse(NetworkResponse response) {
                // Decoding falls back to UTF-8 when the answer names no charset, so non-Latin text
                // such as Thai names arrives intact.
                return Response.success(text(response), HttpHeaderParser.parseCacheHeaders(response));
            }
        };
        // Nothing is cached, because the same URL answers differently from call to call.
        request.setShouldCache(false);
        // Scores are posted here: a request is never sent twice.
        request.setRetryPolicy(new DefaultRetryPolicy(30000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // Answers and errors are delivered on the main thread, whatever thread adds the request.
        queue(context).add(request);
    }

    /**
     * A dialog that has already closed (for example with its activity) is not dismissed again. The
     * callback runs after the dismiss in every case.
     */
    private static void done(ProgressDialog progressDialog, OnTaskCompleted onTaskCompleted, String result) {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        onTaskCompleted.onTaskCompleted(result);
    }

    /**
     * One queue for the application; a new application (as each Robolectric test has) gets its own.
     * It sends on one thread, so the scores of a match reach the service in the order they were made.
     */
    private static synchronized RequestQueue queue(Context context) {
        Context app = context.getApplicationContext();
        // The application context is compared by identity. A different application gets a new
        // queue, and the old queue is stopped so that its threads end.
        if (requestQueue == null || queueContext != app) {
            if (requestQueue != null) {
                requestQueue.stop();
            }
            // The pool size of 1 means one network thread, which sends requests in the order they
            // were added.
            requestQueue = new RequestQueue(new NoCache(), new BasicNetwork(new HurlStack()), 1);
            requestQueue.start();
            queueContext = app;
        }
        return requestQueue;
    }

    static String targetUrl(String url) {
        String base = System.getProperty("scoring.base.url");
        if (base == null || base.trim().length() == 0) {
            return url;
        }
        // URI.create throws IllegalArgumentException on a malformed url, but only when the
        // property is set.
        URI uri = URI.create(url);
        // The raw forms keep percent-escapes exactly as written, so nothing is decoded twice.
        String rest = uri.getRawPath() + (uri.getRawQuery() != null ? "?" + uri.getRawQuery() : "");
        base = base.trim();
        return (base.endsWith("/") ? base.substring(0, base.length() - 1) : base) + rest;
    }

    private static String text(NetworkResponse response) {
        try {
            // If the named charset is unknown, decoding falls back to the platform default.
            return new String(response.data, HttpHeaderParser.parseCharset(response.headers, "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            return new String(response.data);
        }
    }

    private static Map<String, String> toMap(List<HashMap<String, String>> list) {
        Map<String, String> map = new HashMap<>();
        for (HashMap<String, String> item : list) {
            // Each item gives one entry, from its "name" and "value" keys. A repeated name keeps
            // the later value, and an empty list gives an empty map.
            map.put(item.get("name"), item.get("value"));
        }
        return map;
    }
}
