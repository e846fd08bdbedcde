/*
 * Creates BindMobActivityPresenter objects for Dagger; the factory itself is a single shared
 * instance, and each get call returns a new presenter.
 */
package com.velnetec.ride.presenter.activity;

import dagger.internal.Factory;

public final class BindMobActivityPresenter_Factory implements Factory<BindMobActivityPresenter> {
  @Override
  public BindMobActivityPresenter get() {
    return newInstance();
  }

  public static BindMobActivityPresenter_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static BindMobActivityPresenter newInstance() {
    return new BindMobActivityPresenter();
  }

  /**
   * Holds the one factory; it is built on first access to create, under the JVM's class
   * initialization.
   */
  private static final class InstanceHolder {
    private static final BindMobActivityPresenter_Factory INSTANCE =
        new BindMobActivityPresenter_Factory();
  }
}
