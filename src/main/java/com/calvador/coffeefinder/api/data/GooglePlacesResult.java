/*
 * Adapts one parsed Place to the CoffeeSearchResult view, reading coordinates, name and vicinity
 * straight from it. This source gives no phone number or extras, so those methods return null or
 * false.
 */
package com.calvador.coffeefinder.api.data;

public class GooglePlacesResult extends CoffeeSearchResult {

    private GooglePlacesResponse.Place place;

    public GooglePlacesResult(GooglePlacesResponse.Place place) {
        this.place = place;
    }

    @Override
    public double getLatitude() {
        // Requires geometry and location to be present; a null in either throws
        // NullPointerException here and in getLongitude.
        return place.geometry.location.lat;
    }

    @Override
    public double getLongitude() {
        return place.geometry.location.lng;
    }

    @Override
    public String getName() {
        return place.name;
    }

    @Override
    public String getAddress() {
        return place.vicinity;
    }

    @Override
    public String getPhoneNumber() {
        return null;
    }

    @Override
    public boolean isOpenNow() {
        // A missing openingHours block counts as not open, not as an error.
        return place.openingHours != null && place.openingHours.openNow;
    }

    @Override
    public boolean hasExtra(String extraName) {
        return false;
    }

    @Override
    public Object getExtra(String extraName) {
        return null;
    }

    @Override
    public String getDescription() {
        return getAddress();
    }
}
