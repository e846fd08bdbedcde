/*
 * Factory for MyMoneyActivityPresenter. create() always returns the same holder-held factory
 * instance. get() delegates to newInstance(), which constructs a new presenter each time it is
 * called.
 */
package com.velnetec.ride.presenter.activity;

import dagger.internal.Factory;

public final class MyMoneyActivityPresenter_Factory implements Factory<MyMoneyActivityPresenter> {
  @Override
  public MyMoneyActivityPresenter get() {
    return newInstance();
  }

  public static MyMoneyActivityPresenter_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static MyMoneyActivityPresenter newInstance() {
    return new MyMoneyActivityPresenter();
  }

  private static final class InstanceHolder {
    private static final MyMoneyActivityPresenter_Factory INSTANCE = new MyMoneyActivityPresenter_Factory();
  }
}
