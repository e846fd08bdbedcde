/*
 * Supplies AdSplashActivityPresenter objects to Dagger; the factory is one shared object, while
 * every get or newInstance call builds a new presenter.
 */
package com.velnetec.ride.presenter.activity;

import dagger.internal.Factory;

public final class AdSplashActivityPresenter_Factory implements Factory<AdSplashActivityPresenter> {
  @Override
  public AdSplashActivityPresenter get() {
    return newInstance();
  }

  public static AdSplashActivityPresenter_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static AdSplashActivityPresenter newInstance() {
    return new AdSplashActivityPresenter();
  }

  /**
   * The holder class is loaded only when create first reads it, so the single factory is built
   * lazily under JVM class initialization.
   */
  private static final class InstanceHolder {
    private static final AdSplashActivityPresenter_Factory INSTANCE =
        new AdSplashActivityPresenter_Factory();
  }
}
