/*
 * Builds the DataManagerComponent object graph. The Builder collects a DataManagerModule and an
 * ApplicationComponent, build() checks that both are set, and the constructor wires one provider
 * per module binding. Every binding is wrapped in DoubleCheck, so each value is created on its
 * first get() and then reused for the life of this component instance. Both HTTP service providers
 * draw on the same client, converter and call-adapter providers, so the two services share those
 * objects. inject() then writes the cached values into a DataManager's fields.
 */
package com.calvador.coffeefinder.injection.component;

import android.content.SharedPreferences;

import com.calvador.coffeefinder.api.NearbySearchService;
import com.calvador.coffeefinder.api.StarbucksService;
import com.calvador.coffeefinder.data.DataManager;
import com.calvador.coffeefinder.data.DataManager_MembersInjector;
import com.calvador.coffeefinder.injection.module.DataManagerModule;
import com.calvador.coffeefinder.injection.module.DataManagerModule_ProvideGsonConverterFactoryFactory;
import com.calvador.coffeefinder.injection.module.DataManagerModule_ProvideNearbySearchServiceFactory;
import com.calvador.coffeefinder.injection.module.DataManagerModule_ProvideRxJavaCallAdapterFactoryFactory;
import com.calvador.coffeefinder.injection.module.DataManagerModule_ProvideSharedPreferenceSaverFactory;
import com.calvador.coffeefinder.injection.module.DataManagerModule_ProvideStarbucksServiceFactory;
import com.calvador.coffeefinder.injection.module.DataManagerModule_ProvidesOkHttpClientFactory;
import com.calvador.coffeefinder.injection.module.DataManagerModule_ProvidesSharedPreferencesFactory;
import com.calvador.coffeefinder.utils.SharedPreferenceSaver;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public final class DaggerDataManagerComponent implements DataManagerComponent {
  private Provider<SharedPreferences> providesSharedPreferencesProvider;

  private Provider<SharedPreferenceSaver> provideSharedPreferenceSaverProvider;

  private Provider<OkHttpClient> providesOkHttpClientProvider;

  private Provider<GsonConverterFactory> provideGsonConverterFactoryProvider;

  private Provider<RxJavaCallAdapterFactory> provideRxJavaCallAdapterFactoryProvider;

  private Provider<StarbucksService> provideStarbucksServiceProvider;

  private Provider<NearbySearchService> provideNearbySearchServiceProvider;

  /**
   * Combines the preferences, preference-saver and two service providers, and reads them each time
   * inject() runs.
   */
  private MembersInjector<DataManager> dataManagerMembersInjector;

  private DaggerDataManagerComponent(Builder builder) {
    // Checked only when assertions are enabled; build() is the sole caller and always passes
    // itself.
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters: the client, converter and call-adapter providers must be assigned before the
   * two service factories capture them, or those factories would capture null fields.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    // DoubleCheck makes the first get() call the module method and cache the result, so one
    // SharedPreferences instance serves every later request from this component.
    this.providesSharedPreferencesProvider =
        DoubleCheck.provider(
            DataManagerModule_ProvidesSharedPreferencesFactory.create(
                builder.dataManagerModule));

    this.provideSharedPreferenceSaverProvider =
        DoubleCheck.provider(
            DataManagerModule_ProvideSharedPreferenceSaverFactory.create(
                builder.dataManagerModule));

    this.providesOkHttpClientProvider =
        DoubleCheck.provider(
            DataManagerModule_ProvidesOkHttpClientFactory.create(builder.dataManagerModule));

    this.provideGsonConverterFactoryProvider =
        DoubleCheck.provider(
            DataManagerModule_ProvideGsonConverterFactoryFactory.create(
                builder.dataManagerModule));

    this.provideRxJavaCallAdapterFactoryProvider =
        DoubleCheck.provider(
            DataManagerModule_ProvideRxJavaCallAdapterFactoryFactory.create(
                builder.dataManagerModule));

    // Arguments follow the module method's parameter order (client, Gson converter, Rx adapter),
    // which differs from the nearby-search factory below.
    this.provideStarbucksServiceProvider =
        DoubleCheck.provider(
            DataManagerModule_ProvideStarbucksServiceFactory.create(
                builder.dataManagerModule,
                providesOkHttpClientProvider,
                provideGsonConverterFactoryProvider,
                provideRxJavaCallAdapterFactoryProvider));

    // Reuses the same cached client and factories as the StarbucksService provider, so both
    // Retrofit instances share one OkHttpClient.
    this.provideNearbySearchServiceProvider =
        DoubleCheck.provider(
            DataManagerModule_ProvideNearbySearchServiceFactory.create(
                builder.dataManagerModule,
                providesOkHttpClientProvider,
                provideRxJavaCallAdapterFactoryProvider,
                provideGsonConverterFactoryProvider));

    // The members injector is not DoubleCheck-wrapped; it only reads the scoped providers on each
    // inject() call.
    this.dataManagerMembersInjector =
        DataManager_MembersInjector.create(
            providesSharedPreferencesProvider,
            provideSharedPreferenceSaverProvider,
            provideStarbucksServiceProvider,
            provideNearbySearchServiceProvider);
  }

  @Override
  public void inject(DataManager dataManager) {
    // Injecting two different DataManagers from one component gives both of them the same cached
    // instances, since all four providers are DoubleCheck-wrapped.
    dataManagerMembersInjector.injectMembers(dataManager);
  }

  public static final class Builder {
    private DataManagerModule dataManagerModule;

    private ApplicationComponent applicationComponent;

    private Builder() {}

    /**
     * Fails fast with an IllegalStateException naming the missing dependency; both setters must be
     * called first, in any order.
     */
    public DataManagerComponent build() {
      if (dataManagerModule == null) {
        throw new IllegalStateException(
            DataManagerModule.class.getCanonicalName() + " must be set");
      }
      if (applicationComponent == null) {
        throw new IllegalStateException(
            ApplicationComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerDataManagerComponent(this);
    }

    public Builder dataManagerModule(DataManagerModule dataManagerModule) {
      // Rejects null right away with a NullPointerException, so build() only finds null when this
      // setter was never called.
      this.dataManagerModule = Preconditions.checkNotNull(dataManagerModule);
      return this;
    }

    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }
  }
}
