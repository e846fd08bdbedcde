/*
 * Dagger factory for IDCActivityPresenter: create returns one factory instance held lazily in
 * InstanceHolder, and get and newInstance construct a new presenter on every call.
 */
package com.velnetec.ride.presenter.activity;

import dagger.internal.Factory;

@SuppressWarnings("all")
public final class IDCActivityPresenter_Factory implements Factory<IDCActivityPresenter> {
  @Override
  public IDCActivityPresenter get() {
    return newInstance();
  }

  public static IDCActivityPresenter_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static IDCActivityPresenter newInstance() {
    return new IDCActivityPresenter();
  }

  private static final class InstanceHolder {
    private static final IDCActivityPresenter_Factory INSTANCE = new IDCActivityPresenter_Factory();
  }
}
