/*
 * Factory for MeActivityPresenter. create() hands back one shared factory held in a lazily loaded
 * holder class. get() and newInstance() build a new presenter on every call, because the
 * constructor takes no arguments.
 */
package com.velnetec.ride.presenter.activity;

import dagger.internal.Factory;

public final class MeActivityPresenter_Factory implements Factory<MeActivityPresenter> {
  @Override
  public MeActivityPresenter get() {
    return newInstance();
  }

  public static MeActivityPresenter_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static MeActivityPresenter newInstance() {
    return new MeActivityPresenter();
  }

  private static final class InstanceHolder {
    private static final MeActivityPresenter_Factory INSTANCE = new MeActivityPresenter_Factory();
  }
}
