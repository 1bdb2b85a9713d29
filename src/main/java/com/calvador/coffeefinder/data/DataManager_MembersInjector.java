/*
 * Sets the four injected fields of a DataManager from providers supplied at creation. create and
 * the constructor only store the providers, rejecting nulls only when Java assertions are on.
 * injectMembers then takes one value from each provider and assigns it, while the static inject
 * methods each set a single field from a provider passed in per call.
 */
package com.calvador.coffeefinder.data;

import android.content.SharedPreferences;

import com.calvador.coffeefinder.api.NearbySearchService;
import com.calvador.coffeefinder.api.StarbucksService;
import com.calvador.coffeefinder.utils.SharedPreferenceSaver;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DataManager_MembersInjector implements MembersInjector<DataManager> {
    /**
     * Held for the injector's lifetime; get is called again on every injectMembers call.
     */
    private final Provider<SharedPreferences> mSharedPreferencesProvider;
    private final Provider<SharedPreferenceSaver> mSharedPreferencesSaverProvider;
    private final Provider<StarbucksService> mStarbucksServiceProvider;
    private final Provider<NearbySearchService> mNearbySearchServiceProvider;

    public DataManager_MembersInjector(Provider<SharedPreferences> mSharedPreferencesProvider,
                                    Provider<SharedPreferenceSaver> mSharedPreferencesSaverProvider,
                                    Provider<StarbucksService> mStarbucksServiceProvider,
                                    Provider<NearbySearchService> mNearbySearchServiceProvider) {
        // assert runs only when assertions are enabled, e.g. with -ea; otherwise a null provider
        // is stored and fails later when injectMembers calls get.
        assert mSharedPreferencesProvider != null;
        this.mSharedPreferencesProvider = mSharedPreferencesProvider;
        assert mSharedPreferencesSaverProvider != null;
        this.mSharedPreferencesSaverProvider = mSharedPreferencesSaverProvider;
        assert mStarbucksServiceProvider != null;
        this.mStarbucksServiceProvider = mStarbucksServiceProvider;
        assert mNearbySearchServiceProvider != null;
        this.mNearbySearchServiceProvider = mNearbySearchServiceProvider;
    }

    /**
     * Static factory that only forwards its arguments to the constructor.
     */
    public static MembersInjector<DataManager> create(Provider<SharedPreferences> mSharedPreferencesProvider,
                                                      Provider<SharedPreferenceSaver> mSharedPreferencesSaverProvider,
                                                      Provider<StarbucksService> mStarbucksServiceProvider,
                                                      Provider<NearbySearchService> mNearbySearchServiceProvider) {
        return new DataManager_MembersInjector(mSharedPreferencesProvider,
                mSharedPreferencesSaverProvider,
                mStarbucksServiceProvider,
                mNearbySearchServiceProvider);
    }

    @Override
    public void injectMembers(DataManager instance) {
        // Rejects a null target with a clear message before any provider is asked for a value.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Whether each get returns a shared or a new instance depends on the provider's scope, not
        // on this class.
        instance.mSharedPreferences = mSharedPreferencesProvider.get();
        instance.mSharedPreferencesSaver = mSharedPreferencesSaverProvider.get();
        instance.mStarbucksService = mStarbucksServiceProvider.get();
        instance.mNearbySearchService = mNearbySearchServiceProvider.get();
    }

    /**
     * Sets one field per call with no null checks; a null instance or provider throws
     * NullPointerException here, as in the three methods below.
     */
    public static void injectMSharedPreferences(DataManager instance,
                                                Provider<SharedPreferences> MSharedPreferencesProvider) {
        instance.mSharedPreferences = MSharedPreferencesProvider.get();
    }

    public static void injectMSharedPreferencesSaver(DataManager instance,
                                                     Provider<SharedPreferenceSaver> MSharedPreferencesSaverProvider) {
        instance.mSharedPreferencesSaver = MSharedPreferencesSaverProvider.get();
    }

    public static void injectMStarbucksService(DataManager instance,
                                               Provider<StarbucksService> MStarbucksServiceProvider) {
        instance.mStarbucksService = MStarbucksServiceProvider.get();
    }

    public static void injectMNearbySearchService(DataManager instance,
                                                  Provider<NearbySearchService> MNearbySearchServiceProvider) {
        instance.mNearbySearchService = MNearbySearchServiceProvider.get();
    }
}
