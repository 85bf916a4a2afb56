package com.galvilor.listener;

/**
 * What GoogleAds reports of its interstitial ad.
 */
public interface InterstitialAdListener {
    void adClosed();

    void AdFailed();

    void adLoaded();
}
