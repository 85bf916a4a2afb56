// Stand-in for Google Mobile Ads' AdListener: callbacks an app may override; all do nothing.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdClosed() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdLoaded() {
    }
}
