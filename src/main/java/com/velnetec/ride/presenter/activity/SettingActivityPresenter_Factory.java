/*
 * Supplies SettingActivityPresenter objects for Dagger, and each get() builds a fresh presenter
 * through newInstance().
 */
package com.velnetec.ride.presenter.activity;

import dagger.internal.Factory;

public final class SettingActivityPresenter_Factory implements Factory<SettingActivityPresenter> {
  @Override
  public SettingActivityPresenter get() {
    return newInstance();
  }

  public static SettingActivityPresenter_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static SettingActivityPresenter newInstance() {
    return new SettingActivityPresenter();
  }

  /**
   * This holder is initialized only on the first create() call, so the single factory is made
   * lazily.
   */
  private static final class InstanceHolder {
    private static final SettingActivityPresenter_Factory INSTANCE = new SettingActivityPresenter_Factory();
  }
}
