/*
 * Dagger factory. get() makes a new ZXActivityPresenter on every call, and create() returns a
 * single factory instance held lazily in the nested holder class.
 */
package com.velnetec.ride.presenter.activity;

import dagger.internal.Factory;

public final class ZXActivityPresenter_Factory implements Factory<ZXActivityPresenter> {
  @Override
  public ZXActivityPresenter get() {
    return newInstance();
  }

  public static ZXActivityPresenter_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ZXActivityPresenter newInstance() {
    return new ZXActivityPresenter();
  }

  private static final class InstanceHolder {
    private static final ZXActivityPresenter_Factory INSTANCE = new ZXActivityPresenter_Factory();
  }
}
