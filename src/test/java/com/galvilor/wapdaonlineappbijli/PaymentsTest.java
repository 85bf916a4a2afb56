/*
 * Opens PaymentsMethodActivity with a controlled location fix and permission state, and talks to a
 * local PlacesService over HTTPS. It reads back the bank rows, the radius label and the toolbar
 * menu once the background fetch has ended. One server instance is shared by the class; tests that
 * stop it to simulate failure restart it in a finally block, so the later tests still find it. The
 * device helper sets the permission and location state before each activity is built, because the
 * activity reads them on setup. The last tests follow a bank tap into MapsActivity and check the
 * markers, the camera bounds and the map-type choice.
 */
package com.galvilor.wapdaonlineappbijli;

import static android.Manifest.permission.ACCESS_COARSE_LOCATION;
import static android.Manifest.permission.ACCESS_FINE_LOCATION;
import static android.location.LocationManager.GPS_PROVIDER;
import static android.location.LocationManager.NETWORK_PROVIDER;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.galvilor.model.PlaceItem;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import standin.PlacesService;

/**
 * Payment options: nearby banks from the Places stand-in, the distance choice and the map.
 * Conscrypt is off so that the JVM's trust store (pom.xml) vouches for the stand-in's certificate.
 */
@ConscryptMode(ConscryptMode.Mode.OFF)
public class PaymentsTest extends AppTest {
    /**
     * The order, coarse then fine, is compared element by element with assertArrayEquals, so it
     * must match the order in which the activity requests them.
     */
    private static final String[] LOCATION = {ACCESS_COARSE_LOCATION, ACCESS_FINE_LOCATION};
    private static PlacesService places;

    @BeforeClass
    public static void startPlaces() throws Exception {
        // Started once for the class on port 443, using the keystore file under target and its
        // password.
        places = new PlacesService(443, "target/standin.p12", "standin");
    }

    @AfterClass
    public static void stopPlaces() {
        // The null check covers a startup that threw before assigning the field.
        if (places != null) places.stop();
    }

    private static LocationManager device(boolean granted, Location last) {
        Application app = RuntimeEnvironment.getApplication();
        // Permissions are only ever granted here, never revoked. A test that needs them missing
        // must be the first in its run to touch them, or revoke them itself.
        if (granted) shadowOf(app).grantPermissions(ACCESS_FINE_LOCATION, ACCESS_COARSE_LOCATION);
        LocationManager lm = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(lm).setProviderEnabled(GPS_PROVIDER, true);
        // A null location leaves no last known fix, so the activity has to wait for a live update.
        shadowOf(lm).setLastKnownLocation(GPS_PROVIDER, last);
        // The field is static, so it is assigned on every call and stays set for later tests.
        Constants.pDataProvider = "test-key";
        return lm;
    }

    private static Location at(double lat, double lng) {
        Location l = new Location(GPS_PROVIDER);
        l.setLatitude(lat);
        l.setLongitude(lng);
        // Gives the fix a real, current timestamp instead of zero.
        l.setTime(System.currentTimeMillis());
        return l;
    }

    private static PaymentsMethodActivity open(double lat, double lng) {
        device(true, at(lat, lng));
        // Setup starts the first fetch at once, so the device state has to be in place before this
        // line.
        return Robolectric.buildActivity(PaymentsMethodActivity.class).setup().get();
    }

    /** The shown rows as "name|vicinity|distance", once no fetch is running. */
    private static List<String> rows(Activity a) throws InterruptedException {
        // waitFor polls until the progress bar is GONE, since the fetch finishes off the main
        // thread.
        waitFor(() -> a.findViewById(R.id.progress_bar).getVisibility() == View.GONE);
        ListView list = a.findViewById(R.id.data_listView);
        List<String> rows = new ArrayList<>();
        // Rows are built through adapter.getView, so no layout pass is needed. A null adapter
        // yields an empty list.
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            rows.add(text(row, R.id.place_name_txtv) + "|" + text(row, R.id.vicinity_txtv) + "|" + text(row, R.id.distance_txtv));
        }
        return rows;
    }

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    private static boolean hasMenuItem(Activity a, int id) {
        // Drains the looper so that a menu invalidation posted by the activity is applied before
        // the item is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        return ((Toolbar) a.findViewById(R.id.toolbar)).getMenu().findItem(id) != null;
    }

    /** Ticks the option row in the latest single-choice dialog and presses OK. */
    private static void choose(String option) {
        AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
        ListView options = d.findViewById(R.id.options_lv);
        for (int i = 0; i < options.getAdapter().getCount(); i++) {
            View row = options.getAdapter().getView(i, null, options);
            // If no row matches the text, nothing is ticked and OK confirms whatever was selected
            // before.
            if (text(row, R.id.option_rdbtn).equals(option)) row.performClick();
        }
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static final String MEEZAN = "Meezan Bank - Davis Road|Davis Road, Lahore|Distance: 1.1 Km";
    private static final String HABIB = "Habib Bank Limited - Mall Road|Shahrah-e-Quaid-e-Azam, Lahore|Distance: 1.8 Km";

    @Test
    public void paymentOptionsListsNearbyBanksNearestFirstWithoutSavingsNadraFunds() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.btn_payment_options).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(PaymentsMethodActivity.class.getName(), next.getComponent().getClassName());

        // Location is set only after the click and before the activity is built from the intent
        // that the click produced.
        device(true, at(31.5204, 74.3587));
        PaymentsMethodActivity a = Robolectric.buildActivity(PaymentsMethodActivity.class, next).setup().get();
        // 2 km: the savings centre, NADRA and the funds office are left out, the restaurant is no bank.
        assertEquals(Arrays.asList(MEEZAN, HABIB), rows(a));
        // Searched from the decor view so that the radius label in the header is read.
        assertEquals("2 Km", text(a.getWindow().getDecorView(), R.id.distance_txtv));
        assertTrue(hasMenuItem(a, R.id.action_distance));
    }

    @Test
    public void emptyAnswerWidensRadiusThenGivesUpWithToast() throws Exception {
        // 3.3 km from the DHA branch and over 5 km from any other: 2 km finds nothing, 4 km finds it.
        PaymentsMethodActivity a = open(31.4561, 74.4225);
        // The radius label moves from 2 Km to 4 Km, which shows exactly one widening step.
        assertEquals(Arrays.asList("Bank Alfalah - DHA Phase 5|Khayaban-e-Iqbal, DHA, Lahore|Distance: 3.3 Km"), rows(a));
        assertEquals("4 Km", text(a.getWindow().getDecorView(), R.id.distance_txtv));

        // Far from every place the server knows, so widening stops at 15 Km with no rows and a
        // toast.
        PaymentsMethodActivity far = open(24.8607, 67.0011);
        assertEquals(new ArrayList<String>(), rows(far));
        assertEquals("15 Km", text(far.getWindow().getDecorView(), R.id.distance_txtv));
        assertEquals("Unable to find nearby ATM location.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void distanceChoiceLoadsThatRadiusThenServesEarlierOneFromCache() throws Exception {
        List<Runnable> fetches = new ArrayList<>();
        // Fetch runnables are queued instead of run, so the 2 km fetch is still pending when the
        // distance choice is made.
        ShadowPausedAsyncTask.overrideExecutor(fetches::add);
        PaymentsMethodActivity a = open(31.5204, 74.3587);
        // A choice made while the 2 km fetch runs is ignored.
        shadowOf(a).clickMenuItem(R.id.action_distance);
        choose("10 Km");
        // The executor is restored before the queued fetch runs, so any later fetch runs normally.
        ShadowPausedAsyncTask.overrideExecutor(null);
        fetches.forEach(Runnable::run);
        assertEquals(Arrays.asList(MEEZAN, HABIB), rows(a));
        assertEquals("2 Km", text(a.getWindow().getDecorView(), R.id.distance_txtv));

        shadowOf(a).clickMenuItem(R.id.action_distance);
        choose("10 Km");
        // Rows now include the two farther branches at 5.3 and 6.6 km, ordered by distance after
        // the two nearest.
        assertEquals("10 Km", text(a.getWindow().getDecorView(), R.id.distance_txtv));
        assertEquals(Arrays.asList(MEEZAN, HABIB,
                "United Bank Limited - Gulberg|Main Boulevard Gulberg, Lahore|Distance: 5.3 Km",
                "MCB Bank - Ichhra|Ferozepur Road, Ichhra, Lahore|Distance: 6.6 Km"), rows(a));

        // With the server down, choosing 2 Km can only succeed from results that were already
        // loaded for that radius.
        places.stop();
        try {
            shadowOf(a).clickMenuItem(R.id.action_distance);
            choose("2 Km");
            assertEquals("2 Km", text(a.getWindow().getDecorView(), R.id.distance_txtv));
            assertEquals(Arrays.asList(MEEZAN, HABIB), rows(a));
        } finally {
            // Replaces the static server, so tests running after this one still find it on port
            // 443.
            startPlaces();
        }
    }

    @Test
    public void offlineStartShowsNoNetworkPanelThenRefreshOnlineListsBanks() throws Exception {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Saved so the real connection can be restored before the refresh.
        NetworkInfo online = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);
        // Stopped as well as offline, so that no request can reach the server during the offline
        // start.
        places.stop();
        PaymentsMethodActivity a;
        try {
            a = open(31.5204, 74.3587);
            // Inside the try, so the server is restarted even if this assertion fails.
            assertEquals(new ArrayList<String>(), rows(a));
        } finally {
            startPlaces();
        }
        View panel = a.findViewById(R.id.layout_network), list = a.findViewById(R.id.data_listView);
        assertEquals(View.VISIBLE, panel.getVisibility());
        assertEquals(View.GONE, list.getVisibility());
        assertEquals("No internet connection.", text(panel, R.id.tv_error));
        assertTrue(hasMenuItem(a, R.id.action_refresh));

        shadowOf(cm).setActiveNetworkInfo(online);
        // The refresh runs with the network restored, then swaps the error panel back for the list
        // and restores the distance menu item.
        shadowOf(a).clickMenuItem(R.id.action_refresh);
        assertEquals(View.GONE, panel.getVisibility());
        assertEquals(View.VISIBLE, list.getVisibility());
        assertTrue(hasMenuItem(a, R.id.action_distance));
        // The offline start widened the search to 15 km, where the DHA branch is found too.
        assertEquals(Arrays.asList(MEEZAN, HABIB,
                "United Bank Limited - Gulberg|Main Boulevard Gulberg, Lahore|Distance: 5.3 Km",
                "MCB Bank - Ichhra|Ferozepur Road, Ichhra, Lahore|Distance: 6.6 Km",
                "Bank Alfalah - DHA Phase 5|Khayaban-e-Iqbal, DHA, Lahore|Distance: 12.1 Km"), rows(a));
    }

    @Test
    public void locationOffAndNoPermissionAreResolvedThenOneLiveUpdateLoadsBanks() throws Exception {
        // No permission, no last fix and, just below, both providers off: the activity has to
        // resolve each of these in turn.
        LocationManager lm = device(false, null);
        shadowOf(lm).setProviderEnabled(GPS_PROVIDER, false);
        shadowOf(lm).setProviderEnabled(NETWORK_PROVIDER, false);
        PaymentsMethodActivity a = Robolectric.buildActivity(PaymentsMethodActivity.class).setup().get();

        // Settings off: the location settings screen is opened for a result, handed on to the fragment.
        Intent settings = shadowOf(a).getNextStartedActivityForResult().intent;
        shadowOf(lm).setProviderEnabled(GPS_PROVIDER, true);
        // Enabling GPS before sending RESULT_OK means the settings check passes when the result is
        // handed on.
        shadowOf(a).receiveResult(settings, Activity.RESULT_OK, null);
        shadowOf(Looper.getMainLooper()).idle();

        // The request code and permission order must be exactly those the activity used, since the
        // result is fed back with them.
        assertEquals(1011, shadowOf(a).getLastRequestedPermission().requestCode);
        assertArrayEquals(LOCATION, shadowOf(a).getLastRequestedPermission().requestedPermissions);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(LOCATION);
        // Robolectric does not deliver the permission result itself, so the callback is invoked
        // directly after the grant.
        a.onRequestPermissionsResult(1011, LOCATION, new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        shadowOf(Looper.getMainLooper()).idle();

        // No last known fix: one live update carries the flow on.
        shadowOf(lm).simulateLocation(at(31.5204, 74.3587));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList(MEEZAN, HABIB), rows(a));
    }

    @Test
    public void tappingBankOpensMapWithMarkersInfoWindowCameraAndViewChoice() throws Exception {
        PaymentsMethodActivity a = open(31.5204, 74.3587);
        assertEquals(MEEZAN, rows(a).get(0));
        ListView list = a.findViewById(R.id.data_listView);
        // performItemClick is given the first row's view and position 0, so the tapped place is
        // the nearest bank.
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(MapsActivity.class.getName(), next.getComponent().getClassName());
        PlaceItem place = next.getParcelableExtra(MapsActivity.DEST);
        assertEquals("Meezan Bank - Davis Road", place.placeName);

        MapsActivity m = Robolectric.buildActivity(MapsActivity.class, next).setup().get();
        SupportMapFragment fragment = (SupportMapFragment) m.getSupportFragmentManager().findFragmentById(R.id.map);
        GoogleMap[] map = new GoogleMap[1];
        fragment.getMapAsync(ready -> map[0] = ready);
        // After the first idle there are no markers yet: they appear only after a further 400 ms
        // of looper time.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(map[0].getMarkers().isEmpty());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));

        List<Marker> markers = map[0].getMarkers();
        assertEquals(2, markers.size());
        // Marker 0 is the device fix in blue, and marker 1 is the tapped bank in magenta with its
        // name as title.
        assertEquals(new LatLng(31.5204, 74.3587), markers.get(0).getPosition());
        assertEquals(BitmapDescriptorFactory.HUE_BLUE, markers.get(0).getIcon().getHue(), 0);
        assertEquals(new LatLng(31.5111, 74.3547), markers.get(1).getPosition());
        assertEquals("Meezan Bank - Davis Road", markers.get(1).getTitle());
        assertEquals(BitmapDescriptorFactory.HUE_MAGENTA, markers.get(1).getIcon().getHue(), 0);
        // The bank's name also appears in the info window laid out inside the map fragment's view.
        assertEquals("Meezan Bank - Davis Road", text(fragment.getView(), R.id.title_txtv));
        // The bounds take the minimum and maximum of the two points: southwest is the bank at
        // (31.5111, 74.3547) and northeast is the user at (31.5204, 74.3587).
        assertEquals(new LatLng(31.5111, 74.3547), map[0].getCameraBounds().southwest);
        assertEquals(new LatLng(31.5204, 74.3587), map[0].getCameraBounds().northeast);

        assertEquals(GoogleMap.MAP_TYPE_NORMAL, map[0].getMapType());
        shadowOf(m).clickMenuItem(R.id.action_view);
        // The view dialog changes the map type from normal to satellite.
        choose("Satellite");
        assertEquals(GoogleMap.MAP_TYPE_SATELLITE, map[0].getMapType());
    }

    @Test
    public void mapWithoutPlaceToastsAndFinishes() {
        // Built without the DEST extra, so the activity has no place to show: it toasts and
        // finishes during setup.
        MapsActivity m = Robolectric.buildActivity(MapsActivity.class).setup().get();
        assertEquals("Error occurred, please try again!", ShadowToast.getTextOfLatestToast());
        assertTrue(m.isFinishing());
    }
}
