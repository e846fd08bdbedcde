/*
 * Lets Dagger obtain HitchhikerMapSearchActivityPresenter. create returns the single factory kept
 * in InstanceHolder, which is built when that nested class is first loaded, and get delegates to
 * newInstance, which constructs a new presenter on every call.
 */
package com.velnetec.ride.presenter.activity;

import dagger.internal.Factory;

@SuppressWarnings("all")
public final class HitchhikerMapSearchActivityPresenter_Factory implements Factory<HitchhikerMapSearchActivityPresenter> {
  @Override
  public HitchhikerMapSearchActivityPresenter get() {
    return newInstance();
  }

  public static HitchhikerMapSearchActivityPresenter_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static HitchhikerMapSearchActivityPresenter newInstance() {
    return new HitchhikerMapSearchActivityPresenter();
  }

  private static final class InstanceHolder {
    private static final HitchhikerMapSearchActivityPresenter_Factory INSTANCE = new HitchhikerMapSearchActivityPresenter_Factory();
  }
}
