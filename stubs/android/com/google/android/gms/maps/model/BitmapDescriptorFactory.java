// Stand-in for Google Maps' BitmapDescriptorFactory: default markers in a given hue.
package com.google.android.gms.maps.model;

public final class BitmapDescriptorFactory {
    public static final float HUE_BLUE = 240f;
    public static final float HUE_MAGENTA = 300f;

    private BitmapDescriptorFactory() {
    }

    public static BitmapDescriptor defaultMarker(float hue) {
        if (hue < 0f || hue >= 360f) {
            throw new IllegalArgumentException("hue must be in [0, 360): " + hue);
        }
        return new BitmapDescriptor(hue);
    }
}
