package com.calvador.coffeefinder.messaging;

import com.calvador.coffeefinder.api.data.CoffeeSearchResult;

/**
 * General purpose event for getting directions to a place
 */
public class DirectionsEvent {
    public CoffeeSearchResult place;

    /**
     * Wraps the selected place as given; a null place is accepted.
     */
    public DirectionsEvent(CoffeeSearchResult place) {
        this.place = place;
    }
}
