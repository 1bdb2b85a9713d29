/*
 * Adapts DataManagerModule.provideRxJavaCallAdapterFactory to a Factory; get calls the module
 * method on every call and caches nothing, so a single shared adapter factory exists only if a
 * caller wraps this one.
 */
package com.calvador.coffeefinder.injection.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;

public final class DataManagerModule_ProvideRxJavaCallAdapterFactoryFactory implements Factory<RxJavaCallAdapterFactory> {
  private final DataManagerModule module;

  public DataManagerModule_ProvideRxJavaCallAdapterFactoryFactory(DataManagerModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public RxJavaCallAdapterFactory get() {
    // A null result fails here with NullPointerException rather than reaching the consumer.
    return Preconditions.checkNotNull(
        module.provideRxJavaCallAdapterFactory(), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * The constructor's null check is only an assert, so a null module passed here surfaces later,
   * on get.
   */
  public static Factory<RxJavaCallAdapterFactory> create(DataManagerModule module) {
    return new DataManagerModule_ProvideRxJavaCallAdapterFactoryFactory(module);
  }
}
