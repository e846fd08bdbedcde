/*
 * Provides BaoDanActivityPresenter instances for injection through one shared, stateless factory
 * that creates a new presenter on each request.
 */
package com.velnetec.ride.presenter.activity;

import dagger.internal.Factory;

public final class BaoDanActivityPresenter_Factory implements Factory<BaoDanActivityPresenter> {
  @Override
  public BaoDanActivityPresenter get() {
    return newInstance();
  }

  public static BaoDanActivityPresenter_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static BaoDanActivityPresenter newInstance() {
    return new BaoDanActivityPresenter();
  }

  /**
   * Lazy holder: the JVM builds INSTANCE once, on first call to create.
   */
  private static final class InstanceHolder {
    private static final BaoDanActivityPresenter_Factory INSTANCE =
        new BaoDanActivityPresenter_Factory();
  }
}
