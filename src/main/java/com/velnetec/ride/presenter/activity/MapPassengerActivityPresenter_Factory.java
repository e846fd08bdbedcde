/*
 * Dagger factory for MapPassengerActivityPresenter. Its holder class lazily creates the single
 * factory that create returns, and get builds a new presenter through newInstance each time.
 */
package com.velnetec.ride.presenter.activity;

import dagger.internal.Factory;

public final class MapPassengerActivityPresenter_Factory implements Factory<MapPassengerActivityPresenter> {
  @Override
  public MapPassengerActivityPresenter get() {
    return newInstance();
  }

  public static MapPassengerActivityPresenter_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static MapPassengerActivityPresenter newInstance() {
    return new MapPassengerActivityPresenter();
  }

  private static final class InstanceHolder {
    private static final MapPassengerActivityPresenter_Factory INSTANCE = new MapPassengerActivityPresenter_Factory();
  }
}
