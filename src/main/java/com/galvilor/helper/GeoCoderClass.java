/*
 * Resolves a place label and a Location from either a city name or a coordinate pair, running
 * Android's Geocoder off the main thread as an AsyncTask. doInBackground fetches up to five
 * addresses into a GeocodeResponse, and onPostExecute, on the main thread, picks one through
 * getCityName or, when the response holds an API result instead, through getCityNameFromApi. Each
 * path through onPostExecute ends in one GeoCoderListener.geoCoderResult call, with an empty label
 * and a null location when nothing fits, as long as a listener was set before the task finished.
 * The two fetch methods query the Google Geocoding HTTP endpoint and parse its JSON with
 * readStream and Utility.
 */
package com.galvilor.helper;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.galvilor.listener.GeoCoderListener;
import com.galvilor.model.Geocode;
import com.galvilor.model.GeocodeApiResponse;
import com.galvilor.model.GeocodeResponse;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.List;

public class GeoCoderClass extends AsyncTask<Void, Void, GeocodeResponse> {
    /**
     * Built once in the constructor and used only in doInBackground.
     */
    private Geocoder mGcd;
    /**
     * Selects the lookup direction for the whole task: true geocodes mCityName, false
     * reverse-geocodes mLocation.
     */
    private boolean mByLocName;
    private String mCityName = "";
    private Location mLocation;
    /**
     * Not read here; it is handed back unchanged in every geoCoderResult call.
     */
    private boolean mIsCurrentLoc;
    /**
     * Sent as the language query parameter by both fetch methods.
     */
    private String mLocaleValue;

    private GeoCoderListener mGeoCoderListener;

    /**
     * @param context
     * @param isCurrentLoc
     * @param byLocName             true : for Fetching location by city name,
     *                              false : for Fetching location by LatLong
     * @param cityName
     * @param location
     */
    public GeoCoderClass(Context context, boolean isCurrentLoc, boolean byLocName, String cityName, Location location) {
        super();
        this.mByLocName = byLocName;
        this.mIsCurrentLoc = isCurrentLoc;
        this.mCityName = cityName;
        this.mLocation = location;
        // The application context keeps the geocoder free of the caller's own context.
        mGcd = new Geocoder(context.getApplicationContext());
    }

    public void setGeoCoderListener(GeoCoderListener lGeoCoderListener) {
        this.mGeoCoderListener = lGeoCoderListener;
    }

    /**
     * Returns the input unchanged if encoding throws. Spaces become "+", so "Rawalpindi Cantt"
     * becomes "Rawalpindi+Cantt".
     */
    public static String EncodeURL(String str) {
        String urlEncoded = str;
        try {
            urlEncoded = URLEncoder.encode(str, "utf-8");
        } catch (Exception e) {
        }
        return urlEncoded;
    }


    private GeocodeApiResponse fetchAddressFromApi(Location lLocation) {
        GeocodeApiResponse mGeocodeApiResponse = null;
        String handsetLocale = mLocaleValue;
        String url = "http://maps.googleapis.com/maps/api/geocode/json?latlng=";
        // Coordinates are joined with a comma after latlng=, for example 33.6,73.0.
        url = url + lLocation.getLatitude() + "," + lLocation.getLongitude() + "&sensor=false&language=" + handsetLocale;

        try {
            URL mUrl = new URL(url);
            HttpURLConnection urlConnection = (HttpURLConnection) mUrl.openConnection();

            String responseString = "";

            // Only a 200 reply with a non-empty body is parsed. Any other status, or any exception
            // while connecting or parsing, returns null.
            if (urlConnection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                responseString = readStream(urlConnection.getInputStream());
                if (!TextUtils.isEmpty(responseString)) {
                    mGeocodeApiResponse = Utility.getInstance().fromJSON(responseString, GeocodeApiResponse.class);
                }
            } else {
                responseString = "";
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return mGeocodeApiResponse;
    }

    private GeocodeApiResponse fetchCoordinatesFromApi(String lCityName) {
        GeocodeApiResponse mGeocodeApiResponse = null;
        String handsetLocale = mLocaleValue;
        // The name is URL-encoded because it goes straight into the query string.
        String address = EncodeURL(lCityName);
        String url = "http://maps.googleapis.com/maps/api/geocode/json?address=";
        url = url + address + "&sensor=false&language=" + handsetLocale;

        try {
            URL mUrl = new URL(url);
            HttpURLConnection urlConnection = (HttpURLConnection) mUrl.openConnection();

            String responseString = "";

            if (urlConnection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                responseString = readStream(urlConnection.getInputStream());
                if (!TextUtils.isEmpty(responseString)) {
                    mGeocodeApiResponse = Utility.getInstance().fromJSON(responseString, GeocodeApiResponse.class);
                }
            } else {
                responseString = "";
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return mGeocodeApiResponse;
    }


    private void getCityName(List<Address> addressList, boolean isPriority) {
        boolean isFound = false;
        String cityName = "";
        Location tempLocation = null;
        // Takes the first usable address in list order. isPriority narrows the search to country
        // code "pk".
        for (Address address : addressList) {
            if (address != null) {
                // First pass only considers addresses in Pakistan
                if (isPriority) {
                    if (!"pk".equalsIgnoreCase(address.getCountryCode())) {
                        continue;
                    }
                }
                String featureName = address.getFeatureName();

                // The first non-null of locality, sub-admin area and admin area is appended, e.g.
                // feature "Clifton" with locality "Karachi" gives "Clifton Karachi". Without a
                // feature name that area alone is the label.
                String prefix = featureName == null ? "" : featureName + " ";
                if (address.getLocality() != null)
                    featureName = prefix + address.getLocality();
                else if (address.getSubAdminArea() != null)
                    featureName = prefix + address.getSubAdminArea();
                else if (address.getAdminArea() != null)
                    featureName = prefix + address.getAdminArea();

                // For name lookups, a field that matches the searched text replaces the built
                // label. With search "Lahore", locality "Lahore" and feature "Gulberg", the label
                // becomes "Gulberg". A null feature name here makes the address skipped.
                if (mByLocName == true) {
                    if (address.getCountryName() != null && address.getCountryName().equalsIgnoreCase(mCityName)) {
                        featureName = address.getCountryName();
                    } else if ((address.getLocality() != null && address.getLocality().equalsIgnoreCase(mCityName))
                            || (address.getFeatureName() != null && address.getFeatureName().equalsIgnoreCase(mCityName))) {
                        featureName = address.getFeatureName();
                    } else if (address.getPostalCode() != null && address.getPostalCode().equalsIgnoreCase(mCityName)) {
                        featureName = address.getPostalCode();
                    }
                }

                if (featureName == null || featureName.equals("")) {
                    continue;
                } else {

                    // Name lookups take the matched address's coordinates, with the label as the
                    // Location provider. Coordinate lookups return the caller's own location.
                    if (mByLocName == true) {
                        tempLocation = new Location(featureName);
                        tempLocation.setLatitude(address.getLatitude());
                        tempLocation.setLongitude(address.getLongitude());
                    } else {
                        tempLocation = mLocation;
                    }

                    cityName = featureName;
                    isFound = true;
                    break;
                }
            }
            if (isFound == true)
                break;
        }

        // Retry once without the country restriction
        if (isFound == false && isPriority && addressList.size() > 0) {
            getCityName(addressList, false);
        } else {
            mGeoCoderListener.geoCoderResult(mIsCurrentLoc, mByLocName, cityName, tempLocation);
        }
    }

    private void getCityNameFromApi(GeocodeApiResponse mGeocodeApiResponse) {
        String featureName = "";
        Geocode geocode = null;
        if (mGeocodeApiResponse.getResults().size() <= 0) {
            mGeoCoderListener.geoCoderResult(mIsCurrentLoc, mByLocName, featureName, null);
            return;
        }


        // With two or more results the second entry, index 1, is used. A single result uses index
        // 0.
        if (mGeocodeApiResponse.getResults().size() == 1) {
            geocode = mGeocodeApiResponse.getResults().get(0);
        } else if (mGeocodeApiResponse.getResults().size() > 1) {
            geocode = mGeocodeApiResponse.getResults().get(1);
        }

        Location tempLocation = null;
        if (geocode != null) {
            featureName = geocode.getFormatted_address();
            // An empty formatted address leaves tempLocation null, so the listener gets "" and
            // null.
            if (featureName == null || TextUtils.isEmpty(featureName)) {
                featureName = "";
            } else {
                if (mByLocName == true) {
                    tempLocation = new Location(featureName);
                    tempLocation.setLatitude(geocode.getGeometry().getLocation().getLat());
                    tempLocation.setLongitude(geocode.getGeometry().getLocation().getLng());
                } else {
                    tempLocation = mLocation;
                }
            }
        }
        mGeoCoderListener.geoCoderResult(mIsCurrentLoc, mByLocName, featureName, tempLocation);
    }


    private String readStream(InputStream inputStream) {
        StringBuffer buffer = new StringBuffer();
        BufferedReader reader = null;

        try {
            reader = new BufferedReader(new InputStreamReader(inputStream));

            String line = null;
            // readLine strips line breaks, so the lines are joined with no separator. This is
            // harmless for JSON.
            while (((line = reader.readLine()) != null)) {
                buffer.append(line);
            }
        } catch (IOException e) {
            e.printStackTrace();

        } finally {
            // Close the reader if it was opened
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return buffer.toString();
    }

    @Override
    protected GeocodeResponse doInBackground(Void... params) {
        GeocodeResponse lGeocodeResponse = new GeocodeResponse();
        List<Address> addressList = null;
        try {
            // Asks for at most five matches. An IOException leaves the addresses null, which
            // onPostExecute reports as an empty result.
            addressList = (mByLocName) ? mGcd.getFromLocationName(mCityName, 5) : mGcd.getFromLocation(mLocation.getLatitude(), mLocation.getLongitude(), 5);
            lGeocodeResponse.setAddresses(addressList);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return lGeocodeResponse;
    }

    @Override
    protected void onPostExecute(GeocodeResponse result) {
        super.onPostExecute(result);
        // Catches a null result and one that carries neither device addresses nor an API response.
        // Both give the empty label and a null location.
        if (result == null || (result.getAddresses() == null && result.getApiAddress() == null)) {
            if (mGeoCoderListener != null) {
                mGeoCoderListener.geoCoderResult(mIsCurrentLoc, mByLocName, "", null);
            }
        } else {
            // Without a listener nothing is reported. This check also covers the getCityName
            // paths, which call the listener without checking it.
            if (mGeoCoderListener == null) {
                return;
            }
            if (result.getAddresses() != null) {
                // An empty list is reported directly. getCityName needs at least one address to
                // report through its retry.
                if (result.getAddresses().size() == 0) {
                    mGeoCoderListener.geoCoderResult(mIsCurrentLoc, mByLocName, "", null);
                } else {
                    getCityName(result.getAddresses(), true);
                }
            } else if (result.getApiAddress() != null) {
                getCityNameFromApi(result.getApiAddress());
            } else {
                mGeoCoderListener.geoCoderResult(mIsCurrentLoc, mByLocName, "", null);
            }
        }
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }
}
