/*
 * Dagger factory for MapDriverInviteActivityPresenter, whose constructor takes no arguments.
 * create returns one shared factory, while get and newInstance each build a new presenter and
 * cache nothing.
 */
package com.velnetec.ride.presenter.activity;

import dagger.internal.Factory;

public final class MapDriverInviteActivityPresenter_Factory implements Factory<MapDriverInviteActivityPresenter> {
  @Override
  public MapDriverInviteActivityPresenter get() {
    return newInstance();
  }

  public static MapDriverInviteActivityPresenter_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static MapDriverInviteActivityPresenter newInstance() {
    return new MapDriverInviteActivityPresenter();
  }

  private static final class InstanceHolder {
    private static final MapDriverInviteActivityPresenter_Factory INSTANCE = new MapDriverInviteActivityPresenter_Factory();
  }
}
