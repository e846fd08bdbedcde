/*
 * Dagger factory for MapDriverListInviteActivityPresenter, which has no dependencies to inject.
 * The holder class creates the shared factory on first use of create, and get delegates to
 * newInstance, so every call yields a separate presenter.
 */
package com.velnetec.ride.presenter.activity;

import dagger.internal.Factory;

public final class MapDriverListInviteActivityPresenter_Factory implements Factory<MapDriverListInviteActivityPresenter> {
  @Override
  public MapDriverListInviteActivityPresenter get() {
    return newInstance();
  }

  public static MapDriverListInviteActivityPresenter_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static MapDriverListInviteActivityPresenter newInstance() {
    return new MapDriverListInviteActivityPresenter();
  }

  private static final class InstanceHolder {
    private static final MapDriverListInviteActivityPresenter_Factory INSTANCE = new MapDriverListInviteActivityPresenter_Factory();
  }
}
