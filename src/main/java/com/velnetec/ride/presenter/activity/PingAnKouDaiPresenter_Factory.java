/*
 * Dagger factory for PingAnKouDaiPresenter. create() returns one shared factory, and get() or
 * newInstance() builds a fresh presenter on each call.
 */
package com.velnetec.ride.presenter.activity;

import dagger.internal.Factory;

public  final class PingAnKouDaiPresenter_Factory implements Factory<PingAnKouDaiPresenter> {
  @Override
  public PingAnKouDaiPresenter get() {
    return newInstance();
  }

  public static PingAnKouDaiPresenter_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static PingAnKouDaiPresenter newInstance() {
    return new PingAnKouDaiPresenter();
  }

  /**
   * Holding the instance in a nested class lets the JVM create the factory once, on the first
   * create() call.
   */
  private static final class InstanceHolder {
    private static final PingAnKouDaiPresenter_Factory INSTANCE = new PingAnKouDaiPresenter_Factory();
  }
}
