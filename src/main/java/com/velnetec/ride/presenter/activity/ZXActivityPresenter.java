/*
 * Sends a sharing request through the apis service and only logs the outcome. Neither the parsed
 * ZSBean nor an error message reaches the view.
 */
package com.velnetec.ride.presenter.activity;

import com.velnetec.ride.bean.ZSBean;
import com.velnetec.ride.contract.ZXActivityContract;
import com.velnetec.ride.presenter.net.ResultSubscriber;
import com.velnetec.ride.presenter.net.RxPresenter;
import com.velnetec.ride.presenter.net.RxUtil;
import com.velnetec.ride.utils.MyLog;

import java.util.HashMap;

import javax.inject.Inject;

public class ZXActivityPresenter extends RxPresenter<ZXActivityContract.View> implements ZXActivityContract.Presenter {

    @Inject
    public ZXActivityPresenter() {

    }

    @Override
    public void sharedGins(HashMap<String, String> param) {
        addSubscribe(apis.sharedGins(param)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribeWith(new ResultSubscriber<ZSBean>(this) {
                    @Override
                    protected void onAnalysisNext(ZSBean data) {
                        // Concatenating with an empty string turns a null result into the text
                        // "null" instead of throwing. Success and failure are logged under the
                        // same tag.
                        MyLog.e("http_IDCActivity", data + "");
                    }

                    @Override
                    protected void onErrorNext(String message) {
                        MyLog.e("http_IDCActivity", message + "");
                    }
                }));
    }
}
