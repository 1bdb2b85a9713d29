/*
 * Holds the one dependency-injection component for the whole process, built in onCreate from an
 * ApplicationModule bound to this Application; any Context reaches it through get, which casts the
 * application context.
 */
package com.calvador.coffeefinder;

import android.app.Application;
import android.content.Context;

import com.calvador.coffeefinder.injection.component.ApplicationComponent;
import com.calvador.coffeefinder.injection.component.DaggerApplicationComponent;
import com.calvador.coffeefinder.injection.module.ApplicationModule;

/**
 * Builds the application component once at start; screens and views reach it through get.
 */
public class CoffeeFinderApplication extends Application {

    private ApplicationComponent mComponent;

    public static CoffeeFinderApplication get(Context context) {
        // The cast throws ClassCastException if the application context is not a
        // CoffeeFinderApplication.
        return (CoffeeFinderApplication) context.getApplicationContext();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The module needs this Application instance, so the component can only be built here;
        // getComponent returns null until this runs.
        mComponent = DaggerApplicationComponent.builder()
                .applicationModule(new ApplicationModule(this))
                .build();
    }

    public ApplicationComponent getComponent() {
        return mComponent;
    }
}
