/*
 * Dagger members injector for BaseNetFragment. injectMembers takes one presenter from the Provider
 * and the static injectMPresenter writes it to the public mPresenter field, which the fragment's
 * initInject step is expected to trigger.
 */
package com.velnetec.ride.base;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

public final class BaseNetFragment_MembersInjector<T extends BasePresenter> implements MembersInjector<BaseNetFragment<T>> {
  private final Provider<T> mPresenterProvider;

  public BaseNetFragment_MembersInjector(Provider<T> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static <T extends BasePresenter> MembersInjector<BaseNetFragment<T>> create(Provider<T> mPresenterProvider) {
    return new BaseNetFragment_MembersInjector<T>(mPresenterProvider);
  }

  @Override
  public void injectMembers(BaseNetFragment<T> instance) {
    // Calls get on every injection, so the provider's binding decides whether each fragment gets a
    // new presenter.
    injectMPresenter(instance, mPresenterProvider.get());
  }

  @InjectedFieldSignature("com.velnetec.ride.base.BaseNetFragment.mPresenter")
  public static <T extends BasePresenter> void injectMPresenter(BaseNetFragment<T> instance, T mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
