/*
 * Dagger factory that builds OrderToActionActivityPresenter through its no-argument constructor.
 * create() returns one shared factory, while get() and newInstance() make a new presenter on every
 * call.
 */
package com.velnetec.ride.presenter.activity;

import dagger.internal.Factory;

public  final class OrderToActionActivityPresenter_Factory implements Factory<OrderToActionActivityPresenter> {
  @Override
  public OrderToActionActivityPresenter get() {
    return newInstance();
  }

  public static OrderToActionActivityPresenter_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static OrderToActionActivityPresenter newInstance() {
    return new OrderToActionActivityPresenter();
  }

  /**
   * The holder class is loaded on the first create() call, so the JVM builds the single factory
   * lazily and only once.
   */
  private static final class InstanceHolder {
    private static final OrderToActionActivityPresenter_Factory INSTANCE = new OrderToActionActivityPresenter_Factory();
  }
}
