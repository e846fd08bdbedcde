/*
 * Dagger factory for HitchhikerLeftFragmentPresenter; get builds a new presenter through the
 * no-argument constructor on every call and never caches one.
 */
package com.velnetec.ride.presenter.fragment;

import dagger.internal.Factory;

public final class HitchhikerLeftFragmentPresenter_Factory implements Factory<HitchhikerLeftFragmentPresenter> {
  @Override
  public HitchhikerLeftFragmentPresenter get() {
    return newInstance();
  }

  public static HitchhikerLeftFragmentPresenter_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static HitchhikerLeftFragmentPresenter newInstance() {
    return new HitchhikerLeftFragmentPresenter();
  }

  /**
   * Loaded only on the first create call, so the single shared factory is built lazily, once.
   */
  private static final class InstanceHolder {
    private static final HitchhikerLeftFragmentPresenter_Factory INSTANCE = new HitchhikerLeftFragmentPresenter_Factory();
  }
}
