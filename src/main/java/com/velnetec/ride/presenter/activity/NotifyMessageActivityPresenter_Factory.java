/*
 * Factory for NotifyMessageActivityPresenter. The static create() returns a single factory stored
 * in a nested holder class. get() and newInstance() return a newly constructed presenter on every
 * call.
 */
package com.velnetec.ride.presenter.activity;

import dagger.internal.Factory;

public final class NotifyMessageActivityPresenter_Factory implements Factory<NotifyMessageActivityPresenter> {
  @Override
  public NotifyMessageActivityPresenter get() {
    return newInstance();
  }

  public static NotifyMessageActivityPresenter_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static NotifyMessageActivityPresenter newInstance() {
    return new NotifyMessageActivityPresenter();
  }

  private static final class InstanceHolder {
    private static final NotifyMessageActivityPresenter_Factory INSTANCE = new NotifyMessageActivityPresenter_Factory();
  }
}
