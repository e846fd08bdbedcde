/*
 * Supplies SearchAdressActivityPresenter objects for Dagger, and each get() returns a new
 * presenter through newInstance().
 */
package com.velnetec.ride.presenter.activity;

import dagger.internal.Factory;

public final class SearchAdressActivityPresenter_Factory implements Factory<SearchAdressActivityPresenter> {
  @Override
  public SearchAdressActivityPresenter get() {
    return newInstance();
  }

  public static SearchAdressActivityPresenter_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static SearchAdressActivityPresenter newInstance() {
    return new SearchAdressActivityPresenter();
  }

  /**
   * INSTANCE is built when create() first reads this holder, which gives one lazily made factory.
   */
  private static final class InstanceHolder {
    private static final SearchAdressActivityPresenter_Factory INSTANCE = new SearchAdressActivityPresenter_Factory();
  }
}
