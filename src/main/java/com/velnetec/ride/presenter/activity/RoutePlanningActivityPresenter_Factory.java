/*
 * Builds RoutePlanningActivityPresenter objects for Dagger, and each get() call returns a new
 * presenter through newInstance() without caching it.
 */
package com.velnetec.ride.presenter.activity;

import dagger.internal.Factory;

public final class RoutePlanningActivityPresenter_Factory implements Factory<RoutePlanningActivityPresenter> {
  @Override
  public RoutePlanningActivityPresenter get() {
    return newInstance();
  }

  public static RoutePlanningActivityPresenter_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static RoutePlanningActivityPresenter newInstance() {
    return new RoutePlanningActivityPresenter();
  }

  /**
   * The JVM initializes this holder only when create() first reads INSTANCE, so the one shared
   * factory is made lazily.
   */
  private static final class InstanceHolder {
    private static final RoutePlanningActivityPresenter_Factory INSTANCE = new RoutePlanningActivityPresenter_Factory();
  }
}
