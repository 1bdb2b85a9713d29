/*
 * Declares the two Retrofit nearby-search calls, each returning a place list as an RxJava
 * Observable, with distance ranking requested in the fixed query string; one narrows by a name,
 * the other by the cafe type.
 */
package com.calvador.coffeefinder.api;

import com.calvador.coffeefinder.api.data.GooglePlacesResponse;

import retrofit2.http.GET;
import retrofit2.http.Query;

import rx.Observable;

public interface NearbySearchService {
    /**
     * location is sent as a "lat,lng" string, which DataManager builds by joining the two doubles
     * with a comma.
     */
    @GET("/maps/api/place/nearbysearch/json?sensor=true&rankby=distance&key=YOUR_API_KEY")
    Observable<GooglePlacesResponse> getGooglePlaces(@Query("location") String location,
                                                     @Query("name") String name);

    @GET("/maps/api/place/nearbysearch/json?sensor=true&rankby=distance&key=YOUR_API_KEY&type=cafe")
    Observable<GooglePlacesResponse> getGooglePlacesCafes(@Query("location") String location);
}
