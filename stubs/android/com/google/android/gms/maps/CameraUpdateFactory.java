// Stand-in for Google Maps' CameraUpdateFactory: builds bounds-fitting camera updates.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLngBounds;

public final class CameraUpdateFactory {
    private CameraUpdateFactory() {
    }

    /**
     * Works without maps initialization, unlike the real factory.
     */
    public static CameraUpdate newLatLngBounds(LatLngBounds bounds, int padding) {
        if (bounds == null) {
            throw new NullPointerException("bounds");
        }
        return new CameraUpdate(bounds, padding);
    }
}
