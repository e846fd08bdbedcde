/*
 * Dagger factory. Each get() call constructs a new AgenWebFragmentPresenter, and create() hands
 * out one shared factory built lazily by the holder class.
 */
package com.velnetec.ride.presenter.fragment;

import dagger.internal.Factory;

public final class AgenWebFragmentPresenter_Factory implements Factory<AgenWebFragmentPresenter> {
  @Override
  public AgenWebFragmentPresenter get() {
    return newInstance();
  }

  public static AgenWebFragmentPresenter_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static AgenWebFragmentPresenter newInstance() {
    return new AgenWebFragmentPresenter();
  }

  private static final class InstanceHolder {
    private static final AgenWebFragmentPresenter_Factory INSTANCE = new AgenWebFragmentPresenter_Factory();
  }
}
