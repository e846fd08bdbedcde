/*
 * Dagger Factory that asks a FragmentMainModule for its Activity on each get call.
 */
package com.velnetec.ride.dagger2.module;

import android.app.Activity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FragmentMainModule_ProvideActivityFactory implements Factory<Activity> {
  private final FragmentMainModule module;

  public FragmentMainModule_ProvideActivityFactory(FragmentMainModule module) {
    this.module = module;
  }

  @Override
  public Activity get() {
    return provideActivity(module);
  }

  public static FragmentMainModule_ProvideActivityFactory create(FragmentMainModule module) {
    return new FragmentMainModule_ProvideActivityFactory(module);
  }

  /**
   * A null from the module's provideActivity makes checkNotNullFromProvides throw instead of
   * handing null to the consumer; the static form serves callers that hold no factory.
   */
  public static Activity provideActivity(FragmentMainModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideActivity());
  }
}
