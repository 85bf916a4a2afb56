// Stand-in for Google Maps' CameraUpdate: a move to fit bounds with padding.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLngBounds;

public final class CameraUpdate {
    private final LatLngBounds mBounds;
    private final int mPadding;

    CameraUpdate(LatLngBounds bounds, int padding) {
        mBounds = bounds;
        mPadding = padding;
    }

    LatLngBounds getBounds() {
        return mBounds;
    }
}
