/*
 * Fetches a list for one view: getDriverRedList asks for it the first time and
 * getDriverRedNextList asks for more. Both call the same apis.getDriverRedList endpoint with
 * caller-supplied params and differ only in which success callback the view receives. They read
 * the raw DriverRedBeanNo and treat only getCode()==0 as success. Any other code, or a stream
 * error, shows the same failure text through showErrorData. Both close the waiting dialog in every
 * outcome.
 */
package com.velnetec.ride.presenter.activity;

import com.velnetec.ride.bean.DriverRedBeanNo;
import com.velnetec.ride.contract.DriverRedActivityContract;
import com.velnetec.ride.presenter.net.RxPresenter;
import com.velnetec.ride.presenter.net.RxUtil;

import io.reactivex.subscribers.ResourceSubscriber;

import java.util.HashMap;

import javax.inject.Inject;

public class DriverRedActivityPresenter extends RxPresenter<DriverRedActivityContract.View>implements DriverRedActivityContract.Presenter {


    @Inject
    public DriverRedActivityPresenter() {

    }
    //首次获取列表
    @Override
    public void getDriverRedList(HashMap<String, String> params) {
        // A plain RxJava ResourceSubscriber is used here, so the code check below is the only
        // validation of the reply.
        addSubscribe(apis.getDriverRedList(params).compose(RxUtil.rxSchedulerHelper()).subscribeWith(new ResourceSubscriber<DriverRedBeanNo>() {


            @Override
            public void onNext(DriverRedBeanNo blacklistBean) {
                mView.closeWaiteDialog();
                // Zero means success; a reply with code 1 still arrives in onNext but is reported
                // with the failure text, the same as a network error.
                if(blacklistBean.getCode()==0){
                    mView.showSuccessDriverRed(blacklistBean);
                }else {
                    mView.showErrorData("加载失败...");
                }

            }


            @Override
            public void onError(Throwable t) {
                mView.closeWaiteDialog();
                mView.showErrorData("加载失败...");

            }

            // Nothing is left to do on completion, because each reply is handled fully in onNext.
            @Override
            public void onComplete() {

            }
        }));

    }

    //继续获取列表
    @Override
    public void getDriverRedNextList(HashMap<String, String> params) {
        addSubscribe(apis.getDriverRedList(params).compose(RxUtil.rxSchedulerHelper()).subscribeWith(new ResourceSubscriber<DriverRedBeanNo>() {


            @Override
            public void onNext(DriverRedBeanNo blacklistBean) {
                mView.closeWaiteDialog();
                if(blacklistBean.getCode()==0){
                    // Later pages go to showSuccessNextDriverRed, so the view can tell them apart
                    // from the first load.
                    mView.showSuccessNextDriverRed(blacklistBean);
                }else {
                    mView.showErrorData("加载失败...");
                }

            }


            @Override
            public void onError(Throwable t) {
                mView.showErrorData("加载失败...");
                mView.closeWaiteDialog();
            }
            @Override
            public void onComplete() {

            }
        }));
    }



}
