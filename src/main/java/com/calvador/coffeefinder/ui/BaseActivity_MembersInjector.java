/*
 * Fills BaseActivity's mRxBus field from a dagger Provider that is fixed at construction. The
 * provider is asked for a value on every injection, whether through injectMembers or through the
 * static injectMRxBus.
 */
package com.calvador.coffeefinder.ui;

import com.calvador.coffeefinder.messaging.RxBus;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseActivity_MembersInjector implements MembersInjector<BaseActivity> {
  private final Provider<RxBus> mRxBusProvider;

  public BaseActivity_MembersInjector(Provider<RxBus> mRxBusProvider) {
    assert mRxBusProvider != null;
    this.mRxBusProvider = mRxBusProvider;
  }

  public static MembersInjector<BaseActivity> create(Provider<RxBus> mRxBusProvider) {
    return new BaseActivity_MembersInjector(mRxBusProvider);
  }

  @Override
  public void injectMembers(BaseActivity instance) {
    // A null activity is rejected before the field is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mRxBus = mRxBusProvider.get();
  }

  /**
   * Unlike injectMembers, this does no null check on the instance.
   */
  public static void injectMRxBus(BaseActivity instance, Provider<RxBus> mRxBusProvider) {
    instance.mRxBus = mRxBusProvider.get();
  }
}
