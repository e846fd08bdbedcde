/*
 * Lets Dagger obtain UUAddressActivityPresenter objects: create() returns one shared factory, and
 * each get() delegates to newInstance() for a new presenter.
 */
package com.velnetec.ride.presenter.activity;

import dagger.internal.Factory;

public final class UUAddressActivityPresenter_Factory implements Factory<UUAddressActivityPresenter> {
  @Override
  public UUAddressActivityPresenter get() {
    return newInstance();
  }

  public static UUAddressActivityPresenter_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static UUAddressActivityPresenter newInstance() {
    return new UUAddressActivityPresenter();
  }

  /**
   * The holder defers building INSTANCE until create() is first called.
   */
  private static final class InstanceHolder {
    private static final UUAddressActivityPresenter_Factory INSTANCE = new UUAddressActivityPresenter_Factory();
  }
}
