/*
 * Gives both data sources one shape for a coffee shop result; subclasses supply coordinates and
 * text, while distance is set from outside and drives both ordering and the title.
 */
package com.calvador.coffeefinder.api.data;

public abstract class CoffeeSearchResult implements Comparable<CoffeeSearchResult> {
    /**
     * Miles from the search point; set by the caller and 0 until then.
     */
    public double distance;

    public abstract double getLatitude();

    public abstract double getLongitude();

    public abstract String getName();

    public abstract String getAddress();

    public abstract String getPhoneNumber();

    public abstract boolean isOpenNow();

    public abstract boolean hasExtra(String extraName);

    public abstract Object getExtra(String extraName);

    public abstract String getDescription();

    @Override
    public int compareTo(CoffeeSearchResult another) {
        // Orders by ascending distance, so Collections.sort puts the nearest first.
        return distance == another.distance ? 0 : distance > another.distance ? 1 : -1;
    }

    public String getTitle() {
        // Rounds to two decimals, e.g. distance 1.2345 becomes round(123.45) = 123, then 1.23.
        return getName() + " • " + Math.round(distance * 100) / 100.0 + " miles"; // roundTo2
    }
}
