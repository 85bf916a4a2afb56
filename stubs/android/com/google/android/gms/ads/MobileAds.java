// Stand-in for Google Mobile Ads' MobileAds: only records that initialize was called.
package com.google.android.gms.ads;

import android.content.Context;

public final class MobileAds {
    private static volatile boolean sInitialized;

    private MobileAds() {
    }

    public static void initialize(Context context, String applicationCode) {
        sInitialized = true;
    }

    /** For tests: whether initialize has been called in this process. */
    public static boolean isInitialized() {
        return sInitialized;
    }
}
