/*
 * Dagger factory for RemarksActivityPresenter. create() hands out one shared factory, and get() or
 * newInstance() returns a new presenter every time.
 */
package com.velnetec.ride.presenter.activity;

import dagger.internal.Factory;

public  final class RemarksActivityPresenter_Factory implements Factory<RemarksActivityPresenter> {
  @Override
  public RemarksActivityPresenter get() {
    return newInstance();
  }

  public static RemarksActivityPresenter_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static RemarksActivityPresenter newInstance() {
    return new RemarksActivityPresenter();
  }

  /**
   * The nested holder is initialised by the JVM on first use, which creates the single factory
   * lazily and only once.
   */
  private static final class InstanceHolder {
    private static final RemarksActivityPresenter_Factory INSTANCE = new RemarksActivityPresenter_Factory();
  }
}
