/*
 * Hands out BlackListActivityPresenter instances for injection; one shared factory object, with a
 * fresh presenter built on every get call.
 */
package com.velnetec.ride.presenter.activity;

import dagger.internal.Factory;

public final class BlackListActivityPresenter_Factory implements Factory<BlackListActivityPresenter> {
  @Override
  public BlackListActivityPresenter get() {
    return newInstance();
  }

  public static BlackListActivityPresenter_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static BlackListActivityPresenter newInstance() {
    return new BlackListActivityPresenter();
  }

  /**
   * Lazily created singleton: INSTANCE is built once, when create first touches this holder.
   */
  private static final class InstanceHolder {
    private static final BlackListActivityPresenter_Factory INSTANCE =
        new BlackListActivityPresenter_Factory();
  }
}
