/*
 * Sends the driver's start, cancel and finish requests for a ZX order, along with the getVmob
 * request used when placing a call, and reports each outcome to the view. Each method shows a
 * waiting dialog, sends the caller's map through the matching apis call with RxUtil's scheduler
 * transformer and registers the ResultSubscriber through addSubscribe. On success, the server's
 * string or VmobBean goes to a view method before the dialog closes. On failure, the message is
 * toasted and the dialog closes, with no error callback to the view.
 */
package com.velnetec.ride.presenter.activity;

import com.velnetec.ride.bean.VmobBean;
import com.velnetec.ride.contract.MapDriverZXActivityContract;
import com.velnetec.ride.presenter.net.ResultSubscriber;
import com.velnetec.ride.presenter.net.RxPresenter;
import com.velnetec.ride.presenter.net.RxUtil;
import com.velnetec.ride.utils.ToastUtil;

import java.util.HashMap;

import javax.inject.Inject;

public class MapDriverZXActivityPresenter extends RxPresenter<MapDriverZXActivityContract.View>
	implements MapDriverZXActivityContract.Presenter{

  @Inject
  public MapDriverZXActivityPresenter(){}

  @Override
  public void startZXOrder(HashMap<String, String> map) {
    // The map is forwarded as given. This presenter adds no keys and does not check whether the
    // map is null or empty.
    mView.showWaiteDialog("加载中...");
    addSubscribe(apis.startZXOrder(map)
      .compose(RxUtil.rxSchedulerHelper())
      .subscribeWith(new ResultSubscriber<String>(this) {
        @Override
        protected void onAnalysisNext(String data) {
          mView.showSuccessStartOrder(data);
          mView.closeWaiteDialog();
        }

        // Failures stop at the toast. The view learns that the start request ended only because
        // its dialog closes, and no showSuccessStartOrder call follows.
        @Override
        protected void onErrorNext(String message) {
          ToastUtil.showToast(message);
          mView.closeWaiteDialog();
        }
      }));
  }

  @Override
  public void cancelZXOrder(HashMap<String, String> map) {
    mView.showWaiteDialog("加载中...");
    addSubscribe(apis.cancelZXOrder(map)
      .compose(RxUtil.rxSchedulerHelper())
      .subscribeWith(new ResultSubscriber<String>(this) {
        @Override
        protected void onAnalysisNext(String data) {
          mView.showSuccessCancelZXOrder(data);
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
  public void finishZXOrder(HashMap<String, String> map) {
    mView.showWaiteDialog("加载中...");
    addSubscribe(apis.finishZXOrder(map)
      .compose(RxUtil.rxSchedulerHelper())
      .subscribeWith(new ResultSubscriber<String>(this) {
        @Override
        protected void onAnalysisNext(String data) {
          mView.showSuccessFinishZXOrder(data);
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
  public void getVmob(HashMap<String, String> map) {
    mView.showWaiteDialog("拨打电话中...");
    addSubscribe(apis.getVmob(map)
      .compose(RxUtil.rxSchedulerHelper())
      .subscribeWith(new ResultSubscriber<VmobBean>(this) {
        @Override
        protected void onAnalysisNext(VmobBean data) {
          mView.showSucessVmobData(data);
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
