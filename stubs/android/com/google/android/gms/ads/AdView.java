// Stand-in for Google Mobile Ads' AdView: no ad ever loads, so the view stays empty.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {
    private static final String TAG = "AdView";
    private boolean mPaused;

    public AdView(Context context) {
        super(context);
    }

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void loadAd(AdRequest request) {
        Log.i(TAG, "loadAd: no ad server here, the banner stays empty");
    }

    public void pause() {
        mPaused = true;
    }

    public void resume() {
        mPaused = false;
    }
}
