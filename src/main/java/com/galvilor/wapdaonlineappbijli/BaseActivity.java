/*
 * Gives every screen a fixed start order. onCreate sets the layout from getLayoutId, binds
 * annotated views, and runs initData, then runs setupViews only if the activity is not finishing.
 * A subclass that assigns googleAds gets its ad calls stopped on pause and restarted on resume.
 */
package com.galvilor.wapdaonlineappbijli;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.galvilor.helper.GenericVolleyClass;
import com.galvilor.helper.GoogleAds;

public abstract class BaseActivity extends AppCompatActivity {

    protected GoogleAds googleAds;
    protected Context activityContext;
    protected GenericVolleyClass volleyClient;

    protected void navigateTo(Class toActivity) {
        navigateTo(toActivity, null);
    }

    /**
     * Copies any bundle onto the intent as extras. A failure to start is printed and swallowed, so
     * the caller gets no signal and stays on screen.
     */
    protected void navigateTo(Class toActivity, Bundle bundle) {
        try {
            Intent intent = new Intent(this, toActivity);
            if (bundle != null) {
                intent.putExtras(bundle);
            }
            startActivity(intent);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    protected abstract int getLayoutId();

    protected abstract void initData(Bundle savedInstanceState);

    protected abstract void setupViews(Bundle savedInstanceState);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activityContext = this;
        setContentView(getLayoutId());
        // Binding must come after setContentView so the annotated views exist when initData and
        // setupViews run.
        ButterKnife.bind(this);
        initData(savedInstanceState);
        // A screen that finished in initData (its extras were missing) sets up no views.
        if (isFinishing()) return;
        setupViews(savedInstanceState);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // googleAds stays null unless a subclass creates it, so screens without ads skip this.
        if (googleAds != null) {
            googleAds.stopAdsCall();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (googleAds != null) {
            googleAds.startAdsCall();
        }
    }
}
