/*
 * Sets the RxBus field that BaseAdActivity inherits from BaseActivity. The value comes from a
 * dagger Provider fixed at construction and is fetched again on each injectMembers call.
 */
package com.calvador.coffeefinder.ui;

import com.calvador.coffeefinder.messaging.RxBus;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseAdActivity_MembersInjector implements MembersInjector<BaseAdActivity> {
  private final Provider<RxBus> mRxBusProvider;

  public BaseAdActivity_MembersInjector(Provider<RxBus> mRxBusProvider) {
    assert mRxBusProvider != null;
    this.mRxBusProvider = mRxBusProvider;
  }

  public static MembersInjector<BaseAdActivity> create(Provider<RxBus> mRxBusProvider) {
    return new BaseAdActivity_MembersInjector(mRxBusProvider);
  }

  @Override
  public void injectMembers(BaseAdActivity instance) {
    // A null activity fails fast with NullPointerException.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mRxBus = mRxBusProvider.get();
  }
}
