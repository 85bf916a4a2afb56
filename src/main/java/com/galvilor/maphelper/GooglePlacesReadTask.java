package com.galvilor.maphelper;

import android.os.AsyncTask;
import android.util.Log;

import com.galvilor.listener.PlacesListener;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Run as execute(PlacesListener, url): downloads a Places nearby-search reply off the main thread
 * and hands the listener one map per result (place_name, vicinity, lat, lng), or null when the
 * download or the reply failed.
 */
public class GooglePlacesReadTask extends AsyncTask<Object, Void, List<HashMap<String, String>>> {
    private PlacesListener mListener;

    @Override
    protected List<HashMap<String, String>> doInBackground(Object... params) {
        mListener = (PlacesListener) params[0];
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL((String) params[1]).openConnection();
            StringBuilder reply = new StringBuilder();
            try (BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream(), "UTF-8"))) {
                String line;
                while ((line = reader.readLine()) != null) {
                    reply.append(line);
                }
            } finally {
                connection.disconnect();
            }
            JSONArray results = new JSONObject(reply.toString()).getJSONArray("results");
            List<HashMap<String, String>> places = new ArrayList<>();
            for (int i = 0; i < results.length(); i++) {
                JSONObject result = results.getJSONObject(i);
                JSONObject location = result.getJSONObject("geometry").getJSONObject("location");
                HashMap<String, String> place = new HashMap<>();
                place.put("place_name", result.optString("name"));
                place.put("vicinity", result.optString("vicinity"));
                place.put("lat", location.getString("lat"));
                place.put("lng", location.getString("lng"));
                places.add(place);
            }
            return places;
        } catch (Exception e) {
            Log.e("GooglePlacesReadTask", "Places search failed: " + e);
            return null;
        }
    }

    @Override
    protected void onPostExecute(List<HashMap<String, String>> places) {
        mListener.places(places);
    }
}
