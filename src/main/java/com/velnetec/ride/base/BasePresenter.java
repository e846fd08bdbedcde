package com.velnetec.ride.base;

/**
 * MVP 中 Presenter 的公共部分：页面创建时关联 View，销毁时解除
 */
public interface BasePresenter<T extends BaseView> {

    void attachView(T view);

    void detachView();
}
