/*
 * Adapts ApplicationModule.provideFilter() to Dagger's Factory interface. Each get() calls the
 * module method afresh, with no caching here, and throws a NullPointerException if that method
 * returns null. The static proxy calls the method directly without that check.
 */
package com.calvador.coffeefinder.injection.module;

import com.calvador.coffeefinder.Filter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationModule_ProvideFilterFactory implements Factory<Filter> {
  private final ApplicationModule module;

  public ApplicationModule_ProvideFilterFactory(ApplicationModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public Filter get() {
    return Preconditions.checkNotNull(
        module.provideFilter(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Filter> create(ApplicationModule module) {
    return new com.calvador.coffeefinder.injection.module.ApplicationModule_ProvideFilterFactory(module);
  }

  /** Proxies {@link ApplicationModule#provideFilter()}. */
  public static Filter proxyProvideFilter(ApplicationModule instance) {
    return instance.provideFilter();
  }
}
