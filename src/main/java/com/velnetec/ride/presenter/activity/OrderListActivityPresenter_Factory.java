/*
 * Factory for OrderListActivityPresenter. create() returns the single factory kept in
 * InstanceHolder. get() delegates to newInstance(), which builds a fresh presenter each time,
 * since the constructor needs no dependencies.
 */
package com.velnetec.ride.presenter.activity;

import dagger.internal.Factory;

public final class OrderListActivityPresenter_Factory implements Factory<OrderListActivityPresenter> {
  @Override
  public OrderListActivityPresenter get() {
    return newInstance();
  }

  public static OrderListActivityPresenter_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static OrderListActivityPresenter newInstance() {
    return new OrderListActivityPresenter();
  }

  private static final class InstanceHolder {
    private static final OrderListActivityPresenter_Factory INSTANCE = new OrderListActivityPresenter_Factory();
  }
}
