/*
 * Dagger factory for NearDriverFragmentPresenter; get returns a newly constructed presenter on
 * each call, never a shared one.
 */
package com.velnetec.ride.presenter.fragment;

import dagger.internal.Factory;

public final class NearDriverFragmentPresenter_Factory implements Factory<NearDriverFragmentPresenter> {
  @Override
  public NearDriverFragmentPresenter get() {
    return newInstance();
  }

  public static NearDriverFragmentPresenter_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static NearDriverFragmentPresenter newInstance() {
    return new NearDriverFragmentPresenter();
  }

  /**
   * Holds the single factory returned by create, built the first time this class is initialized.
   */
  private static final class InstanceHolder {
    private static final NearDriverFragmentPresenter_Factory INSTANCE = new NearDriverFragmentPresenter_Factory();
  }
}
