/*
 * Supplies ResetMobActivityPresenter to Dagger, creating a new presenter on each get through one
 * lazily held, shared factory.
 */
package com.velnetec.ride.presenter.activity;

import dagger.internal.Factory;

@SuppressWarnings("all")
public final class ResetMobActivityPresenter_Factory implements Factory<ResetMobActivityPresenter> {
  @Override
  public ResetMobActivityPresenter get() {
    return newInstance();
  }

  public static ResetMobActivityPresenter_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ResetMobActivityPresenter newInstance() {
    return new ResetMobActivityPresenter();
  }

  /**
   * The JVM initializes this holder once, on the first create call, which makes the lazy singleton
   * thread-safe.
   */
  private static final class InstanceHolder {
    private static final ResetMobActivityPresenter_Factory INSTANCE =
        new ResetMobActivityPresenter_Factory();
  }
}
