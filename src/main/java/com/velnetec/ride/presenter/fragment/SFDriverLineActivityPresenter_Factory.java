/*
 * Dagger factory for SFDriverLineActivityPresenter; get constructs a new presenter with the
 * no-argument constructor each time it is called.
 */
package com.velnetec.ride.presenter.fragment;

import dagger.internal.Factory;

public final class SFDriverLineActivityPresenter_Factory implements Factory<SFDriverLineActivityPresenter> {
  @Override
  public SFDriverLineActivityPresenter get() {
    return newInstance();
  }

  public static SFDriverLineActivityPresenter_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static SFDriverLineActivityPresenter newInstance() {
    return new SFDriverLineActivityPresenter();
  }

  /**
   * Initialized on the first create call, which builds the one shared factory instance.
   */
  private static final class InstanceHolder {
    private static final SFDriverLineActivityPresenter_Factory INSTANCE = new SFDriverLineActivityPresenter_Factory();
  }
}
