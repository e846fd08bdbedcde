/*
 * Supplies CouponActivityPresenter objects to Dagger through one shared factory; each get call
 * returns a new presenter.
 */
package com.velnetec.ride.presenter.activity;

import dagger.internal.Factory;

public final class CouponActivityPresenter_Factory implements Factory<CouponActivityPresenter> {
  @Override
  public CouponActivityPresenter get() {
    return newInstance();
  }

  public static CouponActivityPresenter_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static CouponActivityPresenter newInstance() {
    return new CouponActivityPresenter();
  }

  /**
   * Built once, on first access to create, by JVM class initialization.
   */
  private static final class InstanceHolder {
    private static final CouponActivityPresenter_Factory INSTANCE =
        new CouponActivityPresenter_Factory();
  }
}
