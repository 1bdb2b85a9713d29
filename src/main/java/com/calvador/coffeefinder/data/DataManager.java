/*
 * Fetches nearby coffee results for a chosen coffee type and location and turns either source's
 * reply into a list of CoffeeSearchResult. Index 0 of the coffee-type array goes to the
 * store-location service; any other index goes to nearby search, by cafe type when the entry reads
 * "all" and by name otherwise, and only that path computes distances and sorts. The constructor
 * injects dependencies before reading the array, and the chosen query type is kept in shared
 * preferences.
 */
package com.calvador.coffeefinder.data;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.annotation.NonNull;

import com.calvador.coffeefinder.CoffeeFinderApplication;
import com.calvador.coffeefinder.api.NearbySearchService;
import com.calvador.coffeefinder.api.StarbucksService;
import com.calvador.coffeefinder.api.data.CoffeeSearchResult;
import com.calvador.coffeefinder.api.data.GooglePlacesResponse;
import com.calvador.coffeefinder.api.data.GooglePlacesResult;
import com.calvador.coffeefinder.api.data.StarbucksResponse;
import com.calvador.coffeefinder.injection.component.DaggerDataManagerComponent;
import com.calvador.coffeefinder.injection.module.DataManagerModule;
import com.calvador.coffeefinder.utils.SharedPreferenceSaver;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import javax.inject.Inject;

import rx.Observable;
import rx.functions.Func1;

public class DataManager {
    /**
     * Serves both as the array index that routes to the store-location service and as the default
     * query type when none is saved.
     */
    private static final int STARBUCKS = 0;

    @Inject
    SharedPreferences mSharedPreferences;
    @Inject
    SharedPreferenceSaver mSharedPreferencesSaver;
    @Inject
    StarbucksService mStarbucksService;
    @Inject
    NearbySearchService mNearbySearchService;

    /**
     * Names from the coffee_types resource; a coffee type is an index into this array.
     */
    private String[] mCoffeeTypes;

    public DataManager(Context context) {
        // Runs first so every injected field is set before any other method uses it.
        injectDependencies(context);
        mCoffeeTypes = context.getResources().getStringArray(com.calvador.findastarbucks.R.array.coffee_types);
    }

    protected void injectDependencies(Context context) {
        DaggerDataManagerComponent
                .builder()
                .applicationComponent(CoffeeFinderApplication.get(context).getComponent())
                .dataManagerModule(new DataManagerModule(context))
                .build()
                .inject(this);
    }

    public int getQueryType() {
        // Returns the saved query type, or STARBUCKS (0) when none has been saved.
        return mSharedPreferences.getInt("queryType", STARBUCKS);
    }

    public void setQueryType(int queryType) {
        SharedPreferences.Editor editor = mSharedPreferences.edit();
        editor.putInt("queryType", queryType);
        // The edit is handed to SharedPreferenceSaver rather than committed here.
        mSharedPreferencesSaver.savePreferences(editor, true);
    }

    public Observable<List<CoffeeSearchResult>> search(int coffeeType, double latitude, double longitude) {
        // Read before the branch even for type 0, so an index outside the array throws
        // ArrayIndexOutOfBoundsException on either path.
        String coffeeName = mCoffeeTypes[coffeeType];
        return coffeeType == STARBUCKS ?
                mStarbucksService.getStarbucks(latitude, longitude).map(new Func1<StarbucksResponse, List<CoffeeSearchResult>>() {
                    @Override
                    public List<CoffeeSearchResult> call(StarbucksResponse starbucksResponse) {
                        // Copies the stores into a list of the base type; a null stores list
                        // throws NullPointerException. Distances stay 0 and nothing is sorted on
                        // this path, so stores keep the order they arrived in.
                        return new ArrayList<CoffeeSearchResult>(starbucksResponse.stores);
                    }
                }) : getSearchObservable(latitude, longitude, coffeeName);
    }

    private Observable<List<CoffeeSearchResult>> getSearchObservable(double latitude, double longitude, String coffeeName) {
        // Location is built from the doubles, e.g. 37.5 and -122.25 give "37.5,-122.25"; "all" in
        // any letter case picks the cafe-type query.
        return coffeeName.equalsIgnoreCase("all") ?
                mNearbySearchService.getGooglePlacesCafes(latitude + "," + longitude).map(sorterFunction(latitude, longitude)) :
                mNearbySearchService.getGooglePlaces(latitude + "," + longitude, coffeeName).map(sorterFunction(latitude, longitude));
    }

    @NonNull
    private Func1<GooglePlacesResponse, List<CoffeeSearchResult>> sorterFunction(final double latitude, final double longitude) {
        return new Func1<GooglePlacesResponse, List<CoffeeSearchResult>>() {
            @Override
            public List<CoffeeSearchResult> call(GooglePlacesResponse googleSearchResponse) {
                ArrayList<CoffeeSearchResult> results = new ArrayList<>(googleSearchResponse.results.size());
                for (GooglePlacesResponse.Place place : googleSearchResponse.results) results.add(new GooglePlacesResult(place));
                calcDistanceAndSort(latitude, longitude, results);

                return results;
            }
        };
    }


    private static void calcDistanceAndSort(final double latitude, final double longitude, List<CoffeeSearchResult> resultList) {
        // Distances must be set before sorting, because the comparator reads them; it orders the
        // same way as CoffeeSearchResult.compareTo.
        for (CoffeeSearchResult r : resultList) r.distance = distance(latitude, longitude, r.getLatitude(), r.getLongitude());
        Collections.sort(resultList, new Comparator<CoffeeSearchResult>() {
            @Override
            public int compare(CoffeeSearchResult lhs, CoffeeSearchResult rhs) {
                return lhs.distance == rhs.distance ? 0 : lhs.distance > rhs.distance ? 1 : -1;
            }
        });
    }

    /**
     * Spherical law of cosines: the central angle in degrees times 60 nautical miles per degree
     * times 1.1515 statute miles per nautical mile. E.g. two points one degree of latitude apart
     * on one meridian give an angle of 1 degree, so 60 * 1.1515 = 69.09 miles.
     */
    private static double distance(double lat1, double lon1, double lat2, double lon2) {
        double theta = lon1 - lon2;
        double miles = Math.sin(deg2rad(lat1)) * Math.sin(deg2rad(lat2)) + Math.cos(deg2rad(lat1)) * Math.cos(deg2rad(lat2)) * Math.cos(deg2rad(theta));
        miles = Math.acos(miles);
        miles = rad2deg(miles);
        miles = miles * 60 * 1.1515;

        // Already rounded to two decimals, so getTitle's own rounding leaves the value as it is.
        return roundTo2(miles);
    }

    private static double deg2rad(double deg) {
        return (deg * Math.PI / 180.0);
    }

    private static double rad2deg(double rad) {
        return (rad * 180 / Math.PI);
    }

    private static double roundTo2(double value) {
        // E.g. 3.14159 becomes 314.159, Math.round gives 314, and the result is 3.14; halves round
        // up.
        return Math.round(value * 100) / 100.0;
    }
}
