/*
 * Adapts DataManagerModule.providesSharedPreferences to Dagger's Factory. get() calls the module
 * method each time and turns a null result into a NullPointerException; the static proxy returns
 * the result directly.
 */
package com.calvador.coffeefinder.injection.module;

import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DataManagerModule_ProvidesSharedPreferencesFactory
    implements Factory<SharedPreferences> {
  private final DataManagerModule module;

  public DataManagerModule_ProvidesSharedPreferencesFactory(DataManagerModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public SharedPreferences get() {
    // Android caches SharedPreferences per file name within a process, so repeated uncached calls
    // still return objects that share the same state.
    return Preconditions.checkNotNull(
        module.providesSharedPreferences(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SharedPreferences> create(DataManagerModule module) {
    return new DataManagerModule_ProvidesSharedPreferencesFactory(module);
  }

  /** Proxies {@link DataManagerModule#providesSharedPreferences()}. */
  public static SharedPreferences proxyProvidesSharedPreferences(DataManagerModule instance) {
    return instance.providesSharedPreferences();
  }
}
