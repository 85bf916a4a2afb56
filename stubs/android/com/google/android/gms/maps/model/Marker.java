// Stand-in for Google Maps' Marker: a marker on a map, made only by GoogleMap.addMarker,
// which supplies how its info window is shown.
package com.google.android.gms.maps.model;

public abstract class Marker {
    private final LatLng mPosition;
    private final String mTitle;
    private final BitmapDescriptor mIcon;

    protected Marker(MarkerOptions options) {
        mPosition = options.mPosition;
        mTitle = options.mTitle;
        mIcon = options.mIcon;
    }

    public LatLng getPosition() {
        return mPosition;
    }

    public String getTitle() {
        return mTitle;
    }

    /** For tests: the icon the marker was added with, or null for the default. */
    public BitmapDescriptor getIcon() {
        return mIcon;
    }

    public abstract void showInfoWindow();
}
