/*
 * Shared base for presenters. attachView sets the view, each request goes through addSubscribe,
 * and detachView cancels every request before dropping the view. apis comes from RetrofitHelper,
 * so every presenter uses one client.
 */
package com.velnetec.ride.presenter.net;

import com.velnetec.ride.api.ApiService;
import com.velnetec.ride.base.BasePresenter;
import com.velnetec.ride.base.BaseView;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * Presenter 基类：持有 View 与接口 apis，请求都经 addSubscribe 登记，View 解除时一起取消。
 */
public class RxPresenter<T extends BaseView> implements BasePresenter<T> {

    protected T mView;
    protected ApiService apis = RetrofitHelper.getApis();
    private CompositeDisposable mCompositeDisposable;

    protected void addSubscribe(Disposable subscription) {
        if (mCompositeDisposable == null) {
            // Created on first use; clear keeps it usable, so requests made after a detach and a
            // new attach still register.
            mCompositeDisposable = new CompositeDisposable();
        }
        mCompositeDisposable.add(subscription);
    }

    protected void unSubscribe() {
        if (mCompositeDisposable != null) {
            mCompositeDisposable.clear();
        }
    }

    @Override
    public void attachView(T view) {
        this.mView = view;
    }

    @Override
    public void detachView() {
        // Subscriptions are cancelled first, so no pending callback reaches the view once it is
        // gone.
        unSubscribe();
        this.mView = null;
    }

    /**
     * 登录失效：交给 View 回到登录页
     */
    public void toLogin() {
        if (mView != null) {
            mView.toLogin();
        }
    }
}
