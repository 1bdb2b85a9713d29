/*
 * Calls DataManager.search directly against the local servers, blocking on its Observable, to
 * check the distances and order of Places results. The DataManager comes from the application's
 * real component, so setUp starts the servers before fetching it.
 */
package com.calvador.coffeefinder;

import static com.calvador.coffeefinder.AppRunner.LAT;
import static com.calvador.coffeefinder.AppRunner.LNG;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.calvador.coffeefinder.api.data.CoffeeSearchResult;
import com.calvador.coffeefinder.data.DataManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** DataManager's rules for Places: distances in miles, nearest first. */
@RunWith(RobolectricTestRunner.class)
public class DataManagerTest {
    private DataManager mDataManager;

    @Before
    public void setUp() throws Exception {
        AppRunner.startServers();
        mDataManager = CoffeeFinderApplication.get(RuntimeEnvironment.getApplication()).getComponent().dataManager();
    }

    @Test
    public void placesGetMilesRoundedToHundredthsNearestFirst() {
        // toBlocking().single() waits for the one emitted list and fails if the Observable emits
        // none or more than one.
        List<CoffeeSearchResult> dunkin = mDataManager.search(1, LAT, LNG).toBlocking().single();
        assertEquals(2, dunkin.size());
        // The title ends in the distance rounded to hundredths, here 0.57 miles.
        assertEquals("Dunkin' Donuts • 0.57 miles", dunkin.get(0).getTitle());
        // A delta of 0 makes this exact: rounding must yield precisely 0.79.
        assertEquals(0.79, dunkin.get(1).distance, 0);

        List<CoffeeSearchResult> cafes = mDataManager.search(8, LAT, LNG).toBlocking().single();
        assertEquals(7, cafes.size());
        // Only neighbouring pairs are compared, with <=, so equal distances may sit in either
        // order.
        for (int i = 1; i < cafes.size(); i++) {
            assertTrue(cafes.get(i - 1).distance <= cafes.get(i).distance);
        }
    }
}
