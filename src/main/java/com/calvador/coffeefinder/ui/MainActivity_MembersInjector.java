/*
 * Dagger members injector that fills MainActivity's mRxBus from the given provider; create wraps a
 * provider, and injectMembers rejects a null activity with a NullPointerException.
 */
package com.calvador.coffeefinder.ui;

import com.calvador.coffeefinder.messaging.RxBus;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MainActivity_MembersInjector implements MembersInjector<MainActivity> {
  private final Provider<RxBus> mRxBusProvider;

  public MainActivity_MembersInjector(Provider<RxBus> mRxBusProvider) {
    assert mRxBusProvider != null;
    this.mRxBusProvider = mRxBusProvider;
  }

  public static MembersInjector<MainActivity> create(Provider<RxBus> mRxBusProvider) {
    return new MainActivity_MembersInjector(mRxBusProvider);
  }

  @Override
  public void injectMembers(MainActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Calls get() once per injection; whether instances are shared depends on the provider.
    instance.mRxBus = mRxBusProvider.get();
  }
}
