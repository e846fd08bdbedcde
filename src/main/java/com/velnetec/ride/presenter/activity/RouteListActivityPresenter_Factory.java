/*
 * Supplies RouteListActivityPresenter to Dagger, creating a new presenter on each get through one
 * lazily held, shared factory.
 */
package com.velnetec.ride.presenter.activity;

import dagger.internal.Factory;

@SuppressWarnings("all")
public final class RouteListActivityPresenter_Factory implements Factory<RouteListActivityPresenter> {
  @Override
  public RouteListActivityPresenter get() {
    return newInstance();
  }

  public static RouteListActivityPresenter_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static RouteListActivityPresenter newInstance() {
    return new RouteListActivityPresenter();
  }

  /**
   * The JVM initializes this holder once, on the first create call, which makes the lazy singleton
   * thread-safe.
   */
  private static final class InstanceHolder {
    private static final RouteListActivityPresenter_Factory INSTANCE =
        new RouteListActivityPresenter_Factory();
  }
}
