/*
 * Declares one Retrofit call that asks for JSON store locations near a latitude and longitude and
 * delivers the reply as an RxJava Observable.
 */
package com.calvador.coffeefinder.api;

import com.calvador.coffeefinder.api.data.StarbucksResponse;

import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Query;

import rx.Observable;

public interface StarbucksService {
    @Headers("Accept: application/json")
    @GET("/bff/locations")
    Observable<StarbucksResponse> getStarbucks(@Query("lat") double latitude, @Query("lng") double longitude);
}
