/*
 * Supplies SFNearbyDriverActivityPresenter objects for Dagger, and each get() call builds a new
 * presenter through newInstance().
 */
package com.velnetec.ride.presenter.activity;

import dagger.internal.Factory;

public final class SFNearbyDriverActivityPresenter_Factory implements Factory<SFNearbyDriverActivityPresenter> {
  @Override
  public SFNearbyDriverActivityPresenter get() {
    return newInstance();
  }

  public static SFNearbyDriverActivityPresenter_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static SFNearbyDriverActivityPresenter newInstance() {
    return new SFNearbyDriverActivityPresenter();
  }

  /**
   * The JVM creates INSTANCE when create() first touches this holder, so there is one factory and
   * it is made lazily.
   */
  private static final class InstanceHolder {
    private static final SFNearbyDriverActivityPresenter_Factory INSTANCE = new SFNearbyDriverActivityPresenter_Factory();
  }
}
