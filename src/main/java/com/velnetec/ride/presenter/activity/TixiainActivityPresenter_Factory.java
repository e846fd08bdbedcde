/*
 * Hands Dagger new TixiainActivityPresenter objects: every get() calls newInstance(), which uses
 * the no-argument constructor, while create() returns the same factory object each time.
 */
package com.velnetec.ride.presenter.activity;

import dagger.internal.Factory;

public final class TixiainActivityPresenter_Factory implements Factory<TixiainActivityPresenter> {
  @Override
  public TixiainActivityPresenter get() {
    return newInstance();
  }

  public static TixiainActivityPresenter_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static TixiainActivityPresenter newInstance() {
    return new TixiainActivityPresenter();
  }

  /**
   * INSTANCE is created lazily by class loading, on the first create() call.
   */
  private static final class InstanceHolder {
    private static final TixiainActivityPresenter_Factory INSTANCE = new TixiainActivityPresenter_Factory();
  }
}
