/*
 * Factory for OrderListUUActivityPresenter. create() returns one shared factory, initialised
 * lazily through the nested holder class. get() and newInstance() construct a separate presenter
 * on every call.
 */
package com.velnetec.ride.presenter.activity;

import dagger.internal.Factory;

public final class OrderListUUActivityPresenter_Factory implements Factory<OrderListUUActivityPresenter> {
  @Override
  public OrderListUUActivityPresenter get() {
    return newInstance();
  }

  public static OrderListUUActivityPresenter_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static OrderListUUActivityPresenter newInstance() {
    return new OrderListUUActivityPresenter();
  }

  private static final class InstanceHolder {
    private static final OrderListUUActivityPresenter_Factory INSTANCE = new OrderListUUActivityPresenter_Factory();
  }
}
