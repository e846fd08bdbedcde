/*
 * Gives Dagger TripPlanListActivityPresenter objects: get() and newInstance() each build a new
 * presenter with the no-argument constructor, and create() returns the one shared factory.
 */
package com.velnetec.ride.presenter.activity;

import dagger.internal.Factory;

public final class TripPlanListActivityPresenter_Factory implements Factory<TripPlanListActivityPresenter> {
  @Override
  public TripPlanListActivityPresenter get() {
    return newInstance();
  }

  public static TripPlanListActivityPresenter_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static TripPlanListActivityPresenter newInstance() {
    return new TripPlanListActivityPresenter();
  }

  /**
   * Lazy holder: INSTANCE is set once, when create() first touches this class.
   */
  private static final class InstanceHolder {
    private static final TripPlanListActivityPresenter_Factory INSTANCE = new TripPlanListActivityPresenter_Factory();
  }
}
