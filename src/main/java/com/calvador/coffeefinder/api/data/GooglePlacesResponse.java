/*
 * Mirrors the JSON body of a nearby-search reply as plain public fields; each Place nests its
 * coordinates under geometry.location and its open flag under openingHours.
 */
package com.calvador.coffeefinder.api.data;

import java.util.List;

public class GooglePlacesResponse {
    public List<String> htmlAttributions;
    public String status;
    public List<Place> results;

    public static class Place {
        public String reference;
        public String name;
        public double rating;
        public Geometry geometry;
        public String icon;
        public List<String> types;
        /**
         * Can be null when a reply carries no hours; GooglePlacesResult then reports the place as
         * not open.
         */
        public OpeningHours openingHours;
        public String formattedAddress;
        /**
         * Used by GooglePlacesResult as both the address and the description.
         */
        public String vicinity;
        public String placeId;
        public List<Event> events;
    }

    public static class Geometry {
        public Location location;
    }

    public static class Location {
        public double lat;
        public double lng;
    }

    public static class OpeningHours {
        public boolean openNow;
    }

    public static class Event {
        public String eventId;
        public String url;
        public String summary;
    }
}
