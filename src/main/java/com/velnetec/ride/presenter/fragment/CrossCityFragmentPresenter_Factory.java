/*
 * Dagger factory. get() returns a newly constructed CrossCityFragmentPresenter each time, while
 * create() always returns the one factory instance held lazily by the nested holder class.
 */
package com.velnetec.ride.presenter.fragment;

import dagger.internal.Factory;

public final class CrossCityFragmentPresenter_Factory implements Factory<CrossCityFragmentPresenter> {
  @Override
  public CrossCityFragmentPresenter get() {
    return newInstance();
  }

  public static CrossCityFragmentPresenter_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static CrossCityFragmentPresenter newInstance() {
    return new CrossCityFragmentPresenter();
  }

  private static final class InstanceHolder {
    private static final CrossCityFragmentPresenter_Factory INSTANCE = new CrossCityFragmentPresenter_Factory();
  }
}
