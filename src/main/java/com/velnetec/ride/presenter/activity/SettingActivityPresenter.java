/*
 * Sends account setting requests for a view, one endpoint per method. Each method first shows a
 * wait dialog with its own label, calls its apis endpoint, composes RxUtil.rxSchedulerHelper, and
 * subscribes with a ResultSubscriber bound to this presenter. Its overrides close the dialog on
 * both success and failure. Some methods report a failure to showErrorData and others only close
 * the dialog, so the view cannot count on an error callback from every request.
 */
package com.velnetec.ride.presenter.activity;

import com.velnetec.ride.bean.MyDataBean;
import com.velnetec.ride.contract.SettingActivityContract;
import com.velnetec.ride.presenter.net.ResultSubscriber;
import com.velnetec.ride.presenter.net.RxPresenter;
import com.velnetec.ride.presenter.net.RxUtil;

import java.util.HashMap;

import javax.inject.Inject;

import okhttp3.RequestBody;

public class SettingActivityPresenter extends RxPresenter<SettingActivityContract.View> implements SettingActivityContract.Presenter {

    @Inject
    public SettingActivityPresenter() {
    }

    @Override
    public void signout(HashMap<String, String> map) {
        mView.showWaiteDialog("加载中...");
        addSubscribe(apis.signout(map).compose(RxUtil.<String>rxSchedulerHelper()).subscribeWith(new ResultSubscriber<String>(SettingActivityPresenter.this) {
            @Override
            protected void onAnalysisNext(String data) {
                // unbinWXMob shares showSuccessData, so the view cannot tell from this callback
                // which of the two requests finished. A sign-out failure gets no error callback.
                mView.showSuccessData(data);
                mView.closeWaiteDialog();
            }

            @Override
            protected void onErrorNext(String message) {
                mView.closeWaiteDialog();
            }
        }));
    }

    @Override
    public void getMeData(HashMap<String, String> map) {
        mView.showWaiteDialog("加载中...");
        addSubscribe(apis.getMeData(map).compose(RxUtil.<MyDataBean>rxSchedulerHelper()).subscribeWith(new ResultSubscriber<MyDataBean>(SettingActivityPresenter.this) {
            @Override
            protected void onAnalysisNext(MyDataBean data) {
                mView.showSuccessMeData(data);
                mView.closeWaiteDialog();
            }

            @Override
            protected void onErrorNext(String message) {
                // A failure here passes its message to the view before the dialog closes.
                mView.showErrorData(message);
                mView.closeWaiteDialog();
            }
        }));
    }

    @Override
    public void setRename(HashMap<String, String> map) {
        mView.showWaiteDialog("加载中...");
        // A successful rename has its own callback, while a failed rename only closes the dialog
        // and sends no message to the view.
        addSubscribe(apis.setRename(map).compose(RxUtil.<String>rxSchedulerHelper()).subscribeWith(new ResultSubscriber<String>(SettingActivityPresenter.this) {
            @Override
            protected void onAnalysisNext(String data) {
                mView.showSuccessRenameData(data);
                mView.closeWaiteDialog();
            }

            @Override
            protected void onErrorNext(String message) {
                mView.closeWaiteDialog();
            }
        }));
    }

    @Override
    public void setHeadImg(HashMap<String, RequestBody> map) {
        mView.showWaiteDialog("加载中...");
        // The upload map holds RequestBody values rather than strings, so callers build each part
        // as a request body. As with rename, a failure only closes the dialog.
        addSubscribe(apis.setHeadImg(map).compose(RxUtil.<String>rxSchedulerHelper()).subscribeWith(new ResultSubscriber<String>(SettingActivityPresenter.this) {
            @Override
            protected void onAnalysisNext(String data) {
                mView.showSuccessImageData(data);
                mView.closeWaiteDialog();
            }

            @Override
            protected void onErrorNext(String message) {
                mView.closeWaiteDialog();
            }
        }));
    }

    @Override
    public void destroy(HashMap<String, String> map) {
        mView.showWaiteDialog("注销中...");
        // This uses its own dialog label and reports both outcomes to the view, with success going
        // through showSuccessDestroyData.
        addSubscribe(apis.destroy(map).compose(RxUtil.<String>rxSchedulerHelper()).subscribeWith(new ResultSubscriber<String>(SettingActivityPresenter.this) {
            @Override
            protected void onAnalysisNext(String data) {
                mView.showSuccessDestroyData(data);
                mView.closeWaiteDialog();
            }

            @Override
            protected void onErrorNext(String message) {
                mView.showErrorData(message);
                mView.closeWaiteDialog();
            }
        }));
    }

    @Override
    public void unbinWXMob(HashMap<String, String> map) {
        mView.showWaiteDialog("解绑中...");
        addSubscribe(apis.unbinWXMob(map).compose(RxUtil.<String>rxSchedulerHelper()).subscribeWith(new ResultSubscriber<String>(SettingActivityPresenter.this) {
            @Override
            protected void onAnalysisNext(String data) {
                // Success lands on the same showSuccessData callback as signout, but unlike
                // signout, a failure here reaches showErrorData.
                mView.showSuccessData(data);
                mView.closeWaiteDialog();
            }

            @Override
            protected void onErrorNext(String message) {
                mView.showErrorData(message);
                mView.closeWaiteDialog();
            }
        }));
    }

    @Override
    public void binWX(HashMap<String, String> map) {
        mView.showWaiteDialog("绑定中...");
        addSubscribe(apis.binWX(map).compose(RxUtil.<String>rxSchedulerHelper()).subscribeWith(new ResultSubscriber<String>(SettingActivityPresenter.this) {
            @Override
            protected void onAnalysisNext(String data) {
                // Binding reports success through its own showSuccessBindWXData callback and
                // failure through showErrorData, always closing the dialog afterwards.
                mView.showSuccessBindWXData(data);
                mView.closeWaiteDialog();
            }

            @Override
            protected void onErrorNext(String message) {
                mView.showErrorData(message);
                mView.closeWaiteDialog();
            }
        }));
    }
}
