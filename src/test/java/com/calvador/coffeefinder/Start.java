/*
 * Prints what the launch screen offers: the selected type and type count, each visible menu item
 * with its submenu titles, and whether the map and list views are shown. Then it grants location,
 * reports one fix and prints the markers and list rows the search gives.
 */
package com.calvador.coffeefinder;

import static com.calvador.coffeefinder.AppRunner.*;

import android.view.Menu;
import android.view.MenuItem;
import android.widget.Spinner;

import com.calvador.coffeefinder.ui.MainActivity;
import com.calvador.findastarbucks.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the app under Robolectric with the stand-in servers: the manifest's application and
 * launcher activity; then the user allows location and the device reports a fix (-Dlat, -Dlng),
 * and the screen is printed.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
    @Test
    public void start() throws Exception {
        MainActivity activity = launch();
        Spinner spinner = activity.findViewById(R.id.spinner);
        System.out.println("Type: " + spinner.getSelectedItem() + " (of " + spinner.getCount() + ")");
        Menu menu = menu(activity);
        StringBuilder items = new StringBuilder("Menu:");
        for (int i = 0; i < menu.size(); i++) {
            MenuItem item = menu.getItem(i);
            if (item.isVisible()) {
                items.append(" [").append(item.getTitle());
                // The condition checks hasSubMenu on each pass, so items without one add nothing.
                for (int j = 0; item.hasSubMenu() && j < item.getSubMenu().size(); j++) {
                    items.append(" > ").append(item.getSubMenu().getItem(j).getTitle());
                }
                items.append(']');
            }
        }
        System.out.println(items);
        System.out.println("Map shown: " + activity.findViewById(R.id.coffee_map_view).isShown()
                + ", list shown: " + activity.findViewById(R.id.coffee_list_view).isShown());
        grantLocation(activity);
        // The lat and lng properties default to AppRunner's LAT and LNG, and "" + LAT makes the
        // string that parseDouble reads back.
        fix(Double.parseDouble(System.getProperty("lat", "" + LAT)), Double.parseDouble(System.getProperty("lng", "" + LNG)));
        // Waits for the search to fill the map before printing it.
        waitForMarkers(activity);
        System.out.println("Map markers: " + markers(activity));
        System.out.println("List rows:");
        for (String row : rows(activity)) {
            System.out.println("  " + row);
        }
    }
}
