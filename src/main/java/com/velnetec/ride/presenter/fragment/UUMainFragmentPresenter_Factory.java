/*
 * Supplies UUMainFragmentPresenter objects to Dagger. create() always returns one shared factory,
 * and each get() builds a fresh presenter through newInstance(), which takes no dependencies.
 */
package com.velnetec.ride.presenter.fragment;

import dagger.internal.Factory;

public final class UUMainFragmentPresenter_Factory implements Factory<UUMainFragmentPresenter> {
  @Override
  public UUMainFragmentPresenter get() {
    return newInstance();
  }

  public static UUMainFragmentPresenter_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static UUMainFragmentPresenter newInstance() {
    return new UUMainFragmentPresenter();
  }

  /**
   * The holder class builds the shared factory only when create() first reads INSTANCE.
   */
  private static final class InstanceHolder {
    private static final UUMainFragmentPresenter_Factory INSTANCE = new UUMainFragmentPresenter_Factory();
  }
}
