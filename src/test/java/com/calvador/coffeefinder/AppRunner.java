/*
 * Drives the app under Robolectric the way a device and its user would. startServers points the
 * app at local servers through system properties, launch starts the manifest's launcher activity,
 * and grantLocation, fix and searchAndWait feed it permission answers, location fixes and
 * searches. Steps that post work run the main looper through idle, and waitFor polls a condition
 * while idling, because results can take several passes to appear. The reading helpers map,
 * markers, rows, snackbar and menu turn what the screen shows into values that tests compare
 * directly.
 */
package com.calvador.coffeefinder;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.calvador.coffeefinder.ui.MainActivity;
import com.calvador.findastarbucks.R;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.Marker;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import standin.NearbySearchServer;
import standin.StoreLocationsServer;

/** Plays the device and its user: starts the stand-in servers and the app, grants, gives fixes. */
public class AppRunner {
    /**
     * Also used by DataManagerTest, so the distances asserted there are measured from this same
     * point.
     */
    public static final double LAT = 47.6097, LNG = -122.3331; // downtown Seattle

    /** Starts the stand-in servers once and points the app at them. */
    public static void startServers() throws Exception {
        // Only the first property is checked, and both are set together, so the first call in the
        // JVM starts the servers and later calls from any test class reuse them.
        if (System.getProperty("coffeefinder.starbucks.url") == null) {
            System.setProperty("coffeefinder.starbucks.url", new StoreLocationsServer().start());
            System.setProperty("coffeefinder.nearby.url", new NearbySearchServer().start());
        }
    }

    public static MainActivity launch() throws Exception {
        startServers();
        Context context = RuntimeEnvironment.getApplication();
        // The launcher class comes from the manifest's launch intent rather than being named here,
        // so the cast to MainActivity below fails if another activity is the launcher.
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Class<? extends Activity> launcher = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // setup runs create, start, post-create, resume and visible in turn; the idle after it
        // runs what those steps posted.
        MainActivity activity = (MainActivity) Robolectric.buildActivity(launcher, intent).setup().get();
        idle();
        return activity;
    }

    /** Launches the app, allows location and gives a fix downtown, then waits for the results. */
    public static MainActivity startWithFix() throws Exception {
        MainActivity activity = launch();
        // The grant comes before the fix because AppTest shows that a fix given before the grant
        // leaves the camera unmoved.
        grantLocation(activity);
        fix(LAT, LNG);
        waitForMarkers(activity);
        return activity;
    }

    /** Waits for results, then lets a search still on its way land too. */
    public static void waitForMarkers(final Activity activity) throws Exception {
        // The 300 ms pause is a fixed allowance, not a signal, so a reply slower than that can
        // still change the markers after this returns; if a late reply clears them, the second
        // wait polls again for up to ten seconds.
        Callable<Boolean> shown = new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !markers(activity).isEmpty();
            }
        };
        waitFor(shown);
        Thread.sleep(300);
        waitFor(shown);
    }

    /** Clears the shown results, runs the search and waits for the new ones. */
    public static void searchAndWait(Activity activity, Runnable search) throws Exception {
        // Removing the old markers first keeps them from satisfying the wait before the new search
        // replies.
        for (Marker marker : map(activity).getMarkers()) {
            marker.remove();
        }
        search.run();
        waitForMarkers(activity);
    }

    /** Answers the app's permission request with Allow. */
    public static void grantLocation(Activity activity) {
        // If the activity made no request, request is null and the callback call below throws
        // NullPointerException.
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        shadowOf(activity).getNextStartedActivity(); // the permission dialog, answered
        // Granting in the shadow application makes later permission checks pass; the callback
        // alone does not change them.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED});
    }

    /** The device's location provider reports a fix. */
    public static void fix(double latitude, double longitude) {
        // A GPS-provider fix stamped with the current time; idle runs whatever the simulated
        // update posted to the main looper.
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        location.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE))
                .simulateLocation(location);
        idle();
    }

    public static GoogleMap map(Activity activity) {
        // The one-element array carries the map out of the anonymous callback; this returns null
        // unless the callback ran before getMapAsync returned.
        final GoogleMap[] map = new GoogleMap[1];
        ((MapView) activity.findViewById(R.id.map)).getMapAsync(new OnMapReadyCallback() {
            @Override
            public void onMapReady(GoogleMap googleMap) {
                map[0] = googleMap;
            }
        });
        return map[0];
    }

    public static List<String> markers(Activity activity) {
        List<String> titles = new ArrayList<>();
        // Titles follow the map's marker order, so tests can compare whole lists.
        for (Marker marker : map(activity).getMarkers()) {
            titles.add(marker.getTitle());
        }
        return titles;
    }

    /** The list's rows as "title | description". */
    public static List<String> rows(Activity activity) {
        ListView list = activity.findViewById(android.R.id.list);
        List<String> rows = new ArrayList<>();
        // Footer rows are subtracted from the count, as they follow the items: with five results
        // and one footer, a count of six reads rows zero to four. getView gets a null row each
        // time, so every row is built fresh.
        for (int i = 0; i < list.getAdapter().getCount() - list.getFooterViewsCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            rows.add(((TextView) row.findViewById(R.id.text_name)).getText() + " | "
                    + ((TextView) row.findViewById(R.id.text_description)).getText());
        }
        return rows;
    }

    public static String snackbar(Activity activity) {
        idle();
        TextView text = activity.findViewById(android.support.design.R.id.snackbar_text);
        // Returns null when no snackbar is showing, since its text view is then absent from the
        // hierarchy.
        return text == null ? null : text.getText().toString();
    }

    public static Menu menu(Activity activity) {
        // idle first, so menu changes posted by an earlier action are in place before the menu is
        // read.
        idle();
        return ((Toolbar) activity.findViewById(R.id.toolbar)).getMenu();
    }

    public static void idle() {
        // Runs the tasks queued on the main looper; helpers call this so UI effects are visible
        // before a test asserts on them.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds, for at most ten seconds. */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        // Each pass idles, checks, then sleeps 20 ms, so about 500 passes fit in ten seconds; on
        // timeout fail throws AssertionError.
        for (long end = System.currentTimeMillis() + 10000; System.currentTimeMillis() < end; Thread.sleep(20)) {
            idle();
            if (condition.call()) {
                return;
            }
        }
        fail("timed out");
    }
}
