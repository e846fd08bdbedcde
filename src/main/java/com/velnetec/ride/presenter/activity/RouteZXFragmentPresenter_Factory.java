/*
 * Supplies RouteZXFragmentPresenter objects for Dagger, and each get() builds a fresh presenter
 * through newInstance().
 */
package com.velnetec.ride.presenter.activity;

import dagger.internal.Factory;

public final class RouteZXFragmentPresenter_Factory implements Factory<RouteZXFragmentPresenter> {
  @Override
  public RouteZXFragmentPresenter get() {
    return newInstance();
  }

  public static RouteZXFragmentPresenter_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static RouteZXFragmentPresenter newInstance() {
    return new RouteZXFragmentPresenter();
  }

  /**
   * This holder is initialized only on the first create() call, which makes the single factory
   * lazily.
   */
  private static final class InstanceHolder {
    private static final RouteZXFragmentPresenter_Factory INSTANCE = new RouteZXFragmentPresenter_Factory();
  }
}
