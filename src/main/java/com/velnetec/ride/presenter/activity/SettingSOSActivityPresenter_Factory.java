/*
 * Supplies SettingSOSActivityPresenter objects to Dagger: create() hands out one shared factory,
 * and each get() builds a new presenter through newInstance(), so no presenter is cached.
 */
package com.velnetec.ride.presenter.activity;

import dagger.internal.Factory;

public final class SettingSOSActivityPresenter_Factory implements Factory<SettingSOSActivityPresenter> {
  @Override
  public SettingSOSActivityPresenter get() {
    return newInstance();
  }

  public static SettingSOSActivityPresenter_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static SettingSOSActivityPresenter newInstance() {
    return new SettingSOSActivityPresenter();
  }

  /**
   * The JVM builds INSTANCE once, on the first use of create().
   */
  private static final class InstanceHolder {
    private static final SettingSOSActivityPresenter_Factory INSTANCE = new SettingSOSActivityPresenter_Factory();
  }
}
