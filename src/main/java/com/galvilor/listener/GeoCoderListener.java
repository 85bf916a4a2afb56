package com.galvilor.listener;

import android.location.Location;

/**
 * GeoCoderClass's one result: the label found ("" for none) and its location (null for none).
 */
public interface GeoCoderListener {
    void geoCoderResult(boolean isCurrentLoc, boolean byLocName, String cityName, Location location);
}
