// Stand-in for Google Maps' UiSettings: records which map controls are enabled.
package com.google.android.gms.maps;

/**
 * Flags are only stored; no map controls exist for them to change.
 */
public final class UiSettings {
    private boolean mZoomControlsEnabled;
    private boolean mCompassEnabled = true;
    private boolean mMyLocationButtonEnabled = true;
    private boolean mAllGesturesEnabled = true;

    UiSettings() {
    }

    public void setZoomControlsEnabled(boolean enabled) {
        mZoomControlsEnabled = enabled;
    }

    public void setCompassEnabled(boolean enabled) {
        mCompassEnabled = enabled;
    }

    public void setMyLocationButtonEnabled(boolean enabled) {
        mMyLocationButtonEnabled = enabled;
    }

    public void setAllGesturesEnabled(boolean enabled) {
        mAllGesturesEnabled = enabled;
    }
}
