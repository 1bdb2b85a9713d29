/*
 * Supplies the Application and the objects built from it to the component. Each method is marked
 * Singleton, so within one component each new call here runs once and every consumer receives the
 * same instance.
 */
package com.calvador.coffeefinder.injection.module;

import android.app.Application;

import com.calvador.coffeefinder.Filter;
import com.calvador.coffeefinder.data.DataManager;
import com.calvador.coffeefinder.messaging.RxBus;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

/**
 * Provides the application-wide objects: one DataManager, one bus and one shared Filter.
 */
@Module
public class ApplicationModule {
    private final Application mApplication;

    public ApplicationModule(Application application) {
        mApplication = application;
    }

    @Provides
    @Singleton
    Application provideApplication() {
        return mApplication;
    }

    @Provides
    @Singleton
    DataManager provideDataManager() {
        // The DataManager is handed the Application context, which lives as long as the process
        // rather than any one screen.
        return new DataManager(mApplication);
    }

    @Provides
    @Singleton
    RxBus provideRxBus() {
        return new RxBus();
    }

    @Provides
    @Singleton
    Filter provideFilter() {
        return new Filter();
    }
}
