// Stand-in for Google Maps' GoogleMap: records settings, markers and the camera target;
// an info window is the adapter's view added to the map fragment's layout.
package com.google.android.gms.maps;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class GoogleMap {
    public static final int MAP_TYPE_NORMAL = 1;
    public static final int MAP_TYPE_SATELLITE = 2;
    public static final int MAP_TYPE_HYBRID = 4;

    private final SupportMapFragment mFragment;
    private final UiSettings mUiSettings = new UiSettings();
    private final List<Marker> mMarkers = new ArrayList<>();
    private int mMapType = MAP_TYPE_NORMAL;
    private boolean mTrafficEnabled;
    private boolean mIndoorEnabled = true;
    private CameraUpdate mCamera;
    private InfoWindowAdapter mInfoWindowAdapter;
    private View mInfoWindow;

    GoogleMap(SupportMapFragment fragment) {
        mFragment = fragment;
    }

    public UiSettings getUiSettings() {
        return mUiSettings;
    }

    public void setMapType(int type) {
        mMapType = type;
    }

    public int getMapType() {
        return mMapType;
    }

    public void setTrafficEnabled(boolean enabled) {
        mTrafficEnabled = enabled;
    }

    public void setIndoorEnabled(boolean enabled) {
        mIndoorEnabled = enabled;
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options) {
            @Override
            public void showInfoWindow() {
                GoogleMap.this.showInfoWindow(this);
            }
        };
        mMarkers.add(marker);
        return marker;
    }

    /** For tests: the markers added so far, in order. */
    public List<Marker> getMarkers() {
        return Collections.unmodifiableList(mMarkers);
    }

    /**
     * Only records the update: the camera never moves, and a bounds update before layout does not
     * throw as in Google Maps.
     */
    public void animateCamera(CameraUpdate update) {
        mCamera = update;
    }

    /** For tests: the bounds last animated to, or null. */
    public LatLngBounds getCameraBounds() {
        return mCamera == null ? null : mCamera.getBounds();
    }

    public void setInfoWindowAdapter(InfoWindowAdapter adapter) {
        mInfoWindowAdapter = adapter;
    }

    /**
     * Adds the adapter's live view, centred in the fragment's layout; Google Maps draws a still
     * image above the marker, and shows a default title window where this shows nothing.
     */
    private void showInfoWindow(Marker marker) {
        if (mInfoWindow != null && mInfoWindow.getParent() instanceof ViewGroup) {
            ((ViewGroup) mInfoWindow.getParent()).removeView(mInfoWindow);
        }
        mInfoWindow = null;
        FrameLayout container = mFragment.getContainer();
        if (mInfoWindowAdapter == null || container == null) {
            return;
        }
        View view = mInfoWindowAdapter.getInfoWindow(marker);
        if (view == null) {
            view = mInfoWindowAdapter.getInfoContents(marker);
        }
        if (view == null) {
            return;
        }
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        container.addView(view, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        mInfoWindow = view;
    }

    public interface InfoWindowAdapter {
        View getInfoWindow(Marker marker);

        View getInfoContents(Marker marker);
    }
}
