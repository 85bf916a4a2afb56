package com.galvilor.wapdaonlineappbijli;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import com.google.firebase.analytics.FirebaseAnalytics;

/**
 * This is the starting point of the app
 * it shows the splash for a while and then opens the main screen
 */

public class SplashActivity extends BaseActivity {
    // Time buffer to display the splash for
    private long mTimePassed = 2000;
    // Handler to Show the splash until the allowed time pass
    private final Handler handler = new Handler();
    private Runnable sendUpdatesToUI = new Runnable() {
        public void run() {
            openActivity();
        }
    };

    private void openActivity() {
        navigateTo(MainActivity.class);
        finish();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Launched from the launcher while the app's task already exists, this finishes so the
        // running screens are shown instead of a second splash.
        if (!isTaskRoot()) {
            final Intent intent = getIntent();
            final String intentAction = intent.getAction();
            if (intent.hasCategory(Intent.CATEGORY_LAUNCHER) && intentAction != null && intentAction.equals(Intent.ACTION_MAIN)) {
                finish();
            }
        }
    }

    @Override
    protected void setupViews(Bundle savedInstanceState) {
        if (activityContext == null) return;
        // Log the splash screen view
        Bundle params = new Bundle();
        params.putString(FirebaseAnalytics.Param.ITEM_NAME, "Splash Screen");
        // The application class must be Global, or this cast throws.
        Global global = (Global) getApplication();
        global.mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.VIEW_ITEM, params);
    }

    @Override
    public void onBackPressed() {
        // Needed for blocking the back button press
    }

    @Override
    protected void onPause() {
        // Invoked when Activity loses focus
        handler.removeCallbacks(sendUpdatesToUI);
        super.onPause();
    }

    @Override
    protected void onResume() {
        // Restart the splash timer
        handler.removeCallbacks(sendUpdatesToUI);
        handler.postDelayed(sendUpdatesToUI, mTimePassed);
        super.onResume();
    }

}
