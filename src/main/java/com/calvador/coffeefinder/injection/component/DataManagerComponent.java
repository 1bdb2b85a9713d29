/*
 * Declares the @PerDataManager-scoped graph that fills a DataManager's fields from
 * DataManagerModule; it can only be built once an ApplicationComponent is supplied.
 */
package com.calvador.coffeefinder.injection.component;

import com.calvador.coffeefinder.data.DataManager;
import com.calvador.coffeefinder.injection.module.DataManagerModule;
import com.calvador.coffeefinder.injection.scope.PerDataManager;

import dagger.Component;

@PerDataManager
@Component(dependencies = {ApplicationComponent.class}, modules = {DataManagerModule.class})
public interface DataManagerComponent {
    void inject(DataManager dataManager);
}
