/*
 * Dagger factory for MapDriverZXActivityPresenter. create hands out a single holder-initialised
 * factory, and get and newInstance call the no-argument constructor on every request.
 */
package com.velnetec.ride.presenter.activity;

import dagger.internal.Factory;

public final class MapDriverZXActivityPresenter_Factory implements Factory<MapDriverZXActivityPresenter> {
  @Override
  public MapDriverZXActivityPresenter get() {
    return newInstance();
  }

  public static MapDriverZXActivityPresenter_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static MapDriverZXActivityPresenter newInstance() {
    return new MapDriverZXActivityPresenter();
  }

  private static final class InstanceHolder {
    private static final MapDriverZXActivityPresenter_Factory INSTANCE = new MapDriverZXActivityPresenter_Factory();
  }
}
