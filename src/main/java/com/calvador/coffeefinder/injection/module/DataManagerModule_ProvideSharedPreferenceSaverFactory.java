/*
 * Adapts DataManagerModule.provideSharedPreferenceSaver to Dagger's Factory. Because get() calls
 * the module method every time, each call builds a new SharedPreferenceSaver unless the caller
 * caches it, and a null result becomes a NullPointerException.
 */
package com.calvador.coffeefinder.injection.module;

import com.calvador.coffeefinder.utils.SharedPreferenceSaver;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DataManagerModule_ProvideSharedPreferenceSaverFactory
    implements Factory<SharedPreferenceSaver> {
  private final DataManagerModule module;

  public DataManagerModule_ProvideSharedPreferenceSaverFactory(DataManagerModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public SharedPreferenceSaver get() {
    return Preconditions.checkNotNull(
        module.provideSharedPreferenceSaver(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SharedPreferenceSaver> create(DataManagerModule module) {
    return new DataManagerModule_ProvideSharedPreferenceSaverFactory(module);
  }

  /** Proxies {@link DataManagerModule#provideSharedPreferenceSaver()}. */
  public static SharedPreferenceSaver proxyProvideSharedPreferenceSaver(DataManagerModule instance) {
    // Unlike get(), returns the module's result without the null check.
    return instance.provideSharedPreferenceSaver();
  }
}
