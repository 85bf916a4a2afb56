// Stand-in for Play services' LocationSettingsResponse: returned when location settings are satisfied.
package com.google.android.gms.location;

public final class LocationSettingsResponse {
    LocationSettingsResponse() {
    }
}
