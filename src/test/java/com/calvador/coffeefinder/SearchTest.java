/*
 * Exercises MainActivity's store searches under Robolectric, driving the UI through the AppRunner
 * helpers and the widgets it shows: the spinner, menu actions, dialogs and map clicks. Each test
 * then checks the marker titles, list rows, snackbar or toast that result. Searches finish off the
 * calling step, so a test either wraps the step that starts one in searchAndWait or polls with
 * waitFor before it asserts. Address look-ups go through the nested Geocoder shadow, whose static
 * answer is shared by every test in the class.
 */
package com.calvador.coffeefinder;

import static com.calvador.coffeefinder.AppRunner.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.DialogInterface;
import android.location.Address;
import android.location.Geocoder;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.preference.PreferenceManager;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.calvador.coffeefinder.ui.MainActivity;
import com.calvador.findastarbucks.R;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.model.LatLng;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.IOException;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.Callable;

import standin.StoreLocationsServer;

/** Searches against the stand-in servers: first fix, type change, this area, address, tap, errors. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = SearchTest.DeviceGeocoder.class)
public class SearchTest {
    /** The device's geocoder: answers name look-ups with the set addresses, or fails when none are set. */
    @Implements(Geocoder.class)
    public static class DeviceGeocoder {
        /**
         * Starts null, so any look-up fails until a test sets it; the address test sets it before
         * each look-up and leaves it null again when it ends.
         */
        static List<Address> answer;

        @Implementation
        protected List<Address> getFromLocationName(String locationName, int maxResults) throws IOException {
            // Null gives the IOException that the app reports as a toast, while an empty list
            // gives the "No place matches" dialog, as the address test checks.
            if (answer == null) {
                throw new IOException("service unavailable");
            }
            return answer;
        }
    }

    /**
     * The searches here at this point expect exactly one store, "Pioneer Courthouse", which makes
     * a search at it easy to tell from one at the first fix.
     */
    private static final LatLng PORTLAND = new LatLng(45.52, -122.68);

    @Test
    public void firstFixShowsNearbyStoresOnMapAndListInServerOrder() throws Exception {
        // Each title is name, bullet, then distance, and this list pins the order in which the
        // five stores are expected.
        MainActivity activity = startWithFix();
        assertEquals(Arrays.asList("4th & Union • 0.0 miles", "Pike Place • 0.0 miles", "Pioneer Square • 0.0 miles",
                "Capitol Hill • 0.0 miles", "SoDo • 0.0 miles"), markers(activity));
        // The snippet is the bracketed address, the hours, then the features joined with ", ".
        assertEquals("[400 Union St, Seattle, WA 98101] • Open 24 hours • Drive-Through, Open 24 hours, Mobile Order and Pay",
                map(activity).getMarkers().get(0).getSnippet());
        List<String> rows = rows(activity);
        assertEquals(5, rows.size());
        // A row joins the marker title and its snippet with " | ".
        assertEquals("4th & Union • 0.0 miles | [400 Union St, Seattle, WA 98101] • Open 24 hours • "
                + "Drive-Through, Open 24 hours, Mobile Order and Pay", rows.get(0));
        // The delta of 0 makes the zoom match exactly.
        assertEquals(15, map(activity).getCameraPosition().zoom, 0);

        // These are PORTLAND's coordinates, where a search would leave one marker, so a count
        // still at 5 shows this fix started no search.
        fix(45.52, -122.68); // later fixes search nothing
        assertEquals(5, markers(activity).size());
    }

    @Test
    public void changingTypeSavesItAndSearchesAtTheMapCentre() throws Exception {
        final MainActivity activity = startWithFix();
        final Spinner spinner = activity.findViewById(R.id.spinner);
        searchAndWait(activity, new Runnable() {
            @Override
            public void run() {
                spinner.setSelection(1);
            }
        });
        // The chosen index is stored under "queryType" in the default shared preferences.
        assertEquals(1, PreferenceManager.getDefaultSharedPreferences(activity).getInt("queryType", 0));
        assertEquals(View.GONE, activity.findViewById(R.id.filter).getVisibility());
        List<String> titles = markers(activity);
        assertEquals(2, titles.size());
        for (String title : titles) {
            // Distances here are not 0.0, so any decimal is accepted.
            assertTrue(title, title.matches("Dunkin' Donuts • \\d+\\.\\d+ miles"));
        }

        searchAndWait(activity, new Runnable() {
            @Override
            public void run() {
                // Index 8 is checked only by name: two shops must appear and Macrina Bakery must
                // not.
                spinner.setSelection(8);
            }
        });
        String all = markers(activity).toString();
        assertTrue(all, all.contains("Victrola Coffee Roasters") && all.contains("Peet's Coffee"));
        assertFalse(all, all.contains("Macrina Bakery"));
        assertFalse(menu(activity).findItem(R.id.menu_nutrition).isVisible());

        // No search wait here; idle() runs pending main-looper work so the filter and menu changes
        // can be checked.
        spinner.setSelection(0);
        idle();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.filter).getVisibility());
        assertTrue(menu(activity).findItem(R.id.menu_nutrition).isVisible());
    }

    @Test
    public void searchThisAreaSearchesAtTheMapCentre() throws Exception {
        final MainActivity activity = startWithFix();
        // The map in use moves its camera at once, so the centre is already PORTLAND when the menu
        // action runs.
        map(activity).animateCamera(CameraUpdateFactory.newLatLngZoom(PORTLAND, 12)); // the user pans
        searchAndWait(activity, new Runnable() {
            @Override
            public void run() {
                menu(activity).performIdentifierAction(R.id.menu_search_current_view, 0);
            }
        });
        assertEquals(Collections.singletonList("Pioneer Courthouse • 0.0 miles"), markers(activity));
    }

    @Test
    public void searchByAddressOffersMatchesAndSearchesThePickedOne() throws Exception {
        final MainActivity activity = startWithFix();
        Address address = new Address(Locale.US);
        // Two address lines are set so the picker label can show how they are joined.
        address.setAddressLine(0, "720 SW Broadway");
        address.setAddressLine(1, "Portland, OR");
        address.setLatitude(PORTLAND.latitude);
        address.setLongitude(PORTLAND.longitude);
        DeviceGeocoder.answer = Collections.singletonList(address);

        menu(activity).performIdentifierAction(R.id.menu_search_address, 0);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.editText)).setText("720 SW Broadway, Portland");
        // The typed text does not matter, because DeviceGeocoder ignores it.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The picker opens only after the look-up finishes, so poll until the latest dialog is one
        // with a list.
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ShadowDialog.getLatestDialog() != null && ((AlertDialog) ShadowDialog.getLatestDialog()).getListView() != null;
            }
        });
        final AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
        // The expected label puts a space after each address line, the last one included: "720 SW
        // Broadway" + " " + "Portland, OR" + " ".
        assertEquals("720 SW Broadway Portland, OR ", picker.getListView().getAdapter().getItem(0));
        searchAndWait(activity, new Runnable() {
            @Override
            public void run() {
                // performItemClick with a null view and position 0 picks the first address.
                picker.getListView().performItemClick(null, 0, 0);
            }
        });
        assertEquals(Collections.singletonList("Pioneer Courthouse • 0.0 miles"), markers(activity));

        // no match, through the keyboard's search action: the error dialog
        DeviceGeocoder.answer = Collections.emptyList();
        menu(activity).performIdentifierAction(R.id.menu_search_address, 0);
        final AlertDialog second = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) second.findViewById(R.id.editText)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertFalse(second.isShowing());
        // The error dialog appears later, so wait until the latest dialog is no longer the input
        // one.
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ShadowDialog.getLatestDialog() != second;
            }
        });
        assertEquals("No place matches that address.",
                ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString());

        // geocoder failure: a toast
        DeviceGeocoder.answer = null;
        // A null answer makes the look-up throw.
        menu(activity).performIdentifierAction(R.id.menu_search_address, 0);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ShadowToast.getTextOfLatestToast() != null;
            }
        });
        // Only the prefix is checked, since the rest follows the exception.
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Address lookup failed: "));
    }

    @Test
    public void searchByTapSearchesTheNextClickOnceAndSearchCancelsIt() throws Exception {
        final MainActivity activity = startWithFix();
        map(activity).clickMap(PORTLAND); // not armed
        idle();
        // Still five markers, so an unarmed click searched nothing.
        assertEquals(5, markers(activity).size());

        searchAndWait(activity, new Runnable() {
            @Override
            public void run() {
                // Arming and clicking sit in one step, so searchAndWait waits for the search the
                // click starts.
                menu(activity).performIdentifierAction(R.id.menu_search_tap, 0);
                map(activity).clickMap(PORTLAND);
            }
        });
        assertEquals(Collections.singletonList("Pioneer Courthouse • 0.0 miles"), markers(activity));

        map(activity).clickMap(new LatLng(LAT, LNG)); // used up
        // Arming and then running a plain search leaves the next map click with no search of its
        // own.
        menu(activity).performIdentifierAction(R.id.menu_search_tap, 0);
        menu(activity).performIdentifierAction(R.id.menu_search, 0);
        map(activity).clickMap(new LatLng(LAT, LNG)); // cancelled
        // The pause and idle give any late search time to land before the markers are checked.
        Thread.sleep(300);
        idle();
        assertEquals(Collections.singletonList("Pioneer Courthouse • 0.0 miles"), markers(activity));
    }

    @Test
    public void offlineFailedAndEmptySearchesShowASnackbar() throws Exception {
        final MainActivity activity = launch();
        grantLocation(activity);
        ConnectivityManager connectivity = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = connectivity.getActiveNetworkInfo();
        // The network info is saved first so it can be restored after the offline check.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        fix(LAT, LNG);
        // The snackbar is checked without waiting, so the offline message appears as the fix
        // arrives.
        assertEquals("No network connection.", snackbar(activity));
        Thread.sleep(300);
        idle();
        // No markers, so the offline fix ran no search.
        assertTrue(markers(activity).isEmpty());

        shadowOf(connectivity).setActiveNetworkInfo(network);
        map(activity).animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(40, -140), 12)); // the ocean
        menu(activity).performIdentifierAction(R.id.menu_search_current_view, 0);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "No coffee shops found here.".equals(snackbar(activity));
            }
        });
        // An empty result switches the list view to its android.R.id.empty child.
        assertEquals(android.R.id.empty, ((com.calvador.coffeefinder.ui.view.CoffeeListView)
                activity.findViewById(R.id.coffee_list_view)).getDisplayedChildId());
    }

    @Test
    public void failedSearchShowsItsMessage() throws Exception {
        startServers();
        // Started and stopped at once, this server's URL should refuse connections, so the search
        // fails.
        StoreLocationsServer down = new StoreLocationsServer();
        String url = System.getProperty("coffeefinder.starbucks.url");
        final MainActivity activity;
        try {
            // The property is swapped only around launch, so the activity must read the URL while
            // launching; finally restores it even if launch throws.
            System.setProperty("coffeefinder.starbucks.url", down.start());
            down.stop();
            activity = launch();
        } finally {
            System.setProperty("coffeefinder.starbucks.url", url);
        }
        grantLocation(activity);
        fix(LAT, LNG);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The snackbar may not exist yet, so null is treated as not done.
                String text = snackbar(activity);
                return text != null && text.startsWith("Search Failed: ");
            }
        });
        assertTrue(markers(activity).isEmpty());
    }
}
