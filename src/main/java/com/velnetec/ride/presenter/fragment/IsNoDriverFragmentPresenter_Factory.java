/*
 * Dagger factory for IsNoDriverFragmentPresenter; each get call constructs a fresh presenter with
 * the no-argument constructor.
 */
package com.velnetec.ride.presenter.fragment;

import dagger.internal.Factory;

public final class IsNoDriverFragmentPresenter_Factory implements Factory<IsNoDriverFragmentPresenter> {
  @Override
  public IsNoDriverFragmentPresenter get() {
    return newInstance();
  }

  public static IsNoDriverFragmentPresenter_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static IsNoDriverFragmentPresenter newInstance() {
    return new IsNoDriverFragmentPresenter();
  }

  /**
   * The shared factory instance is created when this holder class is first initialized, on the
   * first create call.
   */
  private static final class InstanceHolder {
    private static final IsNoDriverFragmentPresenter_Factory INSTANCE = new IsNoDriverFragmentPresenter_Factory();
  }
}
