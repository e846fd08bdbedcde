/*
 * Handles list replies: onNext unpacks the PageList time, and onError shares ResultSubscriber's
 * mapping, so both kinds of request report errors the same way.
 */
package com.velnetec.ride.presenter.net;

import java.util.List;

import io.reactivex.subscribers.ResourceSubscriber;

/**
 * 列表回复：列表和服务器回复的 time 交给 onAnalysisNext，错误处理同 ResultSubscriber。
 */
public abstract class ResultListSubscriber<T> extends ResourceSubscriber<List<T>> {

    /**
     * May be null; then a login-invalid error only produces the message.
     */
    private final RxPresenter<?> presenter;

    public ResultListSubscriber(RxPresenter<?> presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onNext(List<T> list) {
        // A list that is not a PageList gets time 0.
        onAnalysisNext(list, list instanceof PageList ? ((PageList<T>) list).getTime() : 0);
    }

    @Override
    public void onError(Throwable t) {
        ResultSubscriber.handleError(presenter, t, this::onErrorNext);
    }

    @Override
    public void onComplete() {
    }

    protected abstract void onAnalysisNext(List<T> data, long time);

    protected abstract void onErrorNext(String msg);
}
