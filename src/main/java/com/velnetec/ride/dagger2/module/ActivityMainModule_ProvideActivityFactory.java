/*
 * Dagger Factory that gets the Activity from the held ActivityMainModule on every get call.
 */
package com.velnetec.ride.dagger2.module;

import android.app.Activity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ActivityMainModule_ProvideActivityFactory implements Factory<Activity> {
  private final ActivityMainModule module;

  public ActivityMainModule_ProvideActivityFactory(ActivityMainModule module) {
    this.module = module;
  }

  @Override
  public Activity get() {
    return provideActivity(module);
  }

  public static ActivityMainModule_ProvideActivityFactory create(ActivityMainModule module) {
    return new ActivityMainModule_ProvideActivityFactory(module);
  }

  /**
   * A null from the module's provideActivity makes checkNotNullFromProvides throw, so consumers
   * never receive null; get and callers without a factory instance both go through this static
   * method.
   */
  public static Activity provideActivity(ActivityMainModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideActivity());
  }
}
