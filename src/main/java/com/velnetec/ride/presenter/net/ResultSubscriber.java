/*
 * Turns each failure into one user-facing message chosen by exception type and hands it to
 * onErrorNext. Only after that, when the server reports an invalid login, it asks the presenter to
 * go to login. ResultListSubscriber reuses handleError through ErrorTarget.
 */
package com.velnetec.ride.presenter.net;

import java.io.IOException;

import io.reactivex.subscribers.ResourceSubscriber;
import retrofit2.HttpException;

/**
 * 回复的 data 交给 onAnalysisNext；服务器错误、网络错误都变成一句提示交给 onErrorNext，
 * 登录失效时再通知 Presenter 回到登录页。
 */
public abstract class ResultSubscriber<T> extends ResourceSubscriber<T> {

    private final RxPresenter<?> presenter;

    public ResultSubscriber(RxPresenter<?> presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onNext(T t) {
        onAnalysisNext(t);
    }

    @Override
    public void onError(Throwable t) {
        handleError(presenter, t, this::onErrorNext);
    }

    @Override
    public void onComplete() {
    }

    protected abstract void onAnalysisNext(T data);

    protected abstract void onErrorNext(String msg);

    /**
     * Lets handleError call either subscriber's protected onErrorNext through a method reference.
     */
    interface ErrorTarget {
        void onErrorNext(String msg);
    }

    static void handleError(RxPresenter<?> presenter, Throwable t, ErrorTarget target) {
        String msg;
        // ApiException is checked before IOException because it is one; swapping the order would
        // replace server messages with the network message.
        if (t instanceof ApiException) {
            msg = t.getMessage() == null || t.getMessage().isEmpty() ? "请求失败" : t.getMessage();
        } else if (t instanceof HttpException) {
            // Raised for a non-2xx HTTP status; for example, status 500 gives "服务器异常(500)".
            msg = "服务器异常(" + ((HttpException) t).code() + ")";
        } else if (t instanceof IOException) {
            msg = "网络连接失败，请检查网络";
        } else {
            msg = "数据解析失败";
        }
        target.onErrorNext(msg);
        if (t instanceof ApiException && ((ApiException) t).isLoginInvalid() && presenter != null) {
            presenter.toLogin();
        }
    }
}
