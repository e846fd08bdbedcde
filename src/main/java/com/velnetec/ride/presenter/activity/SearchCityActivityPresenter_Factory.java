/*
 * Supplies SearchCityActivityPresenter objects for Dagger, and each get() call builds a new
 * presenter through newInstance().
 */
package com.velnetec.ride.presenter.activity;

import dagger.internal.Factory;

public final class SearchCityActivityPresenter_Factory implements Factory<SearchCityActivityPresenter> {
  @Override
  public SearchCityActivityPresenter get() {
    return newInstance();
  }

  public static SearchCityActivityPresenter_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static SearchCityActivityPresenter newInstance() {
    return new SearchCityActivityPresenter();
  }

  /**
   * The JVM initializes this holder on the first create() call, so the one shared factory is made
   * lazily.
   */
  private static final class InstanceHolder {
    private static final SearchCityActivityPresenter_Factory INSTANCE = new SearchCityActivityPresenter_Factory();
  }
}
