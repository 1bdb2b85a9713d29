/*
 * Adapts DataManagerModule.provideNearbySearchService to Dagger's Factory. It holds the module
 * plus providers for the client, RxJava call adapter and Gson converter. On each get() it pulls
 * one value from each provider in that order and passes them to the module method. It does no
 * caching itself, and a null result from the module becomes a NullPointerException.
 */
package com.calvador.coffeefinder.injection.module;

import com.calvador.coffeefinder.api.NearbySearchService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public final class DataManagerModule_ProvideNearbySearchServiceFactory
    implements Factory<NearbySearchService> {
  private final DataManagerModule module;

  private final Provider<OkHttpClient> okHttpClientProvider;

  private final Provider<RxJavaCallAdapterFactory> rxJavaCallAdapterFactoryProvider;

  private final Provider<GsonConverterFactory> gsonConverterFactoryProvider;

  public DataManagerModule_ProvideNearbySearchServiceFactory(
      DataManagerModule module,
      Provider<OkHttpClient> okHttpClientProvider,
      Provider<RxJavaCallAdapterFactory> rxJavaCallAdapterFactoryProvider,
      Provider<GsonConverterFactory> gsonConverterFactoryProvider) {
    // These asserts run only with assertions enabled; otherwise a null provider shows up as a
    // NullPointerException on the first get().
    assert module != null;
    this.module = module;
    assert okHttpClientProvider != null;
    this.okHttpClientProvider = okHttpClientProvider;
    assert rxJavaCallAdapterFactoryProvider != null;
    this.rxJavaCallAdapterFactoryProvider = rxJavaCallAdapterFactoryProvider;
    assert gsonConverterFactoryProvider != null;
    this.gsonConverterFactoryProvider = gsonConverterFactoryProvider;
  }

  @Override
  public NearbySearchService get() {
    // Providers are resolved here at call time rather than at construction, so this factory can be
    // created before the client or the converters exist.
    return Preconditions.checkNotNull(
        module.provideNearbySearchService(
            okHttpClientProvider.get(),
            rxJavaCallAdapterFactoryProvider.get(),
            gsonConverterFactoryProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<NearbySearchService> create(
      DataManagerModule module,
      Provider<OkHttpClient> okHttpClientProvider,
      Provider<RxJavaCallAdapterFactory> rxJavaCallAdapterFactoryProvider,
      Provider<GsonConverterFactory> gsonConverterFactoryProvider) {
    return new DataManagerModule_ProvideNearbySearchServiceFactory(
        module,
        okHttpClientProvider,
        rxJavaCallAdapterFactoryProvider,
        gsonConverterFactoryProvider);
  }

  /** Proxies {@link DataManagerModule#provideNearbySearchService(OkHttpClient, retrofit2.adapter.rxjava.RxJavaCallAdapterFactory, retrofit2.converter.gson.GsonConverterFactory)}. */
  public static NearbySearchService proxyProvideNearbySearchService(
      DataManagerModule instance,
      OkHttpClient okHttpClient,
      RxJavaCallAdapterFactory rxJavaCallAdapterFactory,
      GsonConverterFactory gsonConverterFactory) {
    // Skips both the providers and the null check, returning whatever the module method gives,
    // including null.
    return instance.provideNearbySearchService(
        okHttpClient, rxJavaCallAdapterFactory, gsonConverterFactory);
  }
}
