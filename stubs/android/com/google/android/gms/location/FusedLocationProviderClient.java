// Stand-in for Play services' FusedLocationProviderClient: answers from the platform
// LocationManager's GPS and network providers.
package com.google.android.gms.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Looper;

import com.google.android.gms.tasks.Task;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FusedLocationProviderClient {
    static final String[] PROVIDERS = {LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER};
    private final LocationManager mLocationManager;
    private final Map<LocationCallback, List<LocationListener>> mListeners = new HashMap<>();

    FusedLocationProviderClient(Context context) {
        mLocationManager = locationManager(context);
    }

    static LocationManager locationManager(Context context) {
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        return (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
    }

    static boolean isEnabled(LocationManager manager, String provider) {
        try {
            return manager.isProviderEnabled(provider);
        } catch (IllegalArgumentException e) {
            return false;
        }
    }

    /** The newest last known fix of the GPS and network providers; null when there is none. */
    public Task<Location> getLastLocation() {
        // Unlike the fused provider, this stub only compares the platform GPS and network last
        // fixes; the later getTime wins, and a tie keeps GPS.
        try {
            Location newest = null;
            for (String provider : PROVIDERS) {
                Location location = mLocationManager.getLastKnownLocation(provider);
                if (location != null && (newest == null || location.getTime() > newest.getTime())) {
                    newest = location;
                }
            }
            return Task.forResult(newest);
        } catch (SecurityException e) {
            return Task.forException(e);
        }
    }

    /** Registers on each enabled provider; a null looper means the main looper. */
    public Task<Void> requestLocationUpdates(LocationRequest request, final LocationCallback callback, Looper looper) {
        removeLocationUpdates(callback);
        Looper target = looper != null ? looper : Looper.getMainLooper();
        List<LocationListener> listeners = new ArrayList<>();
        try {
            for (String provider : PROVIDERS) {
                if (!isEnabled(mLocationManager, provider)) {
                    continue;
                }
                LocationListener listener = new LocationListener() {
                    @Override
                    public void onLocationChanged(Location location) {
                        callback.onLocationResult(LocationResult.create(Collections.singletonList(location)));
                    }
                };
                // Only the interval reaches the platform, with zero minimum distance; this stub
                // ignores priority and fastest interval, which Play services honours.
                mLocationManager.requestLocationUpdates(provider, request.getInterval(), 0f, listener, target);
                listeners.add(listener);
            }
        } catch (SecurityException e) {
            for (LocationListener listener : listeners) {
                mLocationManager.removeUpdates(listener);
            }
            return Task.forException(e);
        }
        mListeners.put(callback, listeners);
        return Task.forResult(null);
    }

    public Task<Void> removeLocationUpdates(LocationCallback callback) {
        List<LocationListener> listeners = mListeners.remove(callback);
        if (listeners != null) {
            for (LocationListener listener : listeners) {
                mLocationManager.removeUpdates(listener);
            }
        }
        return Task.forResult(null);
    }
}
