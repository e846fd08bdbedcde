/*
 * Supplies MainActivityPresenter to Dagger. create hands out one shared factory kept in a holder
 * class, while get and newInstance construct a new presenter each time.
 */
package com.velnetec.ride.presenter.activity;

import dagger.internal.Factory;

public final class MainActivityPresenter_Factory implements Factory<MainActivityPresenter> {
  @Override
  public MainActivityPresenter get() {
    return newInstance();
  }

  public static MainActivityPresenter_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static MainActivityPresenter newInstance() {
    return new MainActivityPresenter();
  }

  private static final class InstanceHolder {
    private static final MainActivityPresenter_Factory INSTANCE = new MainActivityPresenter_Factory();
  }
}
