/*
 * Adapts DataManagerModule.provideStarbucksService to Dagger's Factory. It holds the module plus
 * providers for the client, Gson converter and RxJava call adapter. On each get() it pulls one
 * value from each provider, in the same order as the module method's parameters, and passes them
 * on. It does no caching itself, and a null result becomes a NullPointerException.
 */
package com.calvador.coffeefinder.injection.module;

import com.calvador.coffeefinder.api.StarbucksService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public final class DataManagerModule_ProvideStarbucksServiceFactory
    implements Factory<StarbucksService> {
  private final DataManagerModule module;

  private final Provider<OkHttpClient> okHttpClientProvider;

  private final Provider<GsonConverterFactory> gsonConverterFactoryProvider;

  private final Provider<RxJavaCallAdapterFactory> rxJavaCallAdapterFactoryProvider;

  public DataManagerModule_ProvideStarbucksServiceFactory(
      DataManagerModule module,
      Provider<OkHttpClient> okHttpClientProvider,
      Provider<GsonConverterFactory> gsonConverterFactoryProvider,
      Provider<RxJavaCallAdapterFactory> rxJavaCallAdapterFactoryProvider) {
    // Runs only with assertions enabled; with them off, a null provider fails later on the first
    // get().
    assert module != null;
    this.module = module;
    assert okHttpClientProvider != null;
    this.okHttpClientProvider = okHttpClientProvider;
    assert gsonConverterFactoryProvider != null;
    this.gsonConverterFactoryProvider = gsonConverterFactoryProvider;
    assert rxJavaCallAdapterFactoryProvider != null;
    this.rxJavaCallAdapterFactoryProvider = rxJavaCallAdapterFactoryProvider;
  }

  @Override
  public StarbucksService get() {
    // Each get() asks all three providers again, so without outer caching every call builds a new
    // Retrofit instance.
    return Preconditions.checkNotNull(
        module.provideStarbucksService(
            okHttpClientProvider.get(),
            gsonConverterFactoryProvider.get(),
            rxJavaCallAdapterFactoryProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<StarbucksService> create(
      DataManagerModule module,
      Provider<OkHttpClient> okHttpClientProvider,
      Provider<GsonConverterFactory> gsonConverterFactoryProvider,
      Provider<RxJavaCallAdapterFactory> rxJavaCallAdapterFactoryProvider) {
    return new DataManagerModule_ProvideStarbucksServiceFactory(
        module,
        okHttpClientProvider,
        gsonConverterFactoryProvider,
        rxJavaCallAdapterFactoryProvider);
  }

  /** Proxies {@link DataManagerModule#provideStarbucksService(OkHttpClient, retrofit2.converter.gson.GsonConverterFactory, retrofit2.adapter.rxjava.RxJavaCallAdapterFactory)}. */
  public static StarbucksService proxyProvideStarbucksService(
      DataManagerModule instance,
      OkHttpClient okHttpClient,
      GsonConverterFactory gsonConverterFactory,
      RxJavaCallAdapterFactory rxJavaCallAdapterFactory) {
    // Takes ready-made dependencies and returns the module's result unchecked, so null passes
    // straight through.
    return instance.provideStarbucksService(
        okHttpClient, gsonConverterFactory, rxJavaCallAdapterFactory);
  }
}
