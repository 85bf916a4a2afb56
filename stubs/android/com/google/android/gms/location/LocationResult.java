// Stand-in for Play services' LocationResult: a batch of location fixes.
package com.google.android.gms.location;

import android.location.Location;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class LocationResult {
    private final List<Location> mLocations;

    private LocationResult(List<Location> locations) {
        mLocations = locations;
    }

    public static LocationResult create(List<Location> locations) {
        return new LocationResult(Collections.unmodifiableList(new ArrayList<Location>(locations)));
    }

    public List<Location> getLocations() {
        return mLocations;
    }
}
