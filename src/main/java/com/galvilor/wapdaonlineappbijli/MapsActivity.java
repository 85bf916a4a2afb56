/*
 * Shows the user's position and one destination place on a Google map, with a menu to switch the
 * map type. initData reads both points from the intent, and setupViews requests the map
 * asynchronously. onMapReady configures the map, then shortly afterwards adds two markers and fits
 * the camera around them. The chosen map type lives in mSelectionPos and lasts only as long as the
 * activity.
 */
package com.galvilor.wapdaonlineappbijli;

import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import butterknife.BindView;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.UiSettings;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.galvilor.adapter.MapInfoWindowAdapter;
import com.galvilor.helper.DialogHelper;
import com.galvilor.helper.GoogleAds;
import com.galvilor.helper.Utility;
import com.galvilor.listener.OptionDialogClickListener;
import com.galvilor.model.PlaceItem;

public class MapsActivity extends BaseActivity implements OnMapReadyCallback {
    @BindView(R.id.toolbar) Toolbar mToolbar;
    @BindView(R.id.adView) AdView mAdView;

    private UiSettings mUiSettings;
    private GoogleMap mMap;
    private LatLng mUserLatLng;
    private LatLng mDestLatLng;
    private PlaceItem mPlace;

    private int mSelectionPos = 0;
    /**
     * Intent extra keys the starting screen must supply: two doubles for the user and a parcelable
     * PlaceItem for the destination.
     */
    public static String USER_LAT = "user_lat";
    public static String USER_LNG = "user_lng";
    public static String DEST = "destination";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_maps;
    }

    @Override
    protected void initData(Bundle bundle) {
        // A missing coordinate defaults to 0, so absent extras put the user marker at 0,0.
        double userLat = getIntent().getDoubleExtra(USER_LAT, 0);
        double userLng = getIntent().getDoubleExtra(USER_LNG, 0);
        mPlace = getIntent().getParcelableExtra(DEST);

        // Without a destination there is nothing to map, so the screen shows a toast and closes.
        if (mPlace == null) {
            Utility.getInstance().showToast(activityContext, "Error occurred, please try again!");
            finish();
            return;
        }

        mUserLatLng = new LatLng(userLat, userLng);
        mDestLatLng = new LatLng(mPlace.latitude, mPlace.longitude);
    }

    @Override
    protected void setupViews(Bundle bundle) {
        if (mToolbar != null) {
            setSupportActionBar(mToolbar);
            getSupportActionBar().setTitle(null);
            mToolbar.setTitle(mPlace.placeName);
            mToolbar.setNavigationIcon(R.drawable.ic_back);
            mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            });
        }

        googleAds = new GoogleAds(activityContext, mAdView);

        Bundle b = new Bundle();
        b.putString(FirebaseAnalytics.Param.ITEM_NAME, "Map Screen");
        ((Global) getApplication()).mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.VIEW_ITEM, b);

        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map);
        // onMapReady is called back with the map once it is ready; mMap stays null until then.
        mapFragment.getMapAsync(this);
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        MapsInitializer.initialize(this);
        mMap = googleMap;
        mMap.setInfoWindowAdapter(new MapInfoWindowAdapter(this));

        mUiSettings = mMap.getUiSettings();
        mUiSettings.setZoomControlsEnabled(true);
        mUiSettings.setCompassEnabled(true);
        // The my-location button is off; the user position shown comes only from the intent
        // extras.
        mUiSettings.setMyLocationButtonEnabled(false);
        mUiSettings.setAllGesturesEnabled(true);

        mMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);
        mMap.setTrafficEnabled(false);
        mMap.setIndoorEnabled(false);

        // Markers are added 400 ms after the map is ready rather than immediately.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                showMarkers();
            }
        }, 400);
    }

    private void showMarkers() {
        try {
            // The bounds grow to contain both marker positions, so the camera shows the user and
            // the destination together.
            LatLngBounds.Builder builder = new LatLngBounds.Builder();

            MarkerOptions marker = new MarkerOptions();
            marker.position(mUserLatLng);
            marker.title("Your Location");
            marker.icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_BLUE));

            Marker m1 = mMap.addMarker(marker);
            builder.include(m1.getPosition());

            marker = new MarkerOptions();
            marker.position(mDestLatLng);
            marker.title(mPlace.placeName);
            marker.icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_MAGENTA));

            Marker m2 = mMap.addMarker(marker);
            // The destination's info window opens at once, drawn by the MapInfoWindowAdapter set
            // in onMapReady.
            m2.showInfoWindow();
            builder.include(m2.getPosition());

            LatLngBounds bounds = builder.build();
            // 25 pixels of padding keep the markers off the map edge. newLatLngBounds throws
            // IllegalStateException if the map has not been laid out yet, and such errors land in
            // the catch below.
            final CameraUpdate cu = CameraUpdateFactory.newLatLngBounds(bounds, 25);
            mMap.animateCamera(cu);
        } catch (Exception e) {
            e.printStackTrace();
            Utility.getInstance().showToast(activityContext, getString(R.string.error_general_msg));
        }
    }

    public void showOptionDialog() {
        DialogHelper.getInstance().showSingleChoiceDialog(activityContext, true, "Select Map View",
                mSelectionPos, Constants.viewOptions, new OptionDialogClickListener() {
                    @Override
                    public void optionSelect(int pos) {

                    }

                    @Override
                    public void okClick(int selectedOptionPos) {
                        // Confirming the option already in use does nothing.
                        if (selectedOptionPos == mSelectionPos)
                            return;

                        // Stored before changeMapView, which reads it, and reused as the
                        // preselected option the next time the dialog opens.
                        mSelectionPos = selectedOptionPos;
                        changeMapView();
                    }

                    @Override
                    public void cancelClick() {
                    }
                });
    }

    // Positions follow Constants.viewOptions: Normal, Hybrid, Satellite
    private void changeMapView() {
        // A position outside 0 to 2 leaves the map type unchanged.
        switch (mSelectionPos) {
            case 0:
                mMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);
                break;
            case 1:
                mMap.setMapType(GoogleMap.MAP_TYPE_HYBRID);
                break;
            case 2:
                mMap.setMapType(GoogleMap.MAP_TYPE_SATELLITE);
                break;
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_view, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // The view menu item opens the map type dialog; other items fall through to the default
        // handling.
        if (id == R.id.action_view) {
            showOptionDialog();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }
}
