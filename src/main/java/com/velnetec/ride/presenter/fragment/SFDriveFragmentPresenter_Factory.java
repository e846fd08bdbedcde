/*
 * Dagger factory for SFDriveFragmentPresenter; every get call returns a new presenter from the
 * no-argument constructor.
 */
package com.velnetec.ride.presenter.fragment;

import dagger.internal.Factory;

public final class SFDriveFragmentPresenter_Factory implements Factory<SFDriveFragmentPresenter> {
  @Override
  public SFDriveFragmentPresenter get() {
    return newInstance();
  }

  public static SFDriveFragmentPresenter_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static SFDriveFragmentPresenter newInstance() {
    return new SFDriveFragmentPresenter();
  }

  /**
   * The single factory returned by create lives here and is built on first use.
   */
  private static final class InstanceHolder {
    private static final SFDriveFragmentPresenter_Factory INSTANCE = new SFDriveFragmentPresenter_Factory();
  }
}
