package com.galvilor.helper;

import android.content.Context;

import com.galvilor.listener.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

/**
 * A screen's banner, loaded when made and running only while the screen is resumed, and its
 * interstitial ad, whose events go to the InterstitialAdListener.
 */
public class GoogleAds {
    private Context mContext;
    private AdView mAdView;
    private InterstitialAd mInterstitialAd;
    private InterstitialAdListener mListener;
    // Set by a show request that found no ad ready, so the ad shows as soon as it loads.
    private boolean mShowWhenLoaded = false;

    public GoogleAds(Context context, AdView adView) {
        mContext = context;
        mAdView = adView;
        if (mAdView != null) {
            mAdView.loadAd(new AdRequest.Builder().build());
        }
    }

    public void startAdsCall() {
        if (mAdView != null) {
            mAdView.resume();
        }
    }

    public void stopAdsCall() {
        if (mAdView != null) {
            mAdView.pause();
        }
    }

    public void initializeInterstitialAd(String adUnitId) {
        mInterstitialAd = new InterstitialAd(mContext);
        mInterstitialAd.setAdUnitId(adUnitId);
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                if (mListener != null) {
                    mListener.adLoaded();
                }
                if (mShowWhenLoaded) {
                    mShowWhenLoaded = false;
                    mInterstitialAd.show();
                }
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                mShowWhenLoaded = false;
                if (mListener != null) {
                    mListener.AdFailed();
                }
            }

            @Override
            public void onAdClosed() {
                if (mListener != null) {
                    mListener.adClosed();
                }
            }
        });
    }

    public void setInterstitialAdListener(InterstitialAdListener listener) {
        mListener = listener;
    }

    /**
     * Requests an interstitial unless one is loaded or loading; showWhenLoaded shows it on arrival.
     */
    public void callInterstitialAds(boolean showWhenLoaded) {
        if (mInterstitialAd == null) {
            return;
        }
        mShowWhenLoaded = mShowWhenLoaded || showWhenLoaded;
        if (!mInterstitialAd.isLoaded() && !mInterstitialAd.isLoading()) {
            mInterstitialAd.loadAd(new AdRequest.Builder().build());
        }
    }

    /**
     * Shows the loaded interstitial. With none loaded the listener hears AdFailed at once, so the
     * screen goes on without it, unless showWhenLoaded asks to wait for the ad.
     */
    public void showInterstitialAds(boolean showWhenLoaded) {
        if (isInterstitialAdLoaded()) {
            mInterstitialAd.show();
        } else if (showWhenLoaded) {
            callInterstitialAds(true);
        } else if (mListener != null) {
            mListener.AdFailed();
        }
    }

    public boolean isInterstitialAdLoaded() {
        return mInterstitialAd != null && mInterstitialAd.isLoaded();
    }
}
