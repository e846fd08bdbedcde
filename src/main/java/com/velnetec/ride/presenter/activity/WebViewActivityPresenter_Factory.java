/*
 * Dagger factory. get() and newInstance() build a new WebViewActivityPresenter on every call,
 * while create() returns one shared factory, made lazily on first use through the nested holder
 * class.
 */
package com.velnetec.ride.presenter.activity;

import dagger.internal.Factory;

public final class WebViewActivityPresenter_Factory implements Factory<WebViewActivityPresenter> {
  @Override
  public WebViewActivityPresenter get() {
    return newInstance();
  }

  public static WebViewActivityPresenter_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static WebViewActivityPresenter newInstance() {
    return new WebViewActivityPresenter();
  }

  private static final class InstanceHolder {
    private static final WebViewActivityPresenter_Factory INSTANCE = new WebViewActivityPresenter_Factory();
  }
}
