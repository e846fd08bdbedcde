/*
 * Gives Dagger the DriverRedActivityPresenter: create returns the single factory held in
 * InstanceHolder, and get or newInstance build a new presenter on every call.
 */
package com.velnetec.ride.presenter.activity;

import dagger.internal.Factory;

@SuppressWarnings("all")
public final class DriverRedActivityPresenter_Factory implements Factory<DriverRedActivityPresenter> {
  @Override
  public DriverRedActivityPresenter get() {
    return newInstance();
  }

  public static DriverRedActivityPresenter_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static DriverRedActivityPresenter newInstance() {
    return new DriverRedActivityPresenter();
  }

  private static final class InstanceHolder {
    private static final DriverRedActivityPresenter_Factory INSTANCE = new DriverRedActivityPresenter_Factory();
  }
}
