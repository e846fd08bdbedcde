/*
 * Provides CarDataActivityPresenter instances to the injector through a single shared factory that
 * makes a new presenter per call.
 */
package com.velnetec.ride.presenter.activity;

import dagger.internal.Factory;

public final class CarDataActivityPresenter_Factory implements Factory<CarDataActivityPresenter> {
  @Override
  public CarDataActivityPresenter get() {
    return newInstance();
  }

  public static CarDataActivityPresenter_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static CarDataActivityPresenter newInstance() {
    return new CarDataActivityPresenter();
  }

  /**
   * The JVM initializes this holder on first use of create, building the factory once.
   */
  private static final class InstanceHolder {
    private static final CarDataActivityPresenter_Factory INSTANCE =
        new CarDataActivityPresenter_Factory();
  }
}
