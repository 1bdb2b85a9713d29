/*
 * Adapts ApplicationModule.provideDataManager to a Factory; each get on its own would build a new
 * DataManager, so there is one only because the component wraps this in DoubleCheck.
 */
package com.calvador.coffeefinder.injection.module;

import com.calvador.coffeefinder.data.DataManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationModule_ProvideDataManagerFactory implements Factory<DataManager> {
  private final ApplicationModule module;

  public ApplicationModule_ProvideDataManagerFactory(ApplicationModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public DataManager get() {
    // A null from the module method fails here with NullPointerException.
    return Preconditions.checkNotNull(
        module.provideDataManager(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<DataManager> create(ApplicationModule module) {
    return new ApplicationModule_ProvideDataManagerFactory(module);
  }
}
