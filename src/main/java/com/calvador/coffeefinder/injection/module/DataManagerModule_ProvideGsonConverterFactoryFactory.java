/*
 * Adapts DataManagerModule.provideGsonConverterFactory to a Factory; get calls the module method
 * on every call with no caching of its own, so any reuse depends on whoever wraps this factory.
 */
package com.calvador.coffeefinder.injection.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import retrofit2.converter.gson.GsonConverterFactory;

public final class DataManagerModule_ProvideGsonConverterFactoryFactory implements Factory<GsonConverterFactory> {
  private final DataManagerModule module;

  public DataManagerModule_ProvideGsonConverterFactoryFactory(DataManagerModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public GsonConverterFactory get() {
    // A null result fails here with NullPointerException rather than reaching the consumer.
    return Preconditions.checkNotNull(
        module.provideGsonConverterFactory(), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Callers obtain the factory through create; the constructor checks the module only when
   * assertions are enabled.
   */
  public static Factory<GsonConverterFactory> create(DataManagerModule module) {
    return new DataManagerModule_ProvideGsonConverterFactoryFactory(module);
  }
}
