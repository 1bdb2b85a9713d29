package com.calvador.coffeefinder;

import static org.junit.Assert.*;

import com.calvador.coffeefinder.ui.MainActivity;
import com.google.android.gms.maps.GoogleMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.Callable;

@RunWith(RobolectricTestRunner.class)
public class SmokeTest {
    @Test
    public void starts() throws Exception {
        final MainActivity a = AppRunner.launch();
        AppRunner.grantLocation(a);
        AppRunner.fix(47.6097, -122.3331);
        final GoogleMap map = AppRunner.map(a);
        AppRunner.waitFor(new Callable<Boolean>() { public Boolean call() { return !map.getMarkers().isEmpty(); }});
        System.out.println("MARKERS " + map.getMarkers().size() + " " + map.getMarkers().get(0).getTitle());
    }
}
