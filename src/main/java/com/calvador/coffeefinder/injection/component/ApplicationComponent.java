/*
 * Declares the singleton-scoped Dagger graph built from ApplicationModule. It exposes the
 * application, DataManager, RxBus and Filter so that dependent components can reuse them, and it
 * fills MainActivity's injectable fields.
 */
package com.calvador.coffeefinder.injection.component;

import android.app.Application;

import com.calvador.coffeefinder.Filter;
import com.calvador.coffeefinder.data.DataManager;
import com.calvador.coffeefinder.injection.module.ApplicationModule;
import com.calvador.coffeefinder.messaging.RxBus;
import com.calvador.coffeefinder.ui.MainActivity;

import dagger.Component;

import javax.inject.Singleton;

@Singleton
@Component(modules = {ApplicationModule.class})
public interface ApplicationComponent {

    /* -- Provision Methods -- */

    Application application();

    DataManager dataManager();

    RxBus rxBus();

    Filter filter();

    void inject(MainActivity mainActivity);
}
