/*
 * Supplies the objects a DataManager graph needs: preferences storage, an IO scheduler, one
 * logging OkHttpClient, a Gson converter with a custom Date format, an RxJava call adapter, and
 * two Retrofit service interfaces built from these. Every method is marked @PerDataManager, and
 * the component wraps the providers it wires in DoubleCheck, so each wired method runs at most
 * once per component. Each service reads its base URL property when the service is first
 * requested, not when the module is built.
 */
package com.calvador.coffeefinder.injection.module;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.calvador.coffeefinder.api.NearbySearchService;
import com.calvador.coffeefinder.api.StarbucksService;
import com.calvador.coffeefinder.injection.scope.PerDataManager;
import com.calvador.coffeefinder.utils.SharedPreferenceSaver;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import dagger.Provides;

import java.io.IOException;
import java.util.Date;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import rx.Scheduler;
import rx.schedulers.Schedulers;

@dagger.Module
public class DataManagerModule {

    /**
     * These are host-only base URLs. Retrofit requires any path added here to end with a slash.
     * The system properties coffeefinder.starbucks.url and coffeefinder.nearby.url replace them.
     */
    private static final String STARBUCKS_URL = "https://www.starbucks.com";
    private static final String NEARBY_URL = "https://maps.googleapis.com";

    /**
     * Used by both preference providers and stored as given, so the caller decides which Context
     * this module holds for its lifetime.
     */
    private final Context mContext;

    public DataManagerModule(Context context) {
        mContext = context;
    }

    @PerDataManager
    @Provides
    Scheduler provideSubscribeScheduler() {
        // Returns RxJava's shared IO pool, which adds threads as needed for blocking network and
        // disk work.
        return Schedulers.io();
    }

    @PerDataManager
    @Provides
    SharedPreferences providesSharedPreferences() {
        // Reads the app-wide default preferences file, so values written through it are visible to
        // any other code that uses the default preferences.
        return PreferenceManager.getDefaultSharedPreferences(mContext);
    }

    @PerDataManager
    @Provides
    SharedPreferenceSaver provideSharedPreferenceSaver() {
        return new SharedPreferenceSaver(mContext);
    }

    @PerDataManager
    @Provides
    StarbucksService provideStarbucksService(OkHttpClient client,
                                             GsonConverterFactory converterFactory,
                                             RxJavaCallAdapterFactory rxJavaCallAdapterFactory) {
        // Retrofit.Builder.build() throws if the base URL cannot be parsed, so a malformed
        // override fails here, on the first request for the service.
        Retrofit retrofit = new Retrofit.Builder()
                .client(client)
                .addCallAdapterFactory(rxJavaCallAdapterFactory)
                .baseUrl(System.getProperty("coffeefinder.starbucks.url", STARBUCKS_URL))
                .addConverterFactory(converterFactory)
                .build();

        // retrofit.create returns a proxy in which each interface method becomes an HTTP call, and
        // the RxJava adapter wraps that call's result as an Observable.
        return retrofit.create(StarbucksService.class);
    }

    @PerDataManager
    @Provides
    OkHttpClient providesOkHttpClient() {
        OkHttpClient.Builder httpClientBuilder = new OkHttpClient.Builder();
        // BASIC logs only the request and response lines, not headers or bodies.
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BASIC);
        // Added as an application interceptor, so each call is logged once, not once per redirect
        // or retry.
        httpClientBuilder.interceptors().add(loggingInterceptor);
        return httpClientBuilder.build();
    }

    @PerDataManager
    @Provides
    RxJavaCallAdapterFactory provideRxJavaCallAdapterFactory() {
        // Created without a scheduler, so each request runs on whichever thread subscribes to the
        // Observable.
        return RxJavaCallAdapterFactory.create();
    }

    @PerDataManager
    @Provides
    NearbySearchService provideNearbySearchService(OkHttpClient client,
                                                   RxJavaCallAdapterFactory rxJavaCallAdapterFactory,
                                                   GsonConverterFactory converterFactory) {
        // Same construction as the other service, but the adapter and converter parameters come in
        // the opposite order; Dagger matches them by type, so the order has no effect.
        Retrofit retrofit = new Retrofit.Builder()
                .client(client)
                .addCallAdapterFactory(rxJavaCallAdapterFactory)
                .baseUrl(System.getProperty("coffeefinder.nearby.url", NEARBY_URL))
                .addConverterFactory(converterFactory)
                .build();

        return retrofit.create(NearbySearchService.class);
    }

    @PerDataManager
    @Provides
    GsonConverterFactory provideGsonConverterFactory() {
        Gson gson = new GsonBuilder()
                .registerTypeAdapter(Date.class, new TypeAdapter<Date>() {
                    @Override
                    public void write(JsonWriter out, Date value) throws IOException {
                        if (value == null) {
                            out.nullValue();
                        } else {
                            // Writes whole seconds and drops milliseconds: 1500000000999 ms is
                            // written as 1500000000, which reads back as 1500000000000 ms.
                            out.value(value.getTime() / 1000L);
                        }
                    }

                    // Incoming dates are in seconds since the epoch
                    @Override
                    public Date read(JsonReader in) throws IOException {
                        // A JSON null must be consumed with nextNull() before returning, or the
                        // reader stays on that token and the next read fails.
                        if (in.peek() == JsonToken.NULL) {
                            in.nextNull();
                            return null;
                        }
                        // nextLong() also accepts a numeric string such as "1500" (giving 1500000
                        // ms) and throws on a fractional value such as 1.5; the multiplication
                        // overflows only past about 9.2e15 seconds.
                        return new Date(in.nextLong() * 1000L);
                    }
                })
                .create();
        // Through the component's cached provider, both services share this one converter and its
        // Gson.
        return GsonConverterFactory.create(gson);
    }
}
