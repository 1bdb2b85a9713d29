/*
 * Adapts DataManagerModule.providesOkHttpClient to a Factory; get calls the module method each
 * time and caches nothing, so whether clients are shared depends on the wrapping used.
 */
package com.calvador.coffeefinder.injection.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.OkHttpClient;

public final class DataManagerModule_ProvidesOkHttpClientFactory implements Factory<OkHttpClient> {
  private final DataManagerModule module;

  public DataManagerModule_ProvidesOkHttpClientFactory(DataManagerModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public OkHttpClient get() {
    // A null client fails here with NullPointerException rather than reaching the consumer.
    return Preconditions.checkNotNull(
        module.providesOkHttpClient(), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * The constructor checks the module only when assertions are enabled.
   */
  public static Factory<OkHttpClient> create(DataManagerModule module) {
    return new DataManagerModule_ProvidesOkHttpClientFactory(module);
  }
}
