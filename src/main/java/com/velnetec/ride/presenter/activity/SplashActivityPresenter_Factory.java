/*
 * Supplies SplashActivityPresenter objects to Dagger: get() forwards to newInstance(), which
 * builds a new presenter each time, and create() returns a single factory.
 */
package com.velnetec.ride.presenter.activity;

import dagger.internal.Factory;

public final class SplashActivityPresenter_Factory implements Factory<SplashActivityPresenter> {
  @Override
  public SplashActivityPresenter get() {
    return newInstance();
  }

  public static SplashActivityPresenter_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static SplashActivityPresenter newInstance() {
    return new SplashActivityPresenter();
  }

  /**
   * INSTANCE is built once, on first access through create().
   */
  private static final class InstanceHolder {
    private static final SplashActivityPresenter_Factory INSTANCE = new SplashActivityPresenter_Factory();
  }
}
