/*
 * Supplies LineConfigActivityPresenter to Dagger. create returns one shared factory held in a
 * lazily loaded holder class, while get and newInstance build a new presenter on every call.
 */
package com.velnetec.ride.presenter.activity;

import dagger.internal.Factory;

public final class LineConfigActivityPresenter_Factory implements Factory<LineConfigActivityPresenter> {
  @Override
  public LineConfigActivityPresenter get() {
    return newInstance();
  }

  public static LineConfigActivityPresenter_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static LineConfigActivityPresenter newInstance() {
    return new LineConfigActivityPresenter();
  }

  private static final class InstanceHolder {
    private static final LineConfigActivityPresenter_Factory INSTANCE = new LineConfigActivityPresenter_Factory();
  }
}
