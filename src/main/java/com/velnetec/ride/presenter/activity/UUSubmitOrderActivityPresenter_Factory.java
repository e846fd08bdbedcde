/*
 * Provides UUSubmitOrderActivityPresenter objects to Dagger through the Factory interface. A
 * single factory is shared through create(), while get() and newInstance() build a new presenter
 * on every call, so callers never share a presenter through it.
 */
package com.velnetec.ride.presenter.activity;

import dagger.internal.Factory;

public final class UUSubmitOrderActivityPresenter_Factory implements Factory<UUSubmitOrderActivityPresenter> {
  @Override
  public UUSubmitOrderActivityPresenter get() {
    return newInstance();
  }

  public static UUSubmitOrderActivityPresenter_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static UUSubmitOrderActivityPresenter newInstance() {
    return new UUSubmitOrderActivityPresenter();
  }

  private static final class InstanceHolder {
    private static final UUSubmitOrderActivityPresenter_Factory INSTANCE = new UUSubmitOrderActivityPresenter_Factory();
  }
}
