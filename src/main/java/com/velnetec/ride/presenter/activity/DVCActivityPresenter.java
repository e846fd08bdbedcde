/*
 * Runs one view's network requests and forwards each reply to the bound view in mView. Three
 * upload methods share the apis.uploadImage endpoint and differ only in which view callback gets
 * the result; the other three load or submit data through their own endpoints. Every method shows
 * a waiting dialog, calls an endpoint on the inherited apis, applies RxUtil's transformer,
 * subscribes a ResultSubscriber bound to this presenter and registers it with addSubscribe. The
 * view must be attached before any method runs, because each method calls mView at once without a
 * null check.
 */
package com.velnetec.ride.presenter.activity;

import com.velnetec.ride.bean.DVCBean;
import com.velnetec.ride.bean.PingAnBean;
import com.velnetec.ride.bean.UploadIDCBean;
import com.velnetec.ride.contract.DVCActivityContract;
import com.velnetec.ride.presenter.net.ResultSubscriber;
import com.velnetec.ride.presenter.net.RxPresenter;
import com.velnetec.ride.presenter.net.RxUtil;
import com.velnetec.ride.utils.ToastUtil;

import java.util.HashMap;

import javax.inject.Inject;

import okhttp3.RequestBody;

public class DVCActivityPresenter extends RxPresenter<DVCActivityContract.View> implements DVCActivityContract.Presenter {

    @Inject
    public DVCActivityPresenter() {

    }

    @Override
    public void uploadImageA(HashMap<String, RequestBody> params) {
        // The progress text is shown before the request starts. Params maps multipart part names
        // to request bodies and goes to apis.uploadImage unchanged.
        mView.showWaiteDialog("正在识别证件...");
        addSubscribe(apis.uploadImage(params).compose(RxUtil.rxSchedulerHelper()).subscribeWith(new ResultSubscriber<UploadIDCBean>(this) {



            @Override
            protected void onAnalysisNext(UploadIDCBean data) {
                // The three upload methods differ only in this call, so which callback fires tells
                // the view which upload the UploadIDCBean answers.
                mView.showSuccessImageUploadDataA(data);

            }

            @Override
            protected void onErrorNext(String message) {
                // On failure the message is toasted first, and then the dialog opened above is
                // closed.
                ToastUtil.showToast(message);
                mView.closeWaiteDialog();
            }
        }));
    }

    @Override
    public void uploadImageB(HashMap<String, RequestBody> params) {
        mView.showWaiteDialog("正在识别证件...");
        addSubscribe(apis.uploadImage(params).compose(RxUtil.rxSchedulerHelper()).subscribeWith(new ResultSubscriber<UploadIDCBean>(this) {

            @Override
            protected void onAnalysisNext(UploadIDCBean data) {
                mView.showSuccessImageUploadDataB(data);

            }

            @Override
            protected void onErrorNext(String message) {
                ToastUtil.showToast(message);
                mView.closeWaiteDialog();
            }
        }));
    }

    @Override
    public void uploadImageC(HashMap<String, RequestBody> params) {
        mView.showWaiteDialog("正在识别证件...");
        addSubscribe(apis.uploadImage(params).compose(RxUtil.rxSchedulerHelper()).subscribeWith(new ResultSubscriber<UploadIDCBean>(this) {



            @Override
            protected void onAnalysisNext(UploadIDCBean data) {
                mView.showSuccessImageUploadDataC(data);

            }

            @Override
            protected void onErrorNext(String message) {
                ToastUtil.showToast(message);
                mView.closeWaiteDialog();
            }
        }));
    }
    //获取行驶证数据
    @Override
    public void getDirverDVC(HashMap<String, String> params) {
        mView.showWaiteDialog("加载中...");
        // This follows the upload pattern but sends a plain string map and expects a DVCBean
        // reply; both outcomes end by closing the dialog.
        addSubscribe(apis.getDirverDVC(params).compose(RxUtil.rxSchedulerHelper()).subscribeWith(new ResultSubscriber<DVCBean>(this) {
            @Override
            protected void onAnalysisNext(DVCBean data) {
                mView.ShowSuccessDVCData(data);
                mView.closeWaiteDialog();
            }

            @Override
            protected void onErrorNext(String message) {
                ToastUtil.showToast(message);
                mView.closeWaiteDialog();
            }
        }));
    }

    @Override
    public void submitDVC(HashMap<String, String> params) {
        mView.showWaiteDialog("加载中...");
        // The reply body is typed as a String and passed to ShowSuccessSubmitDVCData unchanged,
        // with no parsing here.
        addSubscribe(apis.submitDVC(params).compose(RxUtil.rxSchedulerHelper()).subscribeWith(new ResultSubscriber<String>(this) {
            @Override
            protected void onAnalysisNext(String schemeBean) {
                mView.ShowSuccessSubmitDVCData(schemeBean);
                mView.closeWaiteDialog();
            }

            @Override
            protected void onErrorNext(String message) {
                ToastUtil.showToast(message);
                mView.closeWaiteDialog();
            }
        }));
    }

    /**
     * 获取平安数据
     */

    @Override
    public void getPingAn(HashMap<String, String> params) {
        mView.showWaiteDialog("加载中...");
        // Loads a PingAnBean through apis.getPingAn and hands it to showSuccessPingAn. Errors are
        // toasted, and in both outcomes the dialog is closed last.
        addSubscribe(apis.getPingAn(params).compose(RxUtil.rxSchedulerHelper()).subscribeWith(new ResultSubscriber<PingAnBean>(this) {
            @Override
            protected void onAnalysisNext(PingAnBean schemeBean) {
                mView.showSuccessPingAn(schemeBean);
                mView.closeWaiteDialog();
            }

            @Override
            protected void onErrorNext(String message) {
                ToastUtil.showToast(message);
                mView.closeWaiteDialog();
            }
        }));
    }
}
