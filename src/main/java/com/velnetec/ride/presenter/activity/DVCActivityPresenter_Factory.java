/*
 * Supplies DVCActivityPresenter to Dagger: get and newInstance both call the no-argument
 * constructor, so each request yields a new presenter, while create returns one shared factory.
 */
package com.velnetec.ride.presenter.activity;

import dagger.internal.Factory;

@SuppressWarnings("all")
public final class DVCActivityPresenter_Factory implements Factory<DVCActivityPresenter> {
  @Override
  public DVCActivityPresenter get() {
    return newInstance();
  }

  public static DVCActivityPresenter_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static DVCActivityPresenter newInstance() {
    return new DVCActivityPresenter();
  }

  private static final class InstanceHolder {
    private static final DVCActivityPresenter_Factory INSTANCE = new DVCActivityPresenter_Factory();
  }
}
