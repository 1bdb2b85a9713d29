package com.calvador.coffeefinder.messaging;

import android.location.Location;

/**
 * Posted for every fix of the device's location.
 */
public class LocationEvent {
    public Location location;

    public LocationEvent(Location location) {
        this.location = location;
    }
}
