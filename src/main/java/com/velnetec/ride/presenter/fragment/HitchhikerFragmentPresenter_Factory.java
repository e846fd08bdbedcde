/*
 * Dagger factory. get() makes a new HitchhikerFragmentPresenter on each call, while create()
 * always returns the one factory instance that the nested holder class creates lazily on first
 * use.
 */
package com.velnetec.ride.presenter.fragment;

import dagger.internal.Factory;

public final class HitchhikerFragmentPresenter_Factory implements Factory<HitchhikerFragmentPresenter> {
  @Override
  public HitchhikerFragmentPresenter get() {
    return newInstance();
  }

  public static HitchhikerFragmentPresenter_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static HitchhikerFragmentPresenter newInstance() {
    return new HitchhikerFragmentPresenter();
  }

  private static final class InstanceHolder {
    private static final HitchhikerFragmentPresenter_Factory INSTANCE = new HitchhikerFragmentPresenter_Factory();
  }
}
