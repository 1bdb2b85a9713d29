/*
 * Adapts DataManagerModule.provideSubscribeScheduler to Dagger's Factory. get() returns the
 * module's IO scheduler and rejects null with a NullPointerException; the static proxy returns it
 * without that check.
 */
package com.calvador.coffeefinder.injection.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import rx.Scheduler;

public final class DataManagerModule_ProvideSubscribeSchedulerFactory implements Factory<Scheduler> {
  private final DataManagerModule module;

  public DataManagerModule_ProvideSubscribeSchedulerFactory(DataManagerModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public Scheduler get() {
    // Schedulers.io() normally returns one shared instance, so repeated calls yield the same
    // scheduler even without caching here.
    return Preconditions.checkNotNull(
        module.provideSubscribeScheduler(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Scheduler> create(DataManagerModule module) {
    return new DataManagerModule_ProvideSubscribeSchedulerFactory(module);
  }

  /** Proxies {@link DataManagerModule#provideSubscribeScheduler()}. */
  public static Scheduler proxyProvideSubscribeScheduler(DataManagerModule instance) {
    return instance.provideSubscribeScheduler();
  }
}
