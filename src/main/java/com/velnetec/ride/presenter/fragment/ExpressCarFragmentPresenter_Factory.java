/*
 * Dagger factory. Every get() call produces a separate ExpressCarFragmentPresenter, and create()
 * returns a single shared factory that the nested holder class builds lazily on first access.
 */
package com.velnetec.ride.presenter.fragment;

import dagger.internal.Factory;

public final class ExpressCarFragmentPresenter_Factory implements Factory<ExpressCarFragmentPresenter> {
  @Override
  public ExpressCarFragmentPresenter get() {
    return newInstance();
  }

  public static ExpressCarFragmentPresenter_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ExpressCarFragmentPresenter newInstance() {
    return new ExpressCarFragmentPresenter();
  }

  private static final class InstanceHolder {
    private static final ExpressCarFragmentPresenter_Factory INSTANCE = new ExpressCarFragmentPresenter_Factory();
  }
}
