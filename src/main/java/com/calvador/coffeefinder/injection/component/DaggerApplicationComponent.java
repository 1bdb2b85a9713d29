/*
 * Wires the ApplicationModule's four provider methods into the ApplicationComponent interface. The
 * builder takes the module, initialize wraps each module factory so its value is made at most once
 * and then reused, and the accessors and inject hand out those cached values. MainActivity
 * injection draws from the same wrapped bus provider that rxBus reads, so both get one RxBus.
 */
package com.calvador.coffeefinder.injection.component;

import android.app.Application;

import com.calvador.coffeefinder.Filter;
import com.calvador.coffeefinder.data.DataManager;
import com.calvador.coffeefinder.injection.module.ApplicationModule;
import com.calvador.coffeefinder.injection.module.ApplicationModule_ProvideApplicationFactory;
import com.calvador.coffeefinder.injection.module.ApplicationModule_ProvideDataManagerFactory;
import com.calvador.coffeefinder.injection.module.ApplicationModule_ProvideFilterFactory;
import com.calvador.coffeefinder.injection.module.ApplicationModule_ProvideRxBusFactory;
import com.calvador.coffeefinder.messaging.RxBus;
import com.calvador.coffeefinder.ui.MainActivity;
import com.calvador.coffeefinder.ui.MainActivity_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Every binding is Singleton, so each is wrapped in DoubleCheck and built once per component.
 */
public final class DaggerApplicationComponent implements ApplicationComponent {
  private Provider<Application> provideApplicationProvider;

  private Provider<DataManager> provideDataManagerProvider;

  private Provider<RxBus> provideRxBusProvider;

  private Provider<Filter> provideFilterProvider;

  private MembersInjector<MainActivity> mainActivityMembersInjector;

  /**
   * Private so the only way in is Builder.build, which has already checked the module; the assert
   * fires only when assertions are enabled.
   */
  private DaggerApplicationComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters only for the last assignment: it passes the current value of
   * provideRxBusProvider, which would still be null if that line moved above the bus wrapping.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    // DoubleCheck.provider runs the module method on the first get, under a lock, and returns the
    // same object after that for the life of this component.
    this.provideApplicationProvider =
        DoubleCheck.provider(
            ApplicationModule_ProvideApplicationFactory.create(builder.applicationModule));

    this.provideDataManagerProvider =
        DoubleCheck.provider(
            ApplicationModule_ProvideDataManagerFactory.create(builder.applicationModule));

    this.provideRxBusProvider =
        DoubleCheck.provider(ApplicationModule_ProvideRxBusFactory.create(builder.applicationModule));

    this.provideFilterProvider =
        DoubleCheck.provider(ApplicationModule_ProvideFilterFactory.create(builder.applicationModule));

    this.mainActivityMembersInjector = MainActivity_MembersInjector.create(provideRxBusProvider);
  }

  @Override
  public Application application() {
    return provideApplicationProvider.get();
  }

  @Override
  public DataManager dataManager() {
    return provideDataManagerProvider.get();
  }

  @Override
  public RxBus rxBus() {
    return provideRxBusProvider.get();
  }

  @Override
  public Filter filter() {
    return provideFilterProvider.get();
  }

  @Override
  public void inject(MainActivity mainActivity) {
    // Fills MainActivity's injected fields from the bus provider; the activity must call this
    // before it uses them.
    mainActivityMembersInjector.injectMembers(mainActivity);
  }

  /**
   * Collects the one required module; each build call makes a separate component with its own set
   * of single instances.
   */
  public static final class Builder {
    private ApplicationModule applicationModule;

    private Builder() {}

    public ApplicationComponent build() {
      // A missing module fails here at build time, not later when a provider is first read.
      if (applicationModule == null) {
        throw new IllegalStateException(ApplicationModule.class.getCanonicalName() + " must be set");
      }
      return new DaggerApplicationComponent(this);
    }

    public Builder applicationModule(ApplicationModule applicationModule) {
      // checkNotNull rejects a null module at once with a NullPointerException.
      this.applicationModule = Preconditions.checkNotNull(applicationModule);
      return this;
    }
  }
}
