package com.galvilor.listener;

import java.util.HashMap;
import java.util.List;

/**
 * GooglePlacesReadTask's result: one map per place (place_name, vicinity, lat, lng), or null when
 * the search failed.
 */
public interface PlacesListener {
    void places(List<HashMap<String, String>> list);
}
