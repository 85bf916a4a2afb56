// Stand-in for Google Mobile Ads' InterstitialAd: a load is recorded but no ad ever arrives
// and no listener callback is ever made.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

public final class InterstitialAd {
    private static final String TAG = "InterstitialAd";
    private String mAdUnitId;
    private AdListener mAdListener;
    private boolean mLoading;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        mAdUnitId = adUnitId;
    }

    public void setAdListener(AdListener listener) {
        mAdListener = listener;
    }

    public void loadAd(AdRequest request) {
        mLoading = true;
        Log.i(TAG, "loadAd(" + mAdUnitId + "): pending forever, no ad server here");
    }

    public boolean isLoading() {
        return mLoading;
    }

    public boolean isLoaded() {
        return false;
    }

    public void show() {
        Log.w(TAG, "show() called but no interstitial is loaded");
    }
}
