// Stand-in for Play services' LocationCallback: receives location fixes; does nothing by default.
package com.google.android.gms.location;

public abstract class LocationCallback {
    public void onLocationResult(LocationResult result) {
    }
}
