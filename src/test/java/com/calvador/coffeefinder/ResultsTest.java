/*
 * Drives results after a fix through AppRunner: the filter popup's check boxes, which narrow map
 * markers and list rows together, store-only options against a search of another type, directions
 * from list rows and info windows, and the info window's text. Expected titles and counts come
 * from the local servers' fixed replies, so they change if those replies do.
 */
package com.calvador.coffeefinder;

import static com.calvador.coffeefinder.AppRunner.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.Spinner;
import android.widget.TextView;

import com.calvador.coffeefinder.ui.MainActivity;
import com.calvador.findastarbucks.R;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

/** The filter popup, directions and the marker's info window. */
@RunWith(RobolectricTestRunner.class)
public class ResultsTest {

    private static PopupWindow openFilter(MainActivity activity) {
        activity.findViewById(R.id.filter).performClick();
        idle();
        // The popup is found as the shadow application's latest one, so it must be read right
        // after the click.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    private static void check(PopupWindow popup, int id, boolean checked) {
        ((CheckBox) popup.getContentView().findViewById(id)).setChecked(checked);
        // idle runs anything the check box's listener posted before the caller reads markers.
        idle();
    }

    @Test
    public void filterPopupNarrowsMapAndListAtOnce() throws Exception {
        MainActivity activity = startWithFix();
        PopupWindow popup = openFilter(activity);
        assertTrue(popup.isShowing());
        assertFalse(((CheckBox) popup.getContentView().findViewById(R.id.open_24_hours)).isChecked());

        check(popup, R.id.open_24_hours, true); // Capitol Hill's reply has no features
        // Of the five shown stores, the 24-hour option leaves two; adding drive-thru leaves one,
        // so checked options combine as AND.
        assertEquals(Arrays.asList("4th & Union • 0.0 miles", "SoDo • 0.0 miles"), markers(activity));
        // The list shows the same narrowed set as the map.
        assertEquals(2, rows(activity).size());
        check(popup, R.id.drive_thru, true);
        assertEquals(Arrays.asList("4th & Union • 0.0 miles"), markers(activity));
        check(popup, R.id.open_24_hours, false);
        check(popup, R.id.drive_thru, false);
        // Clearing both restores all five without a new search, so filtering works on the full
        // results kept, not on the last narrowed list.
        assertEquals(5, markers(activity).size());
        check(popup, R.id.mobile_payment, true);
        // Mobile payment alone keeps two stores, and open now alone keeps three.
        assertEquals(Arrays.asList("4th & Union • 0.0 miles", "Pike Place • 0.0 miles"), markers(activity));
        check(popup, R.id.mobile_payment, false);
        check(popup, R.id.open_now, true);
        assertEquals(Arrays.asList("4th & Union • 0.0 miles", "Pike Place • 0.0 miles", "Pioneer Square • 0.0 miles"),
                markers(activity));
        assertEquals(3, rows(activity).size());

        popup.getContentView().findViewById(R.id.close_button).performClick();
        assertFalse(popup.isShowing());
        assertTrue(openFilter(activity).isShowing());
        // Switching to the list through the menu is expected to close the popup.
        menu(activity).performIdentifierAction(R.id.menu_list, 0);
        assertFalse(popup.isShowing());
    }

    @Test
    public void storeOnlyFlagsSkipPlacesButOpenNowAppliesToAll() throws Exception {
        MainActivity activity = startWithFix();
        PopupWindow popup = openFilter(activity);
        // Drive-thru and mobile payment are store-only options: after the spinner switches to type
        // 1, both results still show although the options are checked.
        check(popup, R.id.drive_thru, true);
        check(popup, R.id.mobile_payment, true);
        final Spinner spinner = activity.findViewById(R.id.spinner);
        searchAndWait(activity, new Runnable() {
            @Override
            public void run() {
                spinner.setSelection(1);
            }
        });
        assertEquals(2, markers(activity).size());
        check(popup, R.id.open_now, true);
        // Open now applies to every type, dropping one of the two.
        assertEquals(1, markers(activity).size());
        assertTrue(map(activity).getMarkers().get(0).getSnippet().startsWith("2200 2nd Ave"));
    }

    private static void installMapsApp() {
        ComponentName maps = new ComponentName("com.example.maps", "com.example.maps.MapsActivity");
        // Registers an activity for http VIEW intents, so directions have something to resolve to.
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme("http");
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(maps);
        try {
            // The checked exception becomes an AssertionError so the helper needs no throws
            // clause.
            shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(maps, filter);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void listRowAndInfoWindowOpenDirectionsFromTheFix() throws Exception {
        installMapsApp();
        MainActivity activity = startWithFix();
        menu(activity).performIdentifierAction(R.id.menu_list, 0);
        ListView list = activity.findViewById(android.R.id.list);
        // Row 0 is the nearest store; the directions address starts from the fix and ends at that
        // store, with each point written as latitude plus longitude.
        list.performItemClick(null, 0, 0);
        assertEquals("http://maps.google.com/maps?saddr=47.6097+-122.3331&daddr=47.6094+-122.3348",
                shadowOf(activity).getNextStartedActivity().getDataString());
        list.performItemClick(null, 5, 5); // the footer
        assertNull(shadowOf(activity).getNextStartedActivity());

        // The info window of marker 1 opens directions the same way a list row does.
        Marker marker = map(activity).getMarkers().get(1);
        map(activity).clickInfoWindow(marker);
        assertEquals("http://maps.google.com/maps?saddr=47.6097+-122.3331&daddr=47.6101+-122.3421",
                shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void directionsNeedAFixAndAnAppToOpenThem() throws Exception {
        final MainActivity activity = launch();
        grantLocation(activity);
        // Search by tap on the map, so results appear without any fix.
        menu(activity).performIdentifierAction(R.id.menu_search_tap, 0);
        map(activity).clickMap(new LatLng(LAT, LNG));
        waitForMarkers(activity);
        map(activity).clickInfoWindow(map(activity).getMarkers().get(0));
        // With results but no fix, directions show a toast instead of starting an activity.
        assertEquals("Your location is not known yet.", ShadowToast.getTextOfLatestToast());

        fix(LAT, LNG);
        // Now there is a fix, but this test installed no app for the intent, so a dialog is shown
        // and nothing starts.
        map(activity).clickInfoWindow(map(activity).getMarkers().get(0));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("Google Play services required",
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void infoWindowShowsTitleAndSnippet() throws Exception {
        MainActivity activity = startWithFix();
        Marker marker = map(activity).getMarkers().get(2);
        // clickMarker returns the info window view built for the marker, which copies its title
        // and snippet.
        View window = map(activity).clickMarker(marker);
        assertEquals("Pioneer Square • 0.0 miles", ((TextView) window.findViewById(R.id.title)).getText().toString());
        assertEquals(marker.getSnippet(), ((TextView) window.findViewById(R.id.snippet)).getText().toString());
        // The snippet joins the address, the hours and the amenities with bullets.
        assertEquals("[102 1st Ave S, Seattle, WA 98104] • Open until 7:00 PM • Wi-Fi", marker.getSnippet());
    }
}
