/*
 * Checks two app paths under Robolectric: push payloads that OneSignal delivers and opens, and
 * GeoCoderClass turning a city name or coordinates into a place label and a Location. Push tests
 * deliver JSON data, tap it where needed, and read started intents and posted notifications from
 * the application's and NotificationManager's shadows. Geocoding tests go through geocode, which
 * plants the test's addresses in the task's Geocoder before execute and then waits until the
 * listener fills its two result slots.
 */
package com.galvilor.wapdaonlineappbijli;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.location.Address;
import android.location.Geocoder;
import android.location.ILocationManager;
import android.location.Location;
import android.location.provider.IGeocodeCallback;
import android.net.Uri;

import com.galvilor.helper.GeoCoderClass;
import com.onesignal.OneSignal;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import java.lang.reflect.Proxy;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * Push notifications as OneSignal delivers and opens them, and the GeoCoderClass helper on the
 * platform Geocoder.
 */
public class PushTest extends AppTest {
    /**
     * Package named in each payload's app field; tap expects it back as the LINK extra, and both
     * store links end with it.
     */
    private static final String PKG = "com.example.meterreader";

    @Test
    public void openedNotificationOpensStorePageOfItsPackageAndClosesWhenPaused() throws Exception {
        // By the time setup returns, the screen has already started the store, so its shadow holds
        // the intent.
        ActivityController<PushNotification> push = tap(new JSONObject().put("title", "Try it").put("app", PKG));
        Intent store = shadowOf(push.get()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=" + PKG, store.getDataString());
        // Pausing alone is enough to finish the screen; no back press or explicit finish is
        // needed.
        push.pause();
        assertTrue(push.get().isFinishing());

        // Data that is null or has no app field must start nothing when opened.
        OneSignal.open(OneSignal.deliver("Title", "Body", null));
        OneSignal.open(OneSignal.deliver("Title", "Body", new JSONObject()));
        assertNull(shadowOf(app()).getNextStartedActivity());
    }

    @Test
    public void storeOpensWebLinkWhenNoAppAnswersMarketLink() throws Exception {
        // The web fallback is the Play Store details page with the same id query as the market
        // link.
        String web = "http://play.google.com/store/apps/details?id=" + PKG;
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "com.example.browser";
        browser.activityInfo.name = "com.example.browser.Browser";
        shadowOf(app().getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(web)), browser);
        // Only the browser answers the http link, and checkActivities makes unresolvable starts
        // throw, so the market link fails and the screen must fall back.
        shadowOf(app()).checkActivities(true);

        ActivityController<PushNotification> push = tap(new JSONObject().put("app", PKG));
        assertEquals(web, shadowOf(push.get()).getNextStartedActivity().getDataString());
    }

    @Test
    public void receivedNotificationOfUninstalledAppShowsWithLauncherIcon() throws Exception {
        // PKG is not installed in the shadow package manager, so this delivery is shown as a
        // notification with the delivered title.
        OneSignal.deliver("New bill", "Your bill is out", new JSONObject().put("app", PKG));
        List<Notification> shown = notifications().getAllNotifications();
        assertEquals(1, shown.size());
        assertEquals("New bill", shown.get(0).extras.getString(Notification.EXTRA_TITLE));
        assertEquals(R.mipmap.ic_launcher, shown.get(0).getSmallIcon().getResId());
    }

    @Test
    public void receivedNotificationOfInstalledAppShowsNothing() throws Exception {
        PackageInfo installed = new PackageInfo();
        installed.packageName = PKG;
        // With PKG installed, the same kind of payload posts nothing, even with a title in the
        // data.
        shadowOf(app().getPackageManager()).installPackage(installed);
        OneSignal.deliver("New bill", "Your bill is out", new JSONObject().put("title", "x").put("app", PKG));
        assertTrue(notifications().getAllNotifications().isEmpty());
    }

    @Test
    public void cityNameGivesFirstPakistaniAddressItsLabelAndCoordinates() throws Exception {
        // The US Lahore comes first but is passed over for the first address with country code PK.
        List<Address> found = Arrays.asList(
                address("US", "Lahore", null, 40.1, -80.2),
                address("PK", "Lahore", "Lahore", 31.55, 74.34),
                address("PK", "Model Town", "Lahore", 31.48, 74.32));
        Object[] result = geocode(true, "lahore", null, found, null);
        // The label is Lahore alone, and the returned Location's provider carries that label along
        // with the chosen address's coordinates.
        assertEquals("Lahore", result[0]);
        Location location = (Location) result[1];
        assertEquals("Lahore", location.getProvider());
        assertEquals(31.55, location.getLatitude(), 1e-9);
        assertEquals(74.34, location.getLongitude(), 1e-9);
    }

    @Test
    public void coordinatesWithoutUsablePakistaniAddressGiveFirstUsableOneAndCallersLocation() throws Exception {
        Location here = new Location("gps");
        here.setLatitude(25.19);
        here.setLongitude(55.27);
        List<Address> found = Arrays.asList(
                address("PK", null, null, 31.5, 74.3),
                address("AE", "Burj Khalifa", "Dubai", 25.2, 55.3),
                address("US", "Times Square", "New York", 40.7, -74.0));
        // By coordinates: the PK address lacks feature and locality, so the first usable one is
        // Dubai, labelled feature, space, locality.
        Object[] result = geocode(false, "", here, found, null);
        assertEquals("Burj Khalifa Dubai", result[0]);
        // The caller's own Location object comes back, not one built from the address's
        // coordinates.
        assertSame(here, result[1]);
    }

    @Test
    public void nothingFoundOrFailingGeocoderReportsEmptyNameAndNoLocation() throws Exception {
        Location here = new Location("gps");
        // An empty answer gives an empty name and a null Location even though the caller passed
        // one.
        Object[] none = geocode(false, "", here, Collections.emptyList(), null);
        assertEquals("", none[0]);
        assertNull(none[1]);
        // The proxy reports this error through onError instead of results.
        Object[] failed = geocode(true, "Lahore", null, Collections.emptyList(), "Service not Available");
        assertEquals("", failed[0]);
        assertNull(failed[1]);
    }

    private static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    private static org.robolectric.shadows.ShadowNotificationManager notifications() {
        return shadowOf((NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE));
    }

    /** Delivers a notification with the data, taps it, and starts the screen that the tap opened. */
    private static ActivityController<PushNotification> tap(JSONObject data) {
        OneSignal.open(OneSignal.deliver("Title", "Body", data));
        Intent opened = shadowOf(app()).getNextStartedActivity();
        assertEquals(PushNotification.class.getName(), opened.getComponent().getClassName());
        assertEquals(PKG, opened.getStringExtra("LINK"));
        // Built from the opened intent so the screen sees its LINK extra; setup runs it through
        // resume.
        return Robolectric.buildActivity(PushNotification.class, opened).setup();
    }

    private static Address address(String country, String feature, String locality, double lat, double lng) {
        // Locale.US fixes only the Address locale; a null feature or locality leaves that field
        // unset.
        Address address = new Address(Locale.US);
        address.setCountryCode(country);
        address.setFeatureName(feature);
        address.setLocality(locality);
        address.setLatitude(lat);
        address.setLongitude(lng);
        return address;
    }

    /**
     * Runs GeoCoderClass with its Geocoder answering the addresses: by coordinates through
     * ShadowGeocoder, by name (which ShadowGeocoder does not serve for getFromLocationName(String, int))
     * through the Geocoder's location service, which answers the error instead when one is given.
     */
    private static Object[] geocode(boolean byName, String city, Location location, List<Address> found,
            String error) throws InterruptedException {
        GeoCoderClass task = new GeoCoderClass(app(), false, byName, city, location);
        // mGcd is the task's private Geocoder, read by reflection, so renaming that field in
        // GeoCoderClass breaks this helper.
        Geocoder geocoder = ReflectionHelpers.getField(task, "mGcd");
        shadowOf(geocoder).setFromLocation(found);
        // A dynamic proxy replaces the Geocoder's location service; it answers only forwardGeocode
        // and returns null from every call.
        ReflectionHelpers.setField(geocoder, "mService", Proxy.newProxyInstance(ILocationManager.class.getClassLoader(),
                new Class<?>[] {ILocationManager.class}, (proxy, method, args) -> {
                    if (method.getName().equals("forwardGeocode")) {
                        // The callback is answered inside the call itself, before forwardGeocode
                        // returns.
                        IGeocodeCallback callback = (IGeocodeCallback) args[1];
                        if (error != null) {
                            callback.onError(error);
                        } else {
                            callback.onResults(found);
                        }
                    }
                    return null;
                }));
        Object[] result = new Object[2];
        task.setGeoCoderListener((isCurrentLoc, byLocName, cityName, loc) -> {
            result[0] = cityName;
            result[1] = loc;
        });
        task.execute();
        // The wait keys on the name, which the tests expect to be set even on failure (as an empty
        // string), because the Location may stay null.
        waitFor(() -> result[0] != null);
        return result;
    }
}
