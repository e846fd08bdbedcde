/*
 * Dagger factory for MapSearchActivityPresenter. A nested holder class creates the one factory
 * that create returns, and get builds a new presenter on each call.
 */
package com.velnetec.ride.presenter.activity;

import dagger.internal.Factory;

public final class MapSearchActivityPresenter_Factory implements Factory<MapSearchActivityPresenter> {
  @Override
  public MapSearchActivityPresenter get() {
    return newInstance();
  }

  public static MapSearchActivityPresenter_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static MapSearchActivityPresenter newInstance() {
    return new MapSearchActivityPresenter();
  }

  private static final class InstanceHolder {
    private static final MapSearchActivityPresenter_Factory INSTANCE = new MapSearchActivityPresenter_Factory();
  }
}
