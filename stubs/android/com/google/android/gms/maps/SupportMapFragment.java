// Stand-in for Google Maps' SupportMapFragment: an empty FrameLayout (which holds any shown
// info window) and one GoogleMap that records what it is told; nothing is rendered.
package com.google.android.gms.maps;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class SupportMapFragment extends Fragment {
    private final GoogleMap mMap = new GoogleMap(this);
    private FrameLayout mContainer;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mContainer = new FrameLayout(inflater.getContext());
        return mContainer;
    }

    @Override
    public void onDestroyView() {
        mContainer = null;
        super.onDestroyView();
    }

    public void getMapAsync(final OnMapReadyCallback callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onMapReady(mMap);
            }
        });
    }

    /** The fragment's view, or null while it has none. */
    FrameLayout getContainer() {
        return mContainer;
    }
}
