package com.galvilor.helper;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

import java.util.HashMap;
import java.util.Map;

/**
 * The app's one Volley RequestQueue, made on the application context.
 */
public class VolleySingleton {
    private static VolleySingleton sInstance;
    private RequestQueue mRequestQueue;

    private VolleySingleton(Context context) {
        mRequestQueue = Volley.newRequestQueue(context.getApplicationContext());
    }

    public static synchronized VolleySingleton getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new VolleySingleton(context);
        }
        return sInstance;
    }

    /**
     * The tag lets cancelPendingRequests drop every request of one screen.
     */
    public void addToRequestQueue(Request request, Object tag) {
        request.setTag(tag);
        mRequestQueue.add(request);
    }

    public void cancelPendingRequests(Object tag) {
        if (tag != null) {
            mRequestQueue.cancelAll(tag);
        }
    }

    public Map<String, String> getVolleyHeader() {
        Map<String, String> headers = new HashMap<>();
        headers.put("Accept", "application/json");
        return headers;
    }
}
