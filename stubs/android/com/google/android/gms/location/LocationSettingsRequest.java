// Stand-in for Play services' LocationSettingsRequest: the location requests to check settings for.
package com.google.android.gms.location;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class LocationSettingsRequest {
    private final List<LocationRequest> mRequests;

    private LocationSettingsRequest(List<LocationRequest> requests) {
        mRequests = Collections.unmodifiableList(new ArrayList<LocationRequest>(requests));
    }

    public static final class Builder {
        private final List<LocationRequest> mRequests = new ArrayList<>();

        public Builder addLocationRequest(LocationRequest request) {
            mRequests.add(request);
            return this;
        }

        public LocationSettingsRequest build() {
            return new LocationSettingsRequest(mRequests);
        }
    }
}
