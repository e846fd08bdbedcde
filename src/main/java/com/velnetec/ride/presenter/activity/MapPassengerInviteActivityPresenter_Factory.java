/*
 * Dagger factory for MapPassengerInviteActivityPresenter, which takes no constructor arguments.
 * create always returns the same holder-held factory, and get and newInstance construct a fresh
 * presenter on every call.
 */
package com.velnetec.ride.presenter.activity;

import dagger.internal.Factory;

public final class MapPassengerInviteActivityPresenter_Factory implements Factory<MapPassengerInviteActivityPresenter> {
  @Override
  public MapPassengerInviteActivityPresenter get() {
    return newInstance();
  }

  public static MapPassengerInviteActivityPresenter_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static MapPassengerInviteActivityPresenter newInstance() {
    return new MapPassengerInviteActivityPresenter();
  }

  private static final class InstanceHolder {
    private static final MapPassengerInviteActivityPresenter_Factory INSTANCE = new MapPassengerInviteActivityPresenter_Factory();
  }
}
