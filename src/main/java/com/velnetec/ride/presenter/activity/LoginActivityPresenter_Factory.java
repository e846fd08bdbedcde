/*
 * Supplies LoginActivityPresenter to Dagger. create returns a single shared factory kept in a
 * holder class, and get or newInstance returns a new presenter each time.
 */
package com.velnetec.ride.presenter.activity;

import dagger.internal.Factory;

public final class LoginActivityPresenter_Factory implements Factory<LoginActivityPresenter> {
  @Override
  public LoginActivityPresenter get() {
    return newInstance();
  }

  public static LoginActivityPresenter_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static LoginActivityPresenter newInstance() {
    return new LoginActivityPresenter();
  }

  private static final class InstanceHolder {
    private static final LoginActivityPresenter_Factory INSTANCE = new LoginActivityPresenter_Factory();
  }
}
