// Stand-in for Firebase Analytics: events are written to the log and the last one is kept.
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

public final class FirebaseAnalytics {
    private static final String TAG = "FirebaseAnalytics";
    private static FirebaseAnalytics sInstance;
    private final Context mAppContext;
    private String mLastEvent;
    private Bundle mLastParams;

    private FirebaseAnalytics(Context appContext) {
        mAppContext = appContext;
    }

    /** One instance per application (a new application, as in a new test, gets a fresh one). */
    public static synchronized FirebaseAnalytics getInstance(Context context) {
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        if (sInstance == null || sInstance.mAppContext != app) {
            sInstance = new FirebaseAnalytics(app);
        }
        return sInstance;
    }

    public void logEvent(String name, Bundle params) {
        mLastEvent = name;
        mLastParams = params == null ? null : new Bundle(params);
        Log.i(TAG, "logEvent " + name + " " + params);
    }

    /** For tests: name of the last logged event, or null. */
    public String getLastEvent() {
        return mLastEvent;
    }

    /** For tests: a copy of the last logged event's parameters, or null. */
    public Bundle getLastParams() {
        return mLastParams;
    }

    public static final class Param {
        public static final String ITEM_NAME = "item_name";
        public static final String CONTENT_TYPE = "content_type";

        private Param() {
        }
    }

    public static final class Event {
        public static final String VIEW_ITEM = "view_item";
        public static final String SELECT_CONTENT = "select_content";

        private Event() {
        }
    }
}
