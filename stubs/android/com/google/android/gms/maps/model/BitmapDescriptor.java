// Stand-in for Google Maps' BitmapDescriptor: a default marker image tinted with a hue.
package com.google.android.gms.maps.model;

public final class BitmapDescriptor {
    private final float mHue;

    BitmapDescriptor(float hue) {
        mHue = hue;
    }

    /** For tests: the hue in degrees. */
    public float getHue() {
        return mHue;
    }
}
