/*
 * Runs one view's network requests and forwards their results to it. getIDC loads an IDCBean, and
 * submitIDC fetches a SchemeBean whose URL the view navigates to. uploadImageA and uploadImageB
 * share the uploadImage endpoint, while sharedGins and getSystemConfig run without any dialog.
 * Every call subscribes a ResultSubscriber bound to this presenter and registers it with
 * addSubscribe. The user-facing calls show a waiting dialog first and toast error messages.
 */
package com.velnetec.ride.presenter.activity;

import com.velnetec.ride.bean.IDCBean;
import com.velnetec.ride.bean.SchemeBean;
import com.velnetec.ride.bean.SystemConfigBean;
import com.velnetec.ride.bean.UploadIDCBean;
import com.velnetec.ride.bean.ZSBean;
import com.velnetec.ride.contract.IDCActivityContract;
import com.velnetec.ride.presenter.net.ResultSubscriber;
import com.velnetec.ride.presenter.net.RxPresenter;
import com.velnetec.ride.presenter.net.RxUtil;
import com.velnetec.ride.utils.MyLog;
import com.velnetec.ride.utils.ToastUtil;

import java.util.HashMap;

import javax.inject.Inject;

import okhttp3.RequestBody;

public class IDCActivityPresenter extends RxPresenter<IDCActivityContract.View> implements IDCActivityContract.Presenter {

    @Inject
    public IDCActivityPresenter() {

    }
    @Override
    public void getIDC(HashMap<String, String> params) {
        mView.showWaiteDialog("加载中...");
        // The IDCBean reaches the view before the dialog closes; errors are toasted and also close
        // it.
        addSubscribe(apis.getIDC(params).compose(RxUtil.rxSchedulerHelper()).subscribeWith(new ResultSubscriber<IDCBean>(this) {
            @Override
            protected void onAnalysisNext(IDCBean data) {
                mView.showSuccessData(data);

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
    public void submitIDC(HashMap<String, String> params) {
        mView.showWaiteDialog("加载中...");
        // The request goes to apis.getAliFaceAuthUrl, and the reply is read as a SchemeBean
        // carrying a URL.
        addSubscribe(apis.getAliFaceAuthUrl(params).compose(RxUtil.rxSchedulerHelper()).subscribeWith(new ResultSubscriber<SchemeBean>(this) {
            @Override
            protected void onAnalysisNext(SchemeBean schemeBean) {
                // The dialog is closed before the URL from schemeBean.getUrl() is handed to
                // navigateToAliApp exactly as received.
                mView.closeWaiteDialog();
                mView.navigateToAliApp(schemeBean.getUrl());
            }

            @Override
            protected void onErrorNext(String message) {
                ToastUtil.showToast(message);
                mView.closeWaiteDialog();
            }
        }));
    }
    @Override
    public void uploadImageA(HashMap<String, RequestBody> params) {
        mView.showWaiteDialog("正在识别证件...");
        addSubscribe(apis.uploadImage(params).compose(RxUtil.rxSchedulerHelper()).subscribeWith(new ResultSubscriber<UploadIDCBean>(this) {



            @Override
            protected void onAnalysisNext(UploadIDCBean data) {
                // This differs from uploadImageB only in the callback, which marks which of the
                // two images the result belongs to.
                mView.showSuccessImageUploadDataA(data);

            }

            @Override
            protected void onErrorNext(String message) {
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
    public void sharedGins(HashMap<String, String> params) {
        // Results are only written to the log under the http_IDCActivity tag and never reach the
        // view. String concatenation turns a null reply into the text null, so logging cannot
        // throw on it.
        addSubscribe(apis.sharedGins(params).compose(RxUtil.rxSchedulerHelper()).subscribeWith(new ResultSubscriber<ZSBean>(this) {
            @Override
            protected void onAnalysisNext(ZSBean data) {
                MyLog.e("http_IDCActivity",data+"");
            }

            @Override
            protected void onErrorNext(String message) {
                MyLog.e("http_IDCActivity",message+"");
            }
        }));
    }
    @Override
    public void getSystemConfig(HashMap<String, String> params) {
        // The configuration loads quietly: success goes to ShowSuccessSystemData, and an error is
        // ignored with no dialog or toast.
        addSubscribe(apis.getSystemConfig(params).compose(RxUtil.rxSchedulerHelper()).subscribeWith(new ResultSubscriber<SystemConfigBean>(this) {
            @Override
            protected void onAnalysisNext(SystemConfigBean data) {
                mView.ShowSuccessSystemData(data);
            }
            @Override
            protected void onErrorNext(String message) {
            }
        }));
    }
}
