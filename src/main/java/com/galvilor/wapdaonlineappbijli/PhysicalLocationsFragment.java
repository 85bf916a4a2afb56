/*
 * Finds banks near the device and lists them nearest first, and opens the map screen for the row
 * the user taps. At start-up checkPlayServices runs first, then isUserLocationEnabled checks the
 * location settings. getUserLocation then checks permissions and reads the last known fix, falling
 * back to a one-shot update from setLocationUpdate. Every path that gets a fix ends in
 * getPlacesData, which either shows the cached list for the selected distance option or hands a
 * nearby-search URL to GooglePlacesReadTask, whose results come back through places(). places()
 * filters, measures and sorts those results, caches them under the current option index and shows
 * them, or retries with the next option when nothing came back. mSelectionPos, mIsLoading,
 * mLastLocation and the lists are the state all these callbacks share.
 */
package com.galvilor.wapdaonlineappbijli;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.location.SettingsClient;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.galvilor.adapter.PlacesListAdapter;
import com.galvilor.helper.DialogHelper;
import com.galvilor.helper.FileIOUtils;
import com.galvilor.helper.Utility;
import com.galvilor.listener.OptionDialogClickListener;
import com.galvilor.listener.PlacesListener;
import com.galvilor.maphelper.GooglePlacesReadTask;
import com.galvilor.model.PlaceItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

/**
 * This fragment class is used to display nearby bank locations
 */
public class PhysicalLocationsFragment extends BaseFragment implements AdapterView.OnItemClickListener, PlacesListener {
    // Getting data for request parameters
    String dataKey;
    @BindView(R.id.distance_txtv) TextView mTvDistance;
    @BindView(R.id.tv_error)
    TextView mTvError;
    @BindView(R.id.img_error) ImageView mImgError;
    @BindView(R.id.data_listView) ListView mListView;
    @BindView(R.id.progress_bar) ProgressBar mProgressBar;
    @BindView(R.id.layout_network) LinearLayout mLayoutNetwork;
    @BindView(R.id.layout_ad_progress) RelativeLayout mLayoutAdProgress;
    /**
     * Created lazily in isUserLocationEnabled. getUserLocation, setLocationUpdate and onDestroy
     * dereference it, so isUserLocationEnabled must have run before any of them.
     */
    private FusedLocationProviderClient mFusedLocationClient;
    /**
     * Rebuilt on every settings check and reused by setLocationUpdate for its update request.
     */
    private LocationRequest mLocationRequest;
    /**
     * The fix the search is centred on and the start point passed to the map screen; while it is
     * null, getPlacesData runs the location chain again instead of searching.
     */
    private Location mLastLocation;
    private LocationCallback mLocationCallback;
    /**
     * Origin for calculateDistance, always set together with mLastLocation, so distances are
     * measured from the same fix the search used.
     */
    private LatLng mCurrentLatLng;
    private boolean mIsLocSelected = false;
    private boolean mShowLocationDialog = true;
    private String mNoNetwork = "";
    /**
     * Radius written into the request URL; getPlacesData overwrites it from Constants.distance at
     * mSelectionPos before every request, so this initial value is never sent.
     */
    private int mRadius = 1000;
    /**
     * Index into Constants.distanceOptions and Constants.distance; it also picks which cache list,
     * for indexes 0 to 5, is read and filled.
     */
    private int mSelectionPos = 0;
    /**
     * True from getPlacesData until a list is shown or the search gives up; okClick ignores new
     * choices while it is set and a fix exists.
     */
    private boolean mIsLoading = false;
    private PlacesListAdapter mListAdapter;
    // ArrayList for storing places in it
    private ArrayList<PlaceItem> mPlacesList = new ArrayList<>();
    /**
     * Per-option caches: list N+1 holds the sorted results fetched for option index N, so
     * returning to an option that was already loaded shows it again without a network call.
     */
    private ArrayList<PlaceItem> mPlacesList1 = new ArrayList<>();
    private ArrayList<PlaceItem> mPlacesList2 = new ArrayList<>();
    private ArrayList<PlaceItem> mPlacesList3 = new ArrayList<>();
    private ArrayList<PlaceItem> mPlacesList4 = new ArrayList<>();
    private ArrayList<PlaceItem> mPlacesList5 = new ArrayList<>();
    private ArrayList<PlaceItem> mPlacesList6 = new ArrayList<>();

    public PhysicalLocationsFragment() {
    }

    public static PhysicalLocationsFragment getInstance() {
        return new PhysicalLocationsFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_physical_locations;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // A row click opens the map for the matching entry of mPlacesList, the same list the
        // adapter wraps.
        mListView.setOnItemClickListener(this);
        // Check location settings if play services are available
        if (checkPlayServices()) {
            // Without Play Services nothing else starts: no settings check, no location and no
            // search.
            isUserLocationEnabled();
        }
    }

    @Override
    protected void setupViews(Bundle savedInstanceState) {
        dataKey = Constants.pvalue + getResources().getString(R.string.about);
        mNoNetwork = getResources().getString(R.string.no_network);
    }

    /* This function will check if google play services are available */
    private boolean checkPlayServices() {
        GoogleApiAvailability googleApiAvailability = GoogleApiAvailability.getInstance();
        int result = googleApiAvailability.isGooglePlayServicesAvailable(getActivity());
        // Any result other than SUCCESS returns false. A user-resolvable error also shows the Play
        // Services dialog under PLAY_SERVICES_RESOLUTION_REQUEST, and any other error is only
        // logged.
        if (result != ConnectionResult.SUCCESS) {
            if (googleApiAvailability.isUserResolvableError(result)) {
                googleApiAvailability.getErrorDialog(getActivity(), result, Constants.PLAY_SERVICES_RESOLUTION_REQUEST).show();
            } else {
                Log.i("TAG", "This device is not supported.");
            }
            return false;
        }
        return true;
    }

    /* This function fetches nearby banks around the last known location
     * using the Google Places API
     */
    private void getAtmLocations() {
        if (Constants.pDataProvider.equals("")) {
            Constants.pDataProvider = FileIOUtils.getData(getActivity(), dataKey, "pvalue");
        }
        // Fetch places using Google Place API in background and update list
        StringBuilder sb = new StringBuilder("https://maps.googleapis.com/maps/api/place/nearbysearch/json?");
        // Precondition: mLastLocation is non-null, which getPlacesData checks before calling here.
        sb.append("location=" + mLastLocation.getLatitude() + "," + mLastLocation.getLongitude());
        sb.append("&radius=" + mRadius);
        sb.append("&types=" + "bank");
        sb.append("&key=" + Constants.pDataProvider);
        sb.append("&sensor=true");
        // The task receives this fragment as its listener, and places() is the PlacesListener
        // callback that gets the parsed results, so the list is updated there and not here.
        GooglePlacesReadTask googlePlacesReadTask = new GooglePlacesReadTask();
        // Passing listener and Url to the task
        googlePlacesReadTask.execute(this, sb.toString());
    }

    /* This will check user location permission and request it if not available,
     * otherwise get the last known location or request location updates
     */
    public void getUserLocation() {
        // Both fine and coarse permission must be granted; if either is missing, both are
        // requested and the flow resumes in onRequestPermissionsResult.
        if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            // Get the most recent location currently available
            mFusedLocationClient.getLastLocation().addOnSuccessListener(getActivity(), new OnSuccessListener<Location>() {
                @Override
                public void onSuccess(Location location) {
                    // Got last known location. In some rare situations this can be null.
                    if (location != null) {
                        // Logic to handle location object
                        mLastLocation = location;
                        mCurrentLatLng = new LatLng(location.getLatitude(), location.getLongitude());
                        getPlacesData();
                    } else {
                        // With no cached fix available, a fresh one-shot location update is
                        // requested instead.
                        setLocationUpdate();
                    }
                }
            });
        } else {
            // No permission granted, Request for permission
            ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION}, Constants.PERMISSIONS_REQUEST_LOCATION);
        }
    }

    /**
     * Straight-line distance from mCurrentLatLng to dest in kilometres: Location.distanceTo
     * returns metres, so 2500 m gives 2.5. mCurrentLatLng must be set first, which every fix
     * handler does before calling getPlacesData.
     */
    private double calculateDistance(LatLng dest) {
        Location locationA = new Location("point A");
        locationA.setLatitude(mCurrentLatLng.latitude);
        locationA.setLongitude(mCurrentLatLng.longitude);
        Location locationB = new Location("point B");
        locationB.setLatitude(dest.latitude);
        locationB.setLongitude(dest.longitude);
        float distance = locationA.distanceTo(locationB);
        // Return in km
        return distance / 1000;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // If permission is granted, then check location settings again
        if (requestCode == Constants.PERMISSIONS_REQUEST_LOCATION && grantResults.length > 0) {
            // Only the first entry is checked, which with the request order above is coarse
            // location. A grant restarts the whole chain from the settings check rather than
            // calling getUserLocation directly.
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // Get user location if enabled
                isUserLocationEnabled();
            }
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Returns early once the fragment is detached, since getUserLocation needs the activity.
        if (getActivity() == null) return;
        // Location settings were resolved by the user
        if (requestCode == Constants.REQUEST_CHECK_LOC_SETTINGS && resultCode == Activity.RESULT_OK) {
            // The settings dialog started in isUserLocationEnabled reports here; any other
            // outcome, including the user declining, leaves the screen without a location.
            getUserLocation();
        }
    }

    /**
     * Checks that the device settings allow a high-accuracy request with a 10 s interval and a 5 s
     * fastest interval. Success moves on to getUserLocation. A resolvable failure shows the system
     * dialog, whose answer arrives in onActivityResult. Any other failure ends the flow with
     * nothing shown.
     */
    public void isUserLocationEnabled() {
        if (mFusedLocationClient == null) {
            mFusedLocationClient = LocationServices.getFusedLocationProviderClient(getActivity());
        }
        mLocationRequest = LocationRequest.create();
        mLocationRequest.setInterval(10000);
        mLocationRequest.setFastestInterval(5000);
        mLocationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder().addLocationRequest(mLocationRequest);
        SettingsClient client = LocationServices.getSettingsClient(getActivity());
        Task<LocationSettingsResponse> task = client.checkLocationSettings(builder.build());
        // Both listeners are bound to the activity, so they are dropped when it stops and a later
        // result is ignored.
        task.addOnSuccessListener(getActivity(), new OnSuccessListener<LocationSettingsResponse>() {
            @Override
            public void onSuccess(LocationSettingsResponse locationSettingsResponse) {
                getUserLocation();
            }
        });
        task.addOnFailureListener(getActivity(), new OnFailureListener() {
            @Override
            public void onFailure(@NonNull Exception e) {
                if (e instanceof ResolvableApiException) {
                    // Location settings are not satisfied, but this can be fixed by showing the user a dialog.
                    try {
                        // Show the dialog by calling startResolutionForResult(), and check the result in onActivityResult().
                        ResolvableApiException resolvable = (ResolvableApiException) e;
                        resolvable.startResolutionForResult(getActivity(), Constants.REQUEST_CHECK_LOC_SETTINGS);
                    } catch (IntentSender.SendIntentException sendEx) {
                        sendEx.printStackTrace();
                        // When the dialog cannot be started, the user gets only a toast and the
                        // flow stops here.
                        Utility.getInstance().showToast(getActivity(), "Unable to find location.");
                    }
                }
            }
        });
    }

    // Location Change Listener
    private void setLocationUpdate() {
        // Same permission rule as getUserLocation; a refusal resumes through
        // onRequestPermissionsResult.
        if (ContextCompat.checkSelfPermission(getActivity(), android.Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(getActivity(), android.Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            mLocationCallback = new LocationCallback() {
                @Override
                public void onLocationResult(LocationResult locationResult) {
                    // Updates are removed on the first callback, so this works as a single
                    // request: the first non-null location in the batch is used and the rest are
                    // ignored.
                    mFusedLocationClient.removeLocationUpdates(mLocationCallback);
                    if (locationResult != null) {
                        for (Location location : locationResult.getLocations()) {
                            if (location != null) {
                                // Logic to handle location object
                                mLastLocation = location;
                                mCurrentLatLng = new LatLng(location.getLatitude(), location.getLongitude());
                                getPlacesData();
                                break;
                            }
                        }
                    } else {
                        Utility.getInstance().showToast(getActivity(), "Unable to find location.");
                    }
                }
            };
            // A null Looper delivers the callback on the calling thread's looper.
            mFusedLocationClient.requestLocationUpdates(mLocationRequest, mLocationCallback, null /*Looper*/);
        }
        else {
            // No permission granted, Request for permission
            ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION}, Constants.PERMISSIONS_REQUEST_LOCATION);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Bundle args = new Bundle();
        // Passes the fix the list was searched around as the start point; position indexes
        // mPlacesList directly because the adapter wraps that same list.
        args.putDouble(MapsActivity.USER_LAT, mLastLocation.getLatitude());
        args.putDouble(MapsActivity.USER_LNG, mLastLocation.getLongitude());
        args.putParcelable(MapsActivity.DEST, mPlacesList.get(position));
        navigateTo(MapsActivity.class, args);
    }

    // Shows the list when network is available, otherwise the no network view
    public void refreshClick() {
        // When online, the list is shown and the host menu state is set to 1; otherwise the
        // no-network view replaces the list and the state is set to 0. Both branches cast the host
        // to PaymentsMethodActivity, so this fragment needs that activity.
        if (Utility.getInstance().isNetworkConnected(getActivity())) {
            if (getActivity() != null) {
                ((PaymentsMethodActivity) getActivity()).showSelectedMenu(1);
            }
            mLayoutNetwork.setVisibility(View.GONE);
            mListView.setVisibility(View.VISIBLE);
            return;
        }
        // Clearing the flag lets a distance choice start a new fetch once the network is back.
        mIsLoading = false;
        mTvError.setText(mNoNetwork);
        mImgError.setImageResource(R.drawable.ic_wifi);
        mLayoutNetwork.setVisibility(View.VISIBLE);
        mListView.setVisibility(View.GONE);
        if (getActivity() != null) {
            ((PaymentsMethodActivity) getActivity()).showSelectedMenu(0);
        }
    }

    // Show distance option Dialog
    public void showDistanceOptionDialog() {
        // mSelectionPos preselects the current option; only okClick acts, while optionSelect and
        // cancelClick are empty.
        DialogHelper.getInstance().showSingleChoiceDialog(getActivity(), true, "Select Distance", mSelectionPos, Constants.distanceOptions, new OptionDialogClickListener() {
            @Override
            public void optionSelect(int pos) {
            }

            @Override
            public void cancelClick() {
            }

            @Override
            public void okClick(int pos) {
                // Choosing the current option again with a list already shown does nothing, and
                // so does any choice while a fetch runs, whose result belongs to the option it
                // was made for. Otherwise it reloads, from the cache or the network.
                if (mIsLoading && mLastLocation != null || pos == mSelectionPos && mPlacesList.size() > 0) {
                }
                else {
                    // The new index sets the label, radius and cache slot used in getPlacesData.
                    mSelectionPos = pos;
                    getPlacesData();
                }

            }
        });
    }

    private void getPlacesData() {
        // Returns when the fragment is detached or its views are unbound, so late location
        // callbacks touch no views.
        if (getActivity() == null || mProgressBar == null) return;
        mIsLoading = true;
        mProgressBar.setVisibility(View.VISIBLE);
        // The label and radius come from parallel arrays indexed by mSelectionPos.
        mTvDistance.setText(Constants.distanceOptions[mSelectionPos]);
        mRadius = Constants.distance[mSelectionPos];
        // Without a fix, the settings and permission chain runs again, and it calls back here once
        // a location arrives.
        if (mLastLocation != null) {
            ArrayList<PlaceItem> placeList = getPlaceListData();
            int length = placeList.size();
            // A non-empty cache is copied into mPlacesList and shown. An empty one triggers a
            // network search, whether it was never fetched or was fetched and everything was
            // filtered out.
            if (length > 0) {
                mPlacesList.clear();
                mPlacesList.addAll(placeList);
                populatePlaces();
            }
            else {
                // Get atm locations
                getAtmLocations();
            }
        } else {
            // User Location not available
            isUserLocationEnabled();
        }
    }

    /**
     * Returns a copy of the cache for mSelectionPos; an index outside 0 to 5 gives an empty list,
     * which getPlacesData treats as not cached.
     */
    private ArrayList<PlaceItem> getPlaceListData() {
        ArrayList<PlaceItem> itemList = new ArrayList<>();
        switch (mSelectionPos) {
            case 0:
                itemList.addAll(mPlacesList1);
                break;
            case 1:
                itemList.addAll(mPlacesList2);
                break;
            case 2:
                itemList.addAll(mPlacesList3);
                break;
            case 3:
                itemList.addAll(mPlacesList4);
                break;
            case 4:
                itemList.addAll(mPlacesList5);
                break;
            case 5:
                itemList.addAll(mPlacesList6);
                break;
        }
        return itemList;
    }

    @Override
    public void places(List<HashMap<String, String>> list) {
        try {
            // A null or empty result goes to the else branch, which retries with the next option.
            if (list != null && list.size() > 0) {
                double lat;
                double lng;
                String place;
                String vicinity;
                double distance = 0.0;
                // The visible list is replaced, not merged; the cache for the current option is
                // filled below.
                mPlacesList.clear();
                for (int i = 0; i < list.size(); i++) {
                    // Get hashmap Object from list
                    HashMap<String, String> hmPlace = list.get(i);
                    // Get latitude of the place using key lat from hmPlace
                    lat = Double.parseDouble(hmPlace.get("lat"));
                    // Get longitude of the place using key lng from hmPlace
                    lng = Double.parseDouble(hmPlace.get("lng"));
                    // Get place name using key place_name from hmPlace
                    place = hmPlace.get("place_name");
                    // Get vicinity of the place using key vicinity from hmPlace
                    vicinity = hmPlace.get("vicinity");
                    // Names containing any of these words, in any letter case, are skipped, so
                    // they are neither shown nor cached. An entry missing place_name, lat or lng
                    // throws and lands in the catch below.
                    if (place.toLowerCase().contains("savings") || place.toLowerCase().contains("nadra") || place.toLowerCase().contains("funds")) {
                        continue;
                    }
                    LatLng latLng = new LatLng(lat, lng);
                    distance = calculateDistance(latLng);
                    PlaceItem item = new PlaceItem(place, vicinity, distance);
                    item.setLocation(lat, lng);
                    mPlacesList.add(item);
                }
                // Sort places by distance, nearest first
                Collections.sort(mPlacesList, new Comparator<PlaceItem>() {
                    @Override
                    public int compare(PlaceItem lhs, PlaceItem rhs) {
                        return Double.compare(lhs.distance, rhs.distance);
                    }
                });
                // Cached under the option index current when the results arrive; okClick refuses
                // new choices during a fetch, so this still matches the index the request was
                // built for.
                populateListData(mPlacesList);
                populatePlaces();
            } else {
                // Nothing found, so the next option is tried, up to index 5. For example, a miss
                // at 3 retries at 4 and then 5, each attempt updating the label or using that
                // option's cache. A miss at 5 ends loading and shows a toast.
                if (mSelectionPos < 5) {
                    mSelectionPos++;
                    // Try to find with the next distance
                    getPlacesData();
                    return;
                }
                mIsLoading = false;
                mProgressBar.setVisibility(View.GONE);
                Utility.getInstance().showToast(getActivity(), "Unable to find nearby ATM location.");
            }
        } catch (Exception ex) {
            // Any exception while handling the results is printed and the rest of this method is
            // skipped.
            ex.printStackTrace();
        }
    }

    /**
     * Appends to the cache for mSelectionPos, adding to whatever that slot already held; an index
     * outside 0 to 5 has no slot and nothing is stored.
     */
    private void populateListData(ArrayList<PlaceItem> places) {
        ArrayList<PlaceItem> list = null;
        switch (mSelectionPos) {
            case 0:
                list = mPlacesList1;
                break;
            case 1:
                list = mPlacesList2;
                break;
            case 2:
                list = mPlacesList3;
                break;
            case 3:
                list = mPlacesList4;
                break;
            case 4:
                list = mPlacesList5;
                break;
            case 5:
                list = mPlacesList6;
                break;
        }
        if (list == null) return;
        list.addAll(places);
    }

    /**
     * Ends loading and wraps mPlacesList in a new adapter each time, so the view shows the list's
     * current contents.
     */
    private void populatePlaces() {
        mIsLoading = false;
        mProgressBar.setVisibility(View.GONE);
        mListAdapter = new PlacesListAdapter(getActivity(), mPlacesList);
        mListView.setAdapter(mListAdapter);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mCurrentLatLng = null;
        mLocationRequest = null;
        // A live update still awaited would keep the location running for a gone screen.
        if (mLocationCallback != null) mFusedLocationClient.removeLocationUpdates(mLocationCallback);
    }

}
