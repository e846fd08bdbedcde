/*
 * Dagger factory for ReservationActivityPresenter. create() returns a single shared factory, while
 * get() and newInstance() construct a new presenter on every call.
 */
package com.velnetec.ride.presenter.activity;

import dagger.internal.Factory;

public  final class ReservationActivityPresenter_Factory implements Factory<ReservationActivityPresenter> {
  @Override
  public ReservationActivityPresenter get() {
    return newInstance();
  }

  public static ReservationActivityPresenter_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ReservationActivityPresenter newInstance() {
    return new ReservationActivityPresenter();
  }

  /**
   * Because the factory lives in a nested holder class, the JVM creates it once, the first time
   * create() touches InstanceHolder.
   */
  private static final class InstanceHolder {
    private static final ReservationActivityPresenter_Factory INSTANCE = new ReservationActivityPresenter_Factory();
  }
}
