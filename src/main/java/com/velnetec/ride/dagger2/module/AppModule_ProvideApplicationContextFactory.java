/*
 * Dagger Factory that returns the MyApplication held by an AppModule each time get is called.
 */
package com.velnetec.ride.dagger2.module;

import com.velnetec.ride.application.MyApplication;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvideApplicationContextFactory implements Factory<MyApplication> {
  private final AppModule module;

  public AppModule_ProvideApplicationContextFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public MyApplication get() {
    return provideApplicationContext(module);
  }

  public static AppModule_ProvideApplicationContextFactory create(AppModule module) {
    return new AppModule_ProvideApplicationContextFactory(module);
  }

  /**
   * checkNotNullFromProvides throws when the module returns null, so a missing application fails
   * at injection time rather than later; get delegates here.
   */
  public static MyApplication provideApplicationContext(AppModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideApplicationContext());
  }
}
