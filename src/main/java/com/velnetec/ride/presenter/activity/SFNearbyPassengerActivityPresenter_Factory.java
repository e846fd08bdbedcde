/*
 * Supplies SFNearbyPassengerActivityPresenter objects for Dagger, and each get() call builds a
 * fresh presenter through newInstance() rather than reusing one.
 */
package com.velnetec.ride.presenter.activity;

import dagger.internal.Factory;

public final class SFNearbyPassengerActivityPresenter_Factory implements Factory<SFNearbyPassengerActivityPresenter> {
  @Override
  public SFNearbyPassengerActivityPresenter get() {
    return newInstance();
  }

  public static SFNearbyPassengerActivityPresenter_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static SFNearbyPassengerActivityPresenter newInstance() {
    return new SFNearbyPassengerActivityPresenter();
  }

  /**
   * The holder class is initialized only on the first create() call, so the single factory is
   * created lazily.
   */
  private static final class InstanceHolder {
    private static final SFNearbyPassengerActivityPresenter_Factory INSTANCE = new SFNearbyPassengerActivityPresenter_Factory();
  }
}
