// Stand-in for Play services' SettingsClient: location settings are satisfied when the platform
// GPS or network provider is enabled.
package com.google.android.gms.location;

import android.content.Context;
import android.location.LocationManager;

import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.tasks.Task;

public class SettingsClient {
    private final LocationManager mLocationManager;

    SettingsClient(Context context) {
        mLocationManager = FusedLocationProviderClient.locationManager(context);
    }

    /**
     * The request is ignored: any enabled provider succeeds, unlike Play services, which checks
     * what each request needs.
     */
    public Task<LocationSettingsResponse> checkLocationSettings(LocationSettingsRequest request) {
        for (String provider : FusedLocationProviderClient.PROVIDERS) {
            if (FusedLocationProviderClient.isEnabled(mLocationManager, provider)) {
                return Task.forResult(new LocationSettingsResponse());
            }
        }
        return Task.forException(new ResolvableApiException("Location services are turned off"));
    }
}
